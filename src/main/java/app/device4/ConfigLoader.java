/*
 * Hands out one shared instance, created when the nested Holder class first loads, and fetches a
 * configuration string from SDKCONFIG for a caller-supplied Handler.
 */
package app.device4;

import android.os.Handler;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import app.sdk.SDKCONFIG;

public class ConfigLoader {
    /**
     * Passed to getConfig on every load: 1000 * 10 = 10000. It is not final, so a change here
     * affects later loads.
     */
    int timeoutMs = 1000 * 10;

    private ConfigLoader() {

    }

    public static ConfigLoader getInstance() {
        return Holder.getInstance();
    }

    private static class Holder {
        private static ConfigLoader instance = new ConfigLoader();

        static ConfigLoader getInstance() {
            return instance;
        }
    }

    /**
     * Loads the configuration on a worker thread and posts it to the handler with what = 1.
     */
    public void loadConfig(Handler responseHandler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(responseHandler) {
            @Override
            public void doTask() throws BusinessException {
                String str = SDKCONFIG.getInstance().getConfig(timeoutMs);
                Handler handler = getHander();
                // If getHander() returns null, the fetched string is dropped and nothing is
                // posted.
                if (handler != null) {
                    handler.obtainMessage(1, str).sendToTarget();
                }
            }
        };

        new RxThread().createThread(task);
    }
}
