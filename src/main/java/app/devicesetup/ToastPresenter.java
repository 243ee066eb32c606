/*
 * Shows the text passed in the Bundle under "toastStr" through the view's showName; nothing
 * happens when the Bundle is null.
 */
package app.devicesetup;

import android.os.Bundle;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.ui.ErrorView;
import app.ui.SimplePresenter;

public class ToastPresenter<T extends ErrorView> extends BasePresenter<T> implements SimplePresenter {
    public ToastPresenter(T view) {
        super(view);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if(bundle!=null){
            mView.get().showName(bundle.getString("toastStr"));
        }
    }
}
