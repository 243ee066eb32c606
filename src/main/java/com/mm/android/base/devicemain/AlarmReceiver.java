/*
 * On each broadcast it logs the "msg" extra, then schedules a "push_alarm" broadcast to an
 * explicitly named receiver ten seconds later, using an exact wake-up alarm that is allowed to
 * fire while the device is idle.
 */
package com.mm.android.base.devicemain;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.mm.android.mobilecommon.utils.LogUtil;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i("info2", "AlarmReceiver,msg=" + intent.getStringExtra("msg"));
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        Intent i = new Intent("push_alarm");
        i.setComponent(new ComponentName("com.mm.android.direct." + "gdmssphone", "com.mm.android.base.devicemain.AlarmReceiver"));
        i.putExtra("msg", "alarm");
        // Request code 0 and flags 0 give the same PendingIntent every time, so a new call
        // replaces any pending alarm for it rather than adding a second one.
        PendingIntent pi = PendingIntent.getBroadcast(context.getApplicationContext(), 0, i, 0);
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10000, pi);
    }
}
