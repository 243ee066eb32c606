/*
 * Singleton that turns two string-array resources into lists of cities and zones for selection.
 * Cities are re-parsed from the resource on every call into one shared list, so a list returned
 * earlier is cleared and refilled by the next lookup. Zones are read once and cached. A city's id
 * is its position in the array, and the index lookups match on that id.
 */
package com.mm.android.deviceaddbase.helper;

import android.content.Context;

import app.resources.ArrayRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityHelper implements Serializable {
    private static final CityHelper helper = new CityHelper();
    /**
     * Handed directly to callers; getCityList clears and refills this same instance.
     */
    private List<CityHelper.City> cityList = new ArrayList<>();
    private List<CityHelper.Zone> zoneList = new ArrayList<>();

    private CityHelper() {
    }

    public List<CityHelper.City> getCityList(Context context) {
        String[] c = context.getResources().getStringArray(ArrayRes.city_list);
        int size = c.length;
        this.cityList.clear();

        for(int i = 0; i < size; ++i) {
            // Each entry is read as timeZone::name, so A::B gives time zone A and name B. An entry
            // without :: makes s[1] throw ArrayIndexOutOfBoundsException.
            String[] s = c[i].split("::");
            CityHelper.City city = new CityHelper.City(i, s[1], s[0]);
            this.cityList.add(city);
        }

        return this.cityList;
    }

    public CityHelper.City getCityByIndex(Context context, int index) {
        List<CityHelper.City> citys = this.getCityList(context);
        int size = citys.size();
        // An out-of-range index yields a placeholder with the given id and an empty name and time
        // zone, never null.
        if (index < 0 || index >= size) {
            return new CityHelper.City(index, "", "");
        }

        for(int i = 0; i < size; ++i) {
            if (index == citys.get(i).getId()) {
                return citys.get(i);
            }
        }

        return new CityHelper.City(index, "", "");
    }

    /**
     * Maps a city id to its list position. Because ids equal positions, this returns index itself
     * for 0 to size-1, and 0 for anything outside that range, so a bad stored id selects the first
     * city.
     */
    public int getListIndex(Context context, int index) {
        List<CityHelper.City> citys = this.getCityList(context);
        int size = citys.size();
        if (index >= 0 && index < size) {
            for(int i = 0; i < size; ++i) {
                if (index == citys.get(i).getId()) {
                    return i;
                }
            }

            return index;
        } else {
            return 0;
        }
    }

    public List<CityHelper.Zone> getZoneList(Context context) {
        // Filled only while empty, so a later call, even with a different Context, gets the list
        // read the first time.
        if (this.zoneList.size() == 0) {
            String[] zoneNames = context.getResources().getStringArray(ArrayRes.zone_list);
            int size = zoneNames.length;

            for(int i = 0; i < size; ++i) {
                CityHelper.Zone zone = new CityHelper.Zone(i, zoneNames[i]);
                this.zoneList.add(zone);
            }
        }

        return this.zoneList;
    }

    public static final CityHelper getHelper() {
        return helper;
    }

    public static class City implements Serializable {
        public int id;
        public String name;
        public String timeZone;

        public City(int id, String name, String timeZone) {
            this.id = id;
            this.name = name;
            this.timeZone = timeZone;
        }

        @Override
        public String toString() {
            return "City{id=" + this.id + ", name='" + this.name + '\'' + ", timeZone='" + this.timeZone + '\'' + '}';
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public String getTimeZone() {
            return this.timeZone;
        }
    }

    public static class Zone implements Serializable {
        public int id;
        public String name;

        public Zone(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }
    }
}
