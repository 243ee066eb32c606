/*
 * Ringtone setup of a device: the ringtones it offers as RingBean entries and the index of the
 * chosen one. The beans are plain getters and setters, and both list and ringIndex are just
 * stored, with no check between them.
 */
package com.mm.android.mobilecommon.entity.ring;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RingstoneConfig implements Serializable {
    /** One ringtone the device offers: its index, name and kind (RingType name). */
    public static class RingBean implements Serializable {
        private int index;
        private String name;
        private String ringMode;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRingMode() {
            return ringMode;
        }

        public void setRingMode(String ringMode) {
            this.ringMode = ringMode;
        }
    }

    /**
     * The only constant's name() is the text custom, which is what a RingBean ringMode holds for
     * this kind.
     */
    public enum RingType {
        custom
    }

    private ArrayList<RingBean> list;
    /**
     * Reads 0 until setRingIndex is called.
     */
    private int ringIndex;

    public ArrayList<RingBean> getList() {
        return list;
    }

    public int getRingIndex() {
        return ringIndex;
    }

    public void setRingIndex(int ringIndex) {
        this.ringIndex = ringIndex;
    }
    public void setList(ArrayList<RingBean> list) {
        this.list = list;
    }
}
