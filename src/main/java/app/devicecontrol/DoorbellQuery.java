/*
 * Contract for listing a doorbell's linkable items by type and for linking a chosen set of ids to
 * it, with answers delivered through a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import java.util.List;

public interface DoorbellQuery {
    public void queryDoorbellItems(int type, String deviceSN, Handler h);
    public void setDoorbellItems(String deviceSN, List<String> selectedIds, Handler handler);
}
