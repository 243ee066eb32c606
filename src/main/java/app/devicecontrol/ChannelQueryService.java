/*
 * Contract for an asynchronous channel query that reports through a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

public interface ChannelQueryService {
    void queryChannel(int checkState, String devNo, final Handler handler);
}
