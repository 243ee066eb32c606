package app.solar.model;

import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * Energy history of a solar controller over one period: the generated (fdl) and the used (ydl)
 * energy per time slot. Period 100 is today by hour (0-23), 101 this month by day (1 to the
 * month's last day), any other value this year by month (1-12).
 */
public class SolarSystemListResult {
    private int period;
    private final LinkedHashMap<Long, Float> fdlData = new LinkedHashMap<>();
    private final LinkedHashMap<Long, Float> ydlData = new LinkedHashMap<>();

    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * Puts a 0 for every slot of the period, in time order, so slots without records still show
     * and the charts keep the slots' order.
     */
    public void initData() {
        fdlData.clear();
        ydlData.clear();
        long first;
        long last;
        if (100 == period) {
            first = 0;
            last = 23;
        } else if (101 == period) {
            first = 1;
            last = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            first = 1;
            last = 12;
        }
        for (long slot = first; slot <= last; slot++) {
            fdlData.put(slot, 0f);
            ydlData.put(slot, 0f);
        }
    }

    /** Generated energy of the slot. */
    public void putPrimaryValue(long slot, float value) {
        fdlData.put(slot, value);
    }

    /** Used energy of the slot. */
    public void putSecondaryValue(long slot, float value) {
        ydlData.put(slot, value);
    }

    public LinkedHashMap<Long, Float> getFdlData() {
        return fdlData;
    }

    public LinkedHashMap<Long, Float> getYdlData() {
        return ydlData;
    }
}
