/*
 * Contract for reading a device's ring list and choosing its ring by id, both qualified by a type
 * code and answered through a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

public interface DoorbellRingsQuery {
    
    public void updateRingSetting(final int type, final String deviceSN, final int ringId, final Handler handler);
    public void queryRings(final int type, final String deviceSN, final Handler handler);
    
}
