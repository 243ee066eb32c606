/*
 * Holder class whose only member is an enum of three record kinds: local, private cloud and public
 * cloud.
 */
package com.mm.android.mobilecommon.entity.cloud;

import java.io.Serializable;

public class AdapterRecordDataInfo implements Serializable {
    public enum AdapterRecordDataType {
        LocalRecord, PrivateCloudRecord, PublicCloudRecord
    }
}
