/*
 * Lets the user pick a country from a lettered list, either on first launch or, when the intent
 * extra type is "Change", to replace a saved choice. The presenter delivers the list to
 * showChannelList as maps with "name" and "value" keys, where a value of "title" marks a letter
 * header. Headers are indexed so the side letter bar can jump to them. Row taps, the recommended
 * country and search results all set selectedName and selectedValue, which the adapter highlights
 * and which enable the complete button. Completing either commits through the presenter after
 * confirmation, or saves locally and opens the next page.
 */
package com.mm.android.base.views;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.Component.NameSolution.NameSolution;
import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CountryLetterListView;

import provider.AppContext;

import adapter.CountryListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.cloud.auth.ChannelListView;
import app.cloud.auth.CountryPresenter;

import app.presenter.CountrySelectPresenter;

import app.common.util.ActivityHelper;
import app.common.util.AlarmDataHelper;

public class SplashCountrySelectActivity<T extends CountryPresenter> extends BaseMvpActivity<T> implements ChannelListView, View.OnClickListener, AdapterView.OnItemClickListener, CountryLetterListView.OnTouchingLetterChangedListener {

    protected CountryPresenter presenter;
    protected CountryListAdapter adapter;
    private TextView completeButton;
    private ListView cityListView;
    private CountryLetterListView letterListView;
    /**
     * Maps a header name to its index in cityData, for onTouchingLetterChanged; it is filled only
     * in showChannelList.
     */
    private HashMap<String, Integer> letterIndexMap;
    private TextView recommendView;
    private ImageView leftImageView;
    private View searchBarView;
    private View cancelView;
    private View normalSearchView;
    private View titleView;
    private ClearPasswordEditText searchEditText;
    /**
     * Full list from the presenter, letter headers included; the adapter is reset to it whenever
     * search mode ends.
     */
    private List<Map<String, String>> cityData;
    /**
     * Rows matched while searching; in search mode, onItemClick positions index into this list.
     */
    private List<Map<String, String>> searchResults;
    /**
     * Display name of the chosen country, compared with each entry's "name" to highlight and
     * locate it; empty means nothing is chosen yet.
     */
    private String selectedName = "";
    /**
     * Value saved or committed on completion; for the recommended entry it is the ISO code from
     * the SIM or locale.
     */
    private String selectedValue = "";
    private String countryIso;
    private String selectedCountryCode;
    /**
     * True from tapping the search field until cancel or a picked result; gates the text watcher
     * and the search branch of onItemClick.
     */
    private boolean searching = false;
    /**
     * Intent extra; "Change" shows the back arrow, lets keys through and asks for confirmation
     * before committing.
     */
    private String type = "";

    /**
     * searching is cleared before the text is reset, because setText("") fires the text watcher,
     * which then skips filtering.
     */
    private void hideSearchPanel() {
        searching = false;
        searchBarView.setVisibility(View.GONE);
        normalSearchView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.GONE);
        searchEditText.setText("");
        hideSoftKeyBoard();
        adapter.setData(cityData);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showChannelList(List<Map<String, String>> list) {
        if (cityData == null) {
            cityData = new ArrayList<>();
        }
        // From here cityData refers to the presenter's own list, not a copy, so every later lookup
        // reads that list.
        cityData = list;
        if (letterIndexMap == null) {
            letterIndexMap = new HashMap<>();
        }
        // entries whose value is "title" are letter headers; remember their positions
        for (int i = 0; i < list.size(); i++) {
            // Every entry needs a non-null "value", or equals throws; for example, a header named
            // "B" at index 7 maps "B" to 7.
            if (list.get(i).get("value").equals("title"))
                letterIndexMap.put(list.get(i).get("name"), Integer.valueOf(i));
        }
        // Both branches set the data and attach the adapter; only the first call creates it,
        // through createAdapter, which a subclass can override to use another layout.
        if (adapter == null) {
            createAdapter();
            adapter.setData(list);
            cityListView.setAdapter(adapter);
        } else {
            adapter.setData(list);
            cityListView.setAdapter(adapter);
        }
    }

    protected void createAdapter() {
        adapter = new CountryListAdapter(this, R.layout.splash_country_item);
    }

    @Override
    protected void initData() {
        // The list itself arrives later through showChannelList.
        presenter.getAdapterData();
        type = getIntent().getStringExtra("type");
        if (type != null && type.equals("Change")) {
            leftImageView.setVisibility(View.VISIBLE);
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // SIM country codes are lower case, so they are upper-cased to match the locale format; an
        // empty result falls back to the default locale's country.
        countryIso = tm.getSimCountryIso().toUpperCase();
        if (countryIso.length() == 0) {
            countryIso = Locale.getDefault().getCountry();
        }
        // The ISO code becomes a display name, which is shown as the recommendation and later
        // matched against entry names.
        selectedCountryCode = presenter.translateCountry(countryIso);
        recommendView.setText(selectedCountryCode);
        // A previously saved country is preselected and enables the complete button at once.
        String oldCountryId = AlarmDataHelper.getSavedCountry(this);
        if (!("").equals(oldCountryId)) {
            selectedName = presenter.translateCountry(oldCountryId);
            selectedValue = oldCountryId;
            adapter.setSelectedName(selectedName);
            adapter.notifyDataSetChanged();
            completeButton.setClickable(true);
            completeButton.setAlpha(1.0f);
        }

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.splash_country_select);
    }

    @Override
    protected void initPresenter() {
        presenter = new CountrySelectPresenter<>(this);
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.splash_country_select_title);
        leftImageView = findViewById(R.id.splash_title_left_image);
        leftImageView.setOnClickListener(this);
        completeButton = findViewById(R.id.splash_country_select_complete);
        completeButton.setOnClickListener(this);
        // The button is dimmed to 0.33 alpha and made unclickable while no country name is chosen.
        if (!("").equals(selectedName)) {
            completeButton.setClickable(true);
            completeButton.setAlpha(1.0f);
        } else {
            completeButton.setClickable(false);
            completeButton.setAlpha(0.33f);
        }
        View layout = findViewById(R.id.city_recommend_layout);
        layout.setOnClickListener(this);
        cityListView = findViewById(R.id.city_list);
        letterListView = findViewById(R.id.cityLetterListView);
        // Pad layouts give the letter bar 40 dp top and 10 dp bottom margins.
        if (AppContext.getAppConfig().isPadLayout()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) letterListView.getLayoutParams();
            layoutParams.topMargin = UIUtils.dp2px(this, 40.0f);
            layoutParams.bottomMargin = UIUtils.dp2px(this, 10.0f);
        }
        letterListView.setOnTouchingLetterChangedListener(this);
        cityListView.setOnItemClickListener(this);
        //search
        normalSearchView = findViewById(R.id.device_search_normal);
        normalSearchView.setOnClickListener(this);
        searchBarView = findViewById(R.id.device_search_search);
        cancelView = findViewById(R.id.device_search_cancel);
        cancelView.setOnClickListener(this);
        searchEditText = findViewById(R.id.device_search_search_edit);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (searching) {
                    // An empty query shows an empty list rather than every country.
                    if ("".equals(charSequence.toString())) {
                        adapter.setData(new ArrayList<Map<String, String>>());
                        return;
                    }
                    if (searchResults != null) {
                        searchResults.clear();
                    } else {
                        searchResults = new ArrayList<Map<String, String>>();
                    }
                    // prefix match on the name, skipping letter headers
                    for (Map<String, String> city : cityData) {
                        // Matching ignores case: "sw" keeps "Sweden" and "Switzerland" but not
                        // "Eswatini".
                        if (city.get("name").toLowerCase().startsWith(charSequence.toString().toLowerCase())
                                && !"title".equals(city.get("value").toLowerCase()))
                            searchResults.add(city);
                    }
                    adapter.setData(searchResults);
                    // Scrolls back to the first match after each keystroke.
                    cityListView.setSelection(0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        recommendView = findViewById(R.id.city_recommend);
        // Outside "Change" mode, a non-cancelable tips dialog appears once the views are set up.
        if (type == null || !type.equals("Change")) {
            new CommonAlertDialog.Builder(this)
                                 .setMessage(R.string.splash_country_tips)
                                 .setCancelable(false).setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.splash_country_select_complete:
                // In "Change" mode, the choice reaches the presenter only after the user confirms
                // the tips dialog.
                if (type != null && type.equals("Change")) {
                    new CommonAlertDialog.Builder(this).setMessage(R.string.splash_country_tips).setCancelable(false)
                                                       .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            presenter.onCommitCountry(selectedValue);
                            // If no login password is stored, a phone login starts with empty
                            // credentials, using login type 101 for custom builds and 100
                            // otherwise.
                            if (TextUtils.isEmpty(AppContext.getAccountInfo().getLoginPassword())) {
                                if (AppContext.getAppConfig().isCustomBuild()) {
                                    AppContext.getLoginConfig().setLoginType(101);
                                } else {
                                    AppContext.getLoginConfig().setLoginType(100);
                                }
                                AppContext.getLoginService().login(AppContext.getLoginConfig().getLoginType(), "", "phone", "", ""
                                        , "", UIUtils.getAppVersionName(getApplicationContext()), 1);
                            }
                            // -1 equals Activity.RESULT_OK, which reports success to the caller.
                            SplashCountrySelectActivity.this.setResult(-1);
                            SplashCountrySelectActivity.this.finish();
                        }
                    }).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();
                } else {
                    // On the first-launch path, the value is stored locally and handed to
                    // NameSolution as relay info, and the next page opens before this one
                    // finishes.
                    hideSoftKeyBoard();
                    AlarmDataHelper.saveCountry(this, this.selectedValue);
                    NameSolution.instance().setTcpRelayInfo(LoginModule.P2P_STRATEGY, selectedValue);
                    ActivityHelper.gotoNextPage(this);
                    finish();
                }
                break;
            case R.id.splash_title_left_image:
                finish();
                break;
            case R.id.city_recommend_layout:
                // The recommendation highlights by display name but stores the raw ISO code as the
                // value.
                selectedName = selectedCountryCode;
                selectedValue = countryIso;
                int recommendValue = -1;
                // Keeps the last row whose name matches; recommendValue stays -1 when no row
                // matches.
                for (int i = 0; i < cityData.size(); i++) {
                    if (cityData.get(i).get("name").equals(selectedName))
                        recommendValue = i;
                }
                adapter.setSelectedName(selectedName);
                adapter.setData(cityData);
                cityListView.requestFocusFromTouch();
                cityListView.setSelection(recommendValue);
                // Picking the recommendation during a search also leaves search mode.
                if (searching) {
                    hideSearchPanel();
                }
                completeButton.setClickable(true);
                completeButton.setAlpha(1.0f);
                break;
            case R.id.device_search_normal:
                // Search mode hides the title and shows an empty list until the user types;
                // meanwhile searchResults is primed with the full list.
                searching = true;
                searchBarView.setVisibility(View.VISIBLE);
                normalSearchView.setVisibility(View.GONE);
                cancelView.setVisibility(View.VISIBLE);
                searchEditText.requestFocus();
                showSoftKeyBoard();
                if (searchResults != null) {
                    searchResults.clear();
                } else {
                    searchResults = new ArrayList<Map<String, String>>();
                }
                searchResults.addAll(cityData);
                adapter.setData(new ArrayList<Map<String, String>>());
                titleView.setVisibility(View.GONE);
                break;
            case R.id.device_search_cancel:
                hideSearchPanel();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside "Change" mode every key, back included, is consumed, so the screen can't be left
        // without choosing.
        if (type != null && type.equals("Change"))
            return super.onKeyDown(keyCode, event);
        else
            return true;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Letters that have no header in the list are ignored.
        if (letterIndexMap.get(s) != null) {
            int position = letterIndexMap.get(s);
            cityListView.setSelection(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In search mode the position indexes the filtered list, and the row is then found again
        // in the full list by name (last match). That lets the full list be restored and scrolled
        // to it.
        if (searching && searchResults.size() > 0) {
            selectedName = searchResults.get(position).get("name");
            selectedValue = searchResults.get(position).get("value");
            int positionSearch = -1;
            for (int i = 0; i < cityData.size(); i++) {
                if (cityData.get(i).get("name").equals(selectedName))
                    positionSearch = i;
            }
            adapter.setSelectedName(selectedName);
            adapter.setData(cityData);
            cityListView.requestFocusFromTouch();
            cityListView.setSelection(positionSearch);
            hideSearchPanel();
        } else if (!cityData.get(position).get("value").equals("title")) {
            selectedName = cityData.get(position).get("name");
            selectedValue = cityData.get(position).get("value");
            adapter.setSelectedName(selectedName);
            adapter.setData(cityData);
        }
        // The button is enabled once any name is chosen; nothing here disables it again.
        if (!("").equals(selectedName)) {
            completeButton.setClickable(true);
            completeButton.setAlpha(1.0f);
        }
    }
}
