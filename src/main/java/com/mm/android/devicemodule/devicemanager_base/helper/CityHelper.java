/*
 * Keeps one shared instance that turns two string-array resources into lists of City and Zone
 * objects. Each city entry is split on "::", with the first part stored as the time zone and the
 * second as the name, and each object's id is its position in the array. The city list is cleared
 * and rebuilt on every getCityList call, and both index lookups call it first. The zone list is
 * filled only on the first call that finds it empty and is then reused.
 */
package com.mm.android.devicemodule.devicemanager_base.helper;

import android.content.Context;

import app.resources.ArrayRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityHelper implements Serializable {
    /**
     * Created eagerly when the class loads; getHelper returns this same object to every caller.
     */
    private static final CityHelper helper = new CityHelper();

    /**
     * getCityList reuses this one list, so a list a caller got earlier is cleared and refilled by
     * any later lookup.
     */
    private List<City> cityList;
    private List<Zone> zoneList;

    private CityHelper() {
        cityList = new ArrayList<>();
        zoneList = new ArrayList<>();
    }

    /**
     * Out-of-range indexes get a placeholder City with empty name and time zone, for example index
     * 7 with five cities gives City(7,"",""). Since ids equal positions 0..size-1, any in-range
     * index finds its city, and the fallback on the return line covers the case where nothing
     * matched.
     */
    public City getCityByIndex(Context context, int index) {
        List<City> itemList = getCityList(context);
        int size = itemList.size();
        City city = null;
        if (index < 0 || index >= size) {
            city = new City(index,"","");
            return city;
        }
        for (int i = 0; i < size; i++) {
            if (index == itemList.get(i).getId()) {
                city = itemList.get(i);
                break;
            }
        }
        return city != null ? city : new City(index, "", "");
    }

    public static class City implements Serializable {
        public City(int id, String name, String timeZone) {
            this.id = id;
            this.name = name;
            this.timeZone = timeZone;
        }

        public int id;
        public String name;
        public String timeZone;


        @Override
        public String toString() {
            return "City{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", timeZone='" + timeZone + '\'' +
                    '}';
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTimeZone() {
            return timeZone;
        }
    }

    public List<City> getCityList(Context context) {
        cityList.clear();
        String[] itemArr = context.getResources().getStringArray(ArrayRes.city_list);
        for(int i = 0; i < itemArr.length; i++){
            String[] itemData = itemArr[i].split("::");
            // Each entry needs a "::" separator, otherwise itemData[1] throws
            // ArrayIndexOutOfBoundsException; the id is the array position i.
            City city = new City(i,itemData[1],itemData[0]);
            cityList.add(city);
        }
        return cityList;
    }

    /**
     * A negative index, or one not below the list size, returns 0. Otherwise it returns the position
     * whose id matches, or the index unchanged when none matches. Because ids equal positions, a
     * matching index maps to itself.
     */
    public int getListIndex(Context context,int index) {
        List<City> itemList = getCityList(context);

        int size = itemList.size();
        if (index < 0 || index >= size) {
            return 0;
        }
        for (int i = 0; i < size; i++) {
            if (index == itemList.get(i).getId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    public static class Zone implements Serializable {

        public Zone(int id,String name) {
            this.id = id;
            this.name = name;

        }

        public String name;
        public int id;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public List<Zone> getZoneList(Context context) {
        // Loaded only while empty, so later calls return the cached list whatever context they
        // pass; an empty resource array is read again on every call.
        if (zoneList.size() == 0) {
            String[] itemArr = context.getResources().getStringArray(ArrayRes.zone_list);
            for(int j = 0; j < itemArr.length; j++){
                Zone zone = new Zone(j,itemArr[j]);
                zoneList.add(zone);
            }
        }
        return zoneList;
    }

    public static final CityHelper getHelper() {
        return helper;
    }


}
