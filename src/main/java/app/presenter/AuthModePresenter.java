/*
 * Holds the current auth mode for its view and pushes it into a ChangeAuthModeModel. The
 * constructor builds the model from the view's context, so the view must be attached before
 * construction. The mode is set by setChannel or read from the intent extra "auth_mode".
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.base.mvp.model.ChangeAuthModeModel;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.cloud.auth.ChannelPresenter;
import app.cloud.auth.EmptyView;
import models.AuthModel;

public class AuthModePresenter<T extends EmptyView, F extends AuthModel> extends BasePresenter<T> implements ChannelPresenter {

    protected F model;

    private int authMode;

    public AuthModePresenter(T view) {
        super(view);

        initModel();
    }

    @Override
    public void setChannel(int mode) {
        this.authMode = mode;
        model.setAuthMode(mode);
    }

    @Override
    public int getChannel() {
        return authMode;
    }

    protected void initModel() {
        model = (F) new ChangeAuthModeModel(mView.get().getContextInfo());
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {

    }

    @Override
    public void dispatchIntentData(Intent intent) {
        // Uses 0 when the extra is missing. Unlike setChannel, this only changes the field and
        // does not update the model.
        authMode = intent.getIntExtra("auth_mode", 0);
    }
}
