/*
 * Holds analytics event names and small payload builders. Each upload* method packs its arguments
 * into a JSONObject under fixed keys, then passes the event name and the serialized JSON to
 * uploadEventReport, which returns without using them. init stores the Application and initializes
 * CountryHelper with it.
 */
package com.mm.android.mobilecommon.verifylogin.utils

import android.app.Application

import com.mm.android.mobilecommon.utils.CountryHelper

import org.json.JSONException
import org.json.JSONObject

object DHHelper {
    /**
     * These names are passed as the eventId argument of uploadEventReport, one per upload* method.
     */
    val LIVE_STREAMING_TOTAL_TIME: String = "live_streaming_total_time"
    val PLAYBACK_STREAMING_TOTAL_TIME: String = "playback_streaming_total_time"
    val STREAMING_FAILED: String = "streaming_failed"
    val DEVICE_LIST_LOADING: String = "device_list_loading"
    val FAVORITES_LOADING: String = "favorites_loading"
    val ALARM_LIST_LOADING: String = "alarm_list_loading"
    val MAILBOX_LOADING: String = "mailbox_loading"
    val SIGN_IN_TYPE: String = "sign_in"
    val ALARM_FILTER: String = "alarm_filter"
    val PREVIEW_CLICK:String = "home_menu_preview_button"
    val PLAY_BACK_CLICK:String = "home_menu_video_button"
    val SPLASH_ACTIVITY_PATH:String = "com.mm.android.base.devicemain.SplashActivity"
    val MCCS_APP_KEY:String ="YOUR_MCCS_APP_KEY"
    val MCCS_SERVER_URL:String = "https://mccs-fe.example/"
    /**
     * Being lateinit, any read before init has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mApplication: Application
    @JvmStatic
    fun init(application: Application) {
        mApplication = application
        CountryHelper.init(application)
    }

    @JvmStatic
    fun uploadEventReport(eventId: String, extraMap: String) {
        // Event reporting is a no-op.
        return
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun uploadAlarmListTime(pullTotalTimeMS: Long, renderTimeMS: Long) {
        val jsonObject = JSONObject()

        // pullTotalTimeMS goes under "start_time" and renderTimeMS under "end_time", the same
        // layout as in the other three list-loading methods; for example, (120, 340) serializes to
        // {"start_time":120,"end_time":340}.
        jsonObject.put("start_time", pullTotalTimeMS)
        jsonObject.put("end_time", renderTimeMS)
        uploadEventReport(ALARM_LIST_LOADING, jsonObject.toString())
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun uploadFavoritesTime(pullTotalTimeMS: Long, renderTimeMS: Long) {
        val jsonObject = JSONObject()

        jsonObject.put("start_time", pullTotalTimeMS)
        jsonObject.put("end_time", renderTimeMS)
        uploadEventReport(FAVORITES_LOADING, jsonObject.toString())
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun uploadDeviceListTime(pullTotalTimeMS: Long, renderTimeMS: Long) {
        val jsonObject = JSONObject()

        jsonObject.put("start_time", pullTotalTimeMS)
        jsonObject.put("end_time", renderTimeMS)
        uploadEventReport(DEVICE_LIST_LOADING, jsonObject.toString())
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun uploadMailboxTime(pullTotalTimeMS: Long, renderTimeMS: Long) {
        val jsonObject = JSONObject()

        jsonObject.put("start_time", pullTotalTimeMS)
        jsonObject.put("end_time", renderTimeMS)
        uploadEventReport(MAILBOX_LOADING, jsonObject.toString())
    }

    @JvmStatic
    fun uploadSignInType(type: String) {
        val jsonObject = JSONObject()
        // The payload is a single "type" key holding the sign-in type unchanged.
        jsonObject.put("type",type)
        uploadEventReport(SIGN_IN_TYPE, jsonObject.toString())
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun uploadLiveStreamTime(streamTime: Long) {
        val jsonObject = JSONObject()

        // Both streaming-time methods use the single key "time", and only the event name tells
        // live and playback apart.
        jsonObject.put("time", streamTime)
        uploadEventReport(LIVE_STREAMING_TOTAL_TIME, jsonObject.toString())
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun uploadPlaybackStreamTime(streamTime: Long) {
        val jsonObject = JSONObject()

        jsonObject.put("time", streamTime)
        uploadEventReport(PLAYBACK_STREAMING_TOTAL_TIME, jsonObject.toString())
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun uploadStreamFailed(reason: String) {
        val jsonObject = JSONObject()

        // The failure reason is stored under the key "type", not "reason".
        jsonObject.put("type", reason)
        uploadEventReport(STREAMING_FAILED, jsonObject.toString())
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun uploadAlarmFilter(type: String) {
        "uploadAlarmFilter= $type"

        val jsonObject = JSONObject()

        // The raw filter name is translated by getRealALarmType before it is stored, so reports
        // carry the short labels.
        jsonObject.put("type", this.getRealALarmType(type))
        uploadEventReport(ALARM_FILTER, jsonObject.toString())
    }

    private fun getRealALarmType(filter: String): String {
        // The match is case-sensitive: "MOTION_PERSON" becomes "human", and anything unlisted,
        // including lowercase "motion", falls through to "all".
        when (filter) {
            "MOTION" -> {
                return "motion"
            }
            "MOTION_VEHICLE" -> {
                return "vehicle"
            }
            "SMART" -> {
                return "AI"
            }
            "MOTION_PERSON" -> {
                return "human"
            }
            "IPC_ALARM","ARC_ALARM" -> {
                return "alarm"
            }
            else -> {
                return "all"
            }
        }
    }
    @JvmStatic
    fun uploadPlaybackClick() {
        // Click events send an empty string instead of a JSON payload.
        uploadEventReport(PLAY_BACK_CLICK, "")
    }
    @JvmStatic
    fun uploadPreviewClick() {
        uploadEventReport(PREVIEW_CLICK, "")
    }

}
