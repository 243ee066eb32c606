/*
 * Builds a FavoriteTreeModel from a context passed in by the caller, not from the view, and shows
 * the model's tree on the view once intent data arrives.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;

import com.mm.android.base.mvp.model.FavoriteTreeModel;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.cloud.auth.ListElementView;
import app.cloud.auth.StatusPresenter;
import models.FavoriteTreeModel2;

public class FavoriteTreePresenter<T extends ListElementView, F extends FavoriteTreeModel2> extends BasePresenter<T> implements StatusPresenter {

    protected F model;

    public FavoriteTreePresenter(T view, Context context) {
        super(view);

        initModel(context);
    }

    protected void initModel(Context context) {
        model = (F) new FavoriteTreeModel(context);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);

        // The intent itself is not read here; the tree is shown after the base class has handled
        // it.
        mView.get().showListElements(model.getTree());
    }
}
