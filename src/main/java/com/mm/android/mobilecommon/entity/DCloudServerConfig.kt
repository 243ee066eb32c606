/*
 * Holds a server configuration that Gson parses from JSON: ports, API and product addresses,
 * credentials, and the hosts that ChangeServerDialog lists.
 */
package com.mm.android.mobilecommon.entity

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class DCloudServerConfig(
    @SerializedName("httpsEnable")
    val httpsEnable: Boolean,

    @SerializedName("tokenSvrAddrHttpPort")
    val tokenSvrAddrHttpPort: Int,

    @SerializedName("tokenSvrAddrHttpsPort")
    val tokenSvrAddrHttpsPort: Int,

    @SerializedName("openApiAddr")
    val openAPIAddr: String,

    @SerializedName("openApiAddrE2E")
    val openApiAddrE2E: String,

    @SerializedName("productAddr")
    val productAddr: String,

    @SerializedName("productAk")
    val productAk: String,

    @SerializedName("productSk")
    val productSk: String,

    @SerializedName("openPort")
    val openPort: Int,

    @SerializedName("hosts")
    val hosts: List<Host>,
) {

    companion object {
        @JvmStatic
        fun fromJson(json: String): DCloudServerConfig {
            return Gson().fromJson(json, DCloudServerConfig::class.java)
        }
    }
}
