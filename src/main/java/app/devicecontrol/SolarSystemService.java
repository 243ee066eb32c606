/*
 * Contract for a solar system view: one SolarSystemItem is set and read back, and its real-time or
 * per-period data are fetched and delivered to a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;

public interface SolarSystemService {
    public void queryRealTimeData(Handler handler);

    public void querySolarSystemData(Handler handler, int period);

    public SolarSystemItem getSolarSystemItem();

    public void setSolarSystemItem(SolarSystemItem solarSystemItem);
}
