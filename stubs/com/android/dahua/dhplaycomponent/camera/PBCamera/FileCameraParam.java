// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import java.io.Serializable;

public class FileCameraParam implements Serializable {
    private String filePath;
    private int fileType;
    private boolean encrypt;
    private String psk;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }
}
