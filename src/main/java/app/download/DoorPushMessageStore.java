/*
 * Process-wide singleton that removes cached door-intercom push messages of one type from the
 * "door_pushMessages" shared preferences.
 */
package app.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

/**
 * 楼宇对讲push消息缓存类
 */
public class DoorPushMessageStore {

    private static DoorPushMessageStore instance;
    private DoorPushMessageStore(){

    }

    public static synchronized DoorPushMessageStore getInstance(){
        if(instance == null){
            instance = new DoorPushMessageStore();
        }
        return instance;
    }

    /**
     * Walks every stored entry except the "first" and "last" keys. It splits each value on "::"
     * and removes the entry when its fourth field parses to type. Each value must therefore have
     * at least four fields and an integer in the fourth, or the split or parse throws. commit()
     * writes synchronously before the method returns.
     */
    public synchronized void removeMessages(Context context,int type){
        SharedPreferences sharedPreferences = context.getSharedPreferences("door_pushMessages", Context.MODE_PRIVATE);
        Map<String, String> mapInfo = (Map<String, String>)sharedPreferences.getAll();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for(Iterator it = mapInfo.entrySet().iterator(); it.hasNext(); ){
            Map.Entry entry = (Map.Entry) it.next();
            if (!((String)entry.getKey()).equals("first")
                    && !((String)entry.getKey()).equals("last")){
                String value = (String)entry.getValue();
                String[] valueList = value.split("::");
                if (Integer.parseInt(valueList[3]) == type){
                    editor.remove((String)entry.getKey());
                }
            }
        }
        editor.commit();

    }
}
