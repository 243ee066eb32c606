/*
 * Keeps the Context it is given and overrides no interface methods.
 */
package com.mm.android.base.mvp.model;

import android.content.Context;

import models.FavoriteListModel2;

public class FavoriteListModel implements FavoriteListModel2 {
    private Context context;
    public FavoriteListModel(Context ctx){
        this.context = ctx;
    }

}
