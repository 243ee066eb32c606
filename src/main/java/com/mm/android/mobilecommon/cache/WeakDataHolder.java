/*
 * Process-wide key-value store backed by a HashMap holding strong references. The single instance
 * is created when the nested Holder class first loads, on the first getInstance call. getData
 * returns null for absent keys, and clearData removes a key only when its value is non-null.
 */
package com.mm.android.mobilecommon.cache;

import java.util.HashMap;
import java.util.Map;

public class WeakDataHolder {
	private Map<String, Object> map;

    private WeakDataHolder() {
        map = new HashMap<String, Object>();
    }

    private static class Holder {  
        private static final WeakDataHolder instace = new WeakDataHolder();
        static WeakDataHolder getInstance4() {  
            return instace;  
        }  
    }

    public static WeakDataHolder getInstance() {  
        return Holder.getInstance4();  
    }
    
    public void clearData(String key){
    	if (map.get(key)!=null) {
    		map.remove(key);
    	}
    }
    
    public Object getData(String key){
    	final Object object = map.get(key);

    	if (object == null) {
    		return null;
    	}
    	
    	return object;
    }
    
    public void saveData(String key, Object data){
    	map.put(key, data);
    }
}
