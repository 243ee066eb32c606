/*
 * Builds the selectable list of face groups for one channel from data passed in an intent.
 * dispatchIntentData converts each returned group into a FaceDBInfo. It marks a group selected
 * when its id appears in that channel's earlier selection, taken from the "mapFaceDBList" map. It
 * then appends a fixed stranger entry and hands the list to the view. getCount exposes the channel
 * number read from the same intent.
 */
package app.alarm2;

import android.content.Context;
import android.content.Intent;

import app.message.contract.CountPresenter;
import app.message.contract.FaceDbView;
import com.mm.android.DMSSVDP.R;

import com.company.NetSDK.NET_OUT_FIND_GROUP_INFO;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class FaceGroupPresenter<T extends FaceDbView> extends BasePresenter<T> implements CountPresenter {

    private Context context;
    private int channelNum;
    /**
     * Read from the "faceDBInfo" extra; only its first nRetGroupNum pGroupInfos entries are used.
     */
    private NET_OUT_FIND_GROUP_INFO faceGroupInfo = null;
    private ArrayList<FaceDBInfo> faceDbInfos;
    private HashMap<Integer, ArrayList<FaceDBInfo>> faceDbMap;


    public FaceGroupPresenter(T mView, Context context) {
        super(mView);
        this.context = context;

    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null){
            // Defaults to 0 when the extra is absent, and also serves as the key into faceDbMap.
            channelNum = intent.getIntExtra("channelNum",0);
            faceGroupInfo = (NET_OUT_FIND_GROUP_INFO) intent.getSerializableExtra("faceDBInfo");
            faceDbMap = (HashMap<Integer, ArrayList<FaceDBInfo>>) intent.getSerializableExtra("mapFaceDBList");
            ArrayList<FaceDBInfo> selectedFaceDbs = faceDbMap.get(channelNum);
            faceDbInfos = new ArrayList<FaceDBInfo>();
            // Ids and names come from fixed-size buffers, so trim strips the padding: String.trim
            // drops leading and trailing characters up to U+0020, and that range includes NUL.
            for (int i = 0; i < faceGroupInfo.nRetGroupNum; i++)
            {
                LogHelper.d("blue","szGroupId : " + new String(faceGroupInfo.pGroupInfos[i].szGroupId).trim(),null);
                LogHelper.d("blue","szGroupName : " + new String(faceGroupInfo.pGroupInfos[i].szGroupName).trim(),null);
                FaceDBInfo faceDBInfo = new FaceDBInfo();
                faceDBInfo.setGroupId(new String(faceGroupInfo.pGroupInfos[i].szGroupId).trim());
                faceDBInfo.setGroupName(new String(faceGroupInfo.pGroupInfos[i].szGroupName).trim());
                if (selectedFaceDbs != null) {
                    // A match only sets the flag, so a duplicate id in the selection gives the
                    // same result as a single one.
                    for (int j = 0 ; j < selectedFaceDbs.size() ; j++) {
                        if (selectedFaceDbs.get(j).getGroupId().equals(faceDBInfo.getGroupId())) {
                            faceDBInfo.setSelected(true);
                        }
                    }
                }
                faceDbInfos.add(faceDBInfo);
            }
            // Extra entry for faces that belong to no group
            FaceDBInfo faceDBInfo = new FaceDBInfo();
            // The literal id "Stranger" is what a saved selection must contain for this entry to
            // come back selected.
            faceDBInfo.setGroupId("Stranger");
            faceDBInfo.setGroupName(context.getString(R.string.common_stranger));
            if (selectedFaceDbs != null) {
                for (int j = 0 ; j < selectedFaceDbs.size() ; j++) {
                    if (selectedFaceDbs.get(j).getGroupId().equals(faceDBInfo.getGroupId())) {
                        faceDBInfo.setSelected(true);
                    }
                }
            }
            faceDbInfos.add(faceDBInfo);
            mView.get().showFaceDbs(faceDbInfos);
        }
    }

    @Override
    public int getCount() {
        return channelNum;
    }
}
