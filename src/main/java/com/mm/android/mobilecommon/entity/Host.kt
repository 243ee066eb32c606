/*
 * One server host entry parsed from JSON, plus a selection flag.
 */
package com.mm.android.mobilecommon.entity

import com.google.gson.annotations.SerializedName

data class Host(
    @SerializedName("key")
    val key: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("host")
    val host: String,

    @SerializedName("ak")
    val ak: String,

    @SerializedName("sk")
    val sk: String,
) {
    /**
     * This is declared outside the constructor, so the data-class equals, hashCode and copy ignore
     * it.
     */
    var selected: Boolean = false
}
