/*
 * Contract for an asynchronous ability status query that delivers its result through a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import java.util.List;

public interface AbilityQueryService {
    void getAbilityStatus(final String sn, final String key, final List<String> channels, final Handler handler);
}
