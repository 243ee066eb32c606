/*
 * Turns connectivity broadcasts into LoginModule calls that disconnect or reconnect all
 * connections. onReceive acts only on the connectivity action and makes two separate checks:
 * NetWorkHelper reporting no connection leads to disconnectAction, and a connected active network
 * leads to connectAction. Each action wraps its body in a DisconnectActionCall or
 * ConnectActionCall closure and hands it to ClickEventAspect's aroundEventCollection; the
 * closure's run calls handleDisconnected or handleConnected.
 */
package com.mm.android.direct.gdmssphone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.NetWorkHelper;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEventAspect;

import org.aspectj.lang.JoinPoint;

import statistics.ClickEventMarker;
import org.aspectj.runtime.reflect.Factory;

public class NetworkChangeForAppReceiver extends BroadcastReceiver {

    /**
     * Built once when the class loads and reused by every call of the two actions.
     */
    private static JoinPoint.StaticPart disconnectStaticPart;
    private static JoinPoint.StaticPart connectStaticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("NetworkChangeForAppReceiver.java", NetworkChangeForAppReceiver.class);
        disconnectStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("2", "disconnectAction", "com.mm.android.direct.gdmssphone.NetworkChangeForAppReceiver", "", "", "", "void"), 38);
        connectStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("2", "connectAction", "com.mm.android.direct.gdmssphone.NetworkChangeForAppReceiver", "", "", "", "void"), 44);
    }

    /**
     * Neither argument is used here.
     */
    static final void handleConnected(NetworkChangeForAppReceiver _this, JoinPoint joinPoint) {
        LogHelper.d("blue", "网络改变，连上了网络", null);
        LoginModule.instance().reConnectAllSync();
    }

    static final void handleDisconnected(NetworkChangeForAppReceiver _this, JoinPoint joinPoint) {
        LogHelper.d("blue", "网络改变，断开了网络", null);
        LoginModule.instance().disConnectAllSync();
    }

    @ClickEventMarker(type = EventCollectionType.EventType.dm_config_network_connected)
    private void connectAction() {
        try {
            Object[] beforeArgs = new Object[]{this, Factory.makeJP(connectStaticPart, this, this)};
            // The closure state holds this receiver at index 0 and the join point at index 1, the
            // order ConnectActionCall.run reads them in.
            ClickEventAspect.aspectOf().aroundEventCollection(new ConnectActionCall(beforeArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable ex) {
            // Checked throwables from the advice leave unwrapped through rethrow.
            throw rethrow(ex);
        }
    }

    @ClickEventMarker(type = EventCollectionType.EventType.dm_config_network_disconnected)
    private void disconnectAction() {
        try {
            Object[] beforeArgs = new Object[]{this, Factory.makeJP(disconnectStaticPart, this, this)};
            ClickEventAspect.aspectOf().aroundEventCollection(new DisconnectActionCall(beforeArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean isConnected = NetWorkHelper.isConnected(context);
            // The two checks are independent; if NetWorkHelper reports no connection while the
            // active network reports connected, both actions run, disconnect first.
            if (!isConnected) {
                disconnectAction();
            }

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, which skips the
            // reconnect.
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                connectAction();
            }
        }
    }

    /**
     * Throws its argument unchecked through an erased generic cast; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
