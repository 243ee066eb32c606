/*
 * Serializable menu entry with an id, a title and two image ids, a normal one and a selected one;
 * the fields are public, so getters are one of two ways in.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class MenuItem implements Serializable {
    public int id;
    public int imageID;
    public int selectedImageId;
    public String title;

    public int getId() {
        return id;
    }

    public int getImageID() {
        return imageID;
    }

    public int getSelectedImageId() {
        return selectedImageId;
    }

    public String getTitle() {
        return title;
    }
}
