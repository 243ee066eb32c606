package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * Body of a successful file upload: {"data": {"downloadUrl": ...}}.
 */
public class UploadSuccessInfo implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    /** Where the uploaded file can be fetched from. */
    public static class Data implements Serializable {
        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
