/*
 * Mutable holder for a search outcome: a list of record items plus a speed, a ratio, a date and a
 * count, each with a plain getter and setter.
 */
package app.recordsearch;

import java.util.ArrayList;
import java.util.Date;

import app.recordview.RecordItem;

public class RecordSearchResult {
    private ArrayList<RecordItem> items;

    private float speed;
    private float ratio;

    private Date date;
    private int count;

    public ArrayList<RecordItem> getItems() {
        return items;
    }

    public float getSpeed() {
        return speed;
    }

    public float getRatio() {
        return ratio;
    }

    public Date getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getItems.
     */
    public void setItems(ArrayList<RecordItem> i) { items = i; }

    public void setSpeed(float s) { speed = s; }

    public void setRatio(float r) { ratio = r; }

    public void setDate(Date d) { date = d; }

    public void setCount(int c) { count = c; }
}
