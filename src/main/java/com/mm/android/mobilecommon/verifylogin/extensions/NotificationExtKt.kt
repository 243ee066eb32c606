/*
 * Builds and cancels system notifications through one lazily cached NotificationManager. On
 * Android 8.0 and later, buildNotification creates the channel first, then assembles a
 * high-priority, auto-cancelling, vibrating notification with big-text style and an optional
 * activity PendingIntent. The channel id gets a "5200" suffix for ringing alarm messages with a
 * custom sound, and both builder and channel code must apply the same rule. cancelRingNotification
 * cancels every id held in mRingHashSet.
 */
@file:JvmName("NotificationExtKt")

package com.mm.android.mobilecommon.verifylogin.extensions

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.utils.LogUtil
import java.util.HashSet

/**
 * Cached on the first getNotificationManager call and shared by all functions here.
 */
private var mNotificationManager: NotificationManager? = null
/**
 * Request code for every content PendingIntent; with FLAG_UPDATE_CURRENT, an equal intent under
 * the same code updates the existing PendingIntent's extras.
 */
var NOTIFICATION_REQUEST_CODE = 0
private var mNotificationId = 9999
private val mRingHashSet: HashSet<Int> = HashSet<Int>()

fun Context.cancelAll() {
    getNotificationManager()?.cancelAll()
}

fun Context.cancelNotificationById(id: Int) {
    getNotificationManager()?.cancel(id)
}

/**
 * Cancels each id stored in mRingHashSet; the set itself is left unchanged.
 */
fun Context.cancelRingNotification() {
    val ite = mRingHashSet.iterator()
    while (ite.hasNext()) {
        val id: Int = ite.next()
        getNotificationManager()?.cancel(id)
    }
}


private fun buildNotification(
        context: Context,
        title: String?,
        content: String? = "",
        bigContent: String? = "",
        intent: Intent? = null,
        channelId: String,
        channelName: String,
        isRing: Boolean = false,
        customSoundId: Int,
        ifAlarmMsg: Boolean? = false) : Notification {
    var notificationBuilder: NotificationCompat.Builder? = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        createNotificationChannel(context, channelId, channelName, isRing, customSoundId, ifAlarmMsg)
        // Must match createNotificationChannel's id rule, or the notification targets a channel
        // never created; e.g. channelId "alarm", ringing, sound 7 and an alarm message give
        // "alarm5200".
        val cId = if (isRing && (customSoundId != -1) && (ifAlarmMsg == true)) channelId + "5200" else channelId
        notificationBuilder = NotificationCompat.Builder(context.applicationContext, cId)
    } else {
        notificationBuilder = NotificationCompat.Builder(context.applicationContext)

        // Before channels, sound is set per notification: the custom resource URI when ringing,
        // otherwise the default sound.
        if (isRing && customSoundId != -1) {
            notificationBuilder.setSound(Uri.parse("android.resource://" + context.packageName + "/" + customSoundId))
        } else {
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND)
        }
    }

    if (intent != null) {
        // Android 12 and later require an explicit mutability flag on PendingIntents.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_REQUEST_CODE, intent, flag)
        notificationBuilder.setContentIntent(pendingIntent)
    }
    //设置状态栏的通知图标
    notificationBuilder.setSmallIcon(R.drawable.small_base_icon)
        .setContentText(content)
        .setPriority(Notification.PRIORITY_MAX)
        .setAutoCancel(true)
        .setVibrate(longArrayOf(100, 250, 100, 500))
    //设置通知在状态栏的描述
    val style = NotificationCompat.BigTextStyle().bigText(bigContent)
    // A null or empty title leaves the title, ticker and expanded title unset.
    if (!TextUtils.isEmpty(title)) {
        /*设置通知标题,注意在展开和折叠模式下都有*/
        notificationBuilder.setContentTitle(title)
        //该ticker参数将会显示在状态栏第一次显示通知和跑马灯效果。
        notificationBuilder.setTicker(title)
        style.setBigContentTitle(title)
    }
    //最终的通知对象， 设置完组成通知的各个信息后生成通知。
    notificationBuilder.setStyle(style)
    return notificationBuilder.build()
}

@RequiresApi(26)
private fun createNotificationChannel(
    context: Context,
    channelId: String,
    channelName: String,
    isRing: Boolean = false,
    customSoundId: Int,
    ifAlarmMsg: Boolean? = false
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Android 8.0（API级别26）引入了通知渠道
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        // A distinct id gives ringing alarm messages their own channel, because an existing
        // channel's sound cannot be changed by creating it again.
        val channelIdChecked =
            if (isRing && (customSoundId != -1) && (ifAlarmMsg == true)) channelId + "5200" else channelId

        val channel =
            NotificationChannel(
                channelIdChecked,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )

        // Red lights, vibration, badge, Do Not Disturb bypass and private lock-screen visibility
        // apply to every channel made here.
        channel.enableLights(true)
        channel.lightColor = Color.RED
        channel.enableVibration(true)
        channel.setShowBadge(true)
        channel.setBypassDnd(true) //设置可绕过 免打扰模式
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE //设置在锁屏界面上显示这条通知
        LogUtil.d("C2DM", "isAlarmMsg =$ifAlarmMsg")
        // Rings with a custom sound, including alarm messages on their separate channel, use that
        // sound.
        if (isRing && customSoundId != -1) {
            channel.setSound(
                Uri.parse("android.resource://" + context.packageName + "/" + customSoundId),
                audioAttributes
            )
        }
        // Goes through the shared cached manager; when it is null, no channel is created.
        val notificationManager = context.getNotificationManager()
        notificationManager?.createNotificationChannel(channel)
    }
}

fun Context.getNotificationManager(): NotificationManager? {
    // Fetched once from the application context; later calls return the cached manager whatever
    // receiver they use.
    if (mNotificationManager == null) {
        mNotificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    return mNotificationManager
}
