/*
 * Presenter contract that translates a country string, loads adapter data and commits a chosen
 * country.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface CountryPresenter extends IBasePresenter {

    String translateCountry(String country);

    void getAdapterData();

    void onCommitCountry(String country);
}
