package app.userverify;

import android.widget.TextView;

import app.base.BaseDelegate;
import app.resources2.IdRes;
import app.resources2.LayoutIdRes;

public class CountryFragment extends BaseDelegate {
    private TextView countryButton;

    @Override
    public void initView() {
        super.initView();
        countryButton = (TextView) findView(IdRes.country_button);
    }

    /**
     * Works only after initView has looked up the button. An earlier call finds countryButton
     * still null.
     */
    public void setCountry(String cc) {
        countryButton.setText(cc);
    }

    @Override
    public int getLayoutId() {
        return LayoutIdRes.user_module_user_country_fragment;
    }
}
