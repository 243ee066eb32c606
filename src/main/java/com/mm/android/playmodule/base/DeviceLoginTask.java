/*
 * Runs as an RxJava subscribe action that looks up the device bound to a play window, gets its
 * login handle and reports the outcome. A nonzero handle goes to the subclass through
 * onLoginResult. A missing device, a zero handle or a thrown exception is reported as message 2 on
 * a weakly held Handler, so the task does not keep that Handler alive.
 */
package com.mm.android.playmodule.base;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import java.lang.ref.WeakReference;

import rx.Observable;

public abstract class DeviceLoginTask implements Observable.OnSubscribe {
    private WeakReference<Handler> handlerRef;
    WindowInfo windowInfo;

    public DeviceLoginTask(Handler handler, WindowInfo windowInfo) {
        this.handlerRef = new WeakReference<>(handler);
        this.windowInfo = windowInfo;
    }

    public Handler getHandler() {
        return handlerRef.get();
    }

    public abstract void onLoginResult(int result, long plauHandle) throws BusinessException;

    @Override
    public void call(Object sub) {

        try {
            Device device = PlayHelper.getWindowDevice(windowInfo);
            // The result code is 5001 when the window has no device, 5002 when the handle is
            // nonzero, and otherwise the login module's errorCode.
            int loginResult = 0;
            long plauHandle = 0;
            if (device != null) {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                plauHandle = loginHandle.handle;
                if (plauHandle == 0) {
                    loginResult = loginHandle.errorCode;
                } else {
                    loginResult = 5002;
                }
            } else {
                loginResult = 5001;
            }

            // 5002 means a valid login handle was obtained
            if (loginResult != 5002) {
                Handler handler = getHandler();  // check it's possible to be null
                // If the Handler has been collected, the failure is not dropped: onLoginResult
                // still runs with the failure code and a zero handle.
                if (handler != null) {
                    handler.obtainMessage(2, Integer.valueOf(loginResult)).sendToTarget();
                    return;
                }
            }

            onLoginResult(loginResult, plauHandle);
        } catch (BusinessException busEx) {
            Handler handler = getHandler();
            if (handler != null) {
                // Business failures carry errorCode as arg1, expandCode as arg2 and the exception
                // itself as obj.
                handler.obtainMessage(2,
                        busEx.errorCode, busEx.expandCode, busEx).sendToTarget();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Handler handler = getHandler();
            if (handler != null) {
                // Any other exception is reported with 1 in both arg1 and arg2 and a new
                // BusinessException as obj.
                handler.obtainMessage(2,
                        1, 1, new BusinessException()).sendToTarget();
            }
        }
    }
}
