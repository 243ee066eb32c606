package com.mm.android.mobilecommon.mm.db;

import java.util.ArrayList;
import java.io.Serializable;

public class FaceDBCloudInfo implements Serializable {
    private ArrayList<FaceDBInfo> faceDBInfos;
    private String supportPushByGroup;

    public ArrayList<FaceDBInfo> getFaceDBInfos() {
        return faceDBInfos;
    }

    public void setFaceDBInfos(ArrayList<FaceDBInfo> faceDBInfos) {
        this.faceDBInfos = faceDBInfos;
    }

    public String isSupportPushByGroup() {
        return supportPushByGroup;
    }

    public void setSupportPushByGroup(String supportPushByGroup) {
        this.supportPushByGroup = supportPushByGroup;
    }
}
