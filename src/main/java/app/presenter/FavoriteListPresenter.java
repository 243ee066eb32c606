/*
 * Creates a FavoriteListModel from the attached view's context. Intent data is ignored, and
 * because super is not called, the base class does not receive it either.
 */
package app.presenter;

import android.content.Intent;

import com.mm.android.base.mvp.model.FavoriteListModel;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.cloud.auth.EmptyPresenter;
import app.cloud.auth.StatusView;
import models.FavoriteListModel2;

public class FavoriteListPresenter<T extends StatusView, F extends FavoriteListModel2> extends BasePresenter<T> implements EmptyPresenter {

    protected F model;

    public FavoriteListPresenter(T view) {
        super(view);

        initModel();
    }

    protected void initModel() {
        model = (F) new FavoriteListModel(mView.get().getContextInfo());
    }

    @Override
    public void dispatchIntentData(Intent intent) {

    }
}
