/*
 * View delegate for the country layout that finds its country button in initView and lets callers
 * replace the button's text. setCountry needs initView to have run first, because initView assigns
 * the button.
 */
package app.userverify;

import android.widget.TextView;

import app.base.BaseDelegate;
import com.mm.android.DMSSVDP.R;

public class CountryFragment extends BaseDelegate {
    private TextView countryButton;

    @Override
    public void initView() {
        super.initView();
        countryButton = (TextView) findView(R.id.country_button);
    }

    public void setCountry(String cc) {
        countryButton.setText(cc);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_module_user_country_fragment;
    }
}
