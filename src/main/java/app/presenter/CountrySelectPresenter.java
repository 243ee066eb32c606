/*
 * Presenter for a country picker. It forwards code lookups, adapter data and the chosen country to
 * a CountrySelectModel built from the view's context, so the view must be attached before
 * construction. The intent's "type" extra is stored after the base class has handled the intent.
 */
package app.presenter;

import android.content.Intent;

import com.mm.android.base.mvp.model.CountrySelectModel;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.verifylogin.common.ICountrySelectModel;

import app.cloud.auth.ChannelListView;
import app.cloud.auth.CountryPresenter;

public class CountrySelectPresenter<T extends ChannelListView, F extends ICountrySelectModel> extends BasePresenter<T> implements CountryPresenter {

    protected F model;

    private String type;

    public CountrySelectPresenter(T view) {
        super(view);

        initModel();
    }

    @Override
    public String translateCountry(String code) {
        return model.getCountryByCode(code);
    }

    protected void initModel() {
        model = (F) new CountrySelectModel(mView.get().getContextInfo());
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);

        type = intent.getStringExtra("type");
    }

    @Override
    public void getAdapterData() {
        // The model's adapter data is handed to the view synchronously, on the calling thread.
        mView.get().showChannelList(model.getAdapterData());
    }

    @Override
    public void onCommitCountry(String country) {
        model.onCommitCountry(country);
    }

}
