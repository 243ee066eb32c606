/*
 * Runs a help-topic search screen: typing a keyword and pressing the keyboard's search action
 * sends the trimmed text and the app language to the presenter. The presenter answers through
 * showSearchResults or onSearchFinished. Each answer is filtered into per-category rows, and the
 * screen switches between three mutually exclusive panels: the default tip, the result list and
 * the no-result view. Tapping a row opens WebViewActivity with that category and the current
 * keyword, while clearing the field restores the tip panel.
 */
package com.mm.android.phone.help;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.WebViewActivity;
import com.mm.android.mobilecommon.entity.HelperSearchResultInfo;
import com.mm.android.mobilecommon.entity.HelperSearchResultWrap;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.SimpleTextChangedListener;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;
import com.mm.android.phone.adapter.HelperSearchAdapter;

import java.util.ArrayList;
import java.util.List;

import app.cloud.auth.HelperSearchView;
import app.cloud.auth.AccountPresenter;

import app.presenter.DeviceSearchPresenter;

import app.common.util.ActivityHelper;

public class NewHelperSearchActivity<T extends AccountPresenter> extends BaseMvpActivity<T> implements HelperSearchView {
    /**
     * Category keys matched case-insensitively against each result wrapper's type in
     * convertResults; they are also the switch labels in getHelperTitle.
     */
    private static final String HELP_FAQ = "help_FAQ";
    private static final String HELP_DEVICE = "help_Device";
    private static final String HELP_ACCOUNT_MANAGEMENT = "help_AccountManagement";

    private ClearPasswordEditText searchEdit;
    private RecyclerView searchResultView;
    private LinearLayout defaultTipView;
    private RoundTextView cancelView;
    private View noResultView;

    /**
     * Created in bindEvent, so bindEvent must run before any result arrives or any row click is
     * handled.
     */
    private HelperSearchAdapter adapter;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_new_helper_search);
    }

    @Override
    public void initView() {
        searchEdit = (ClearPasswordEditText) findViewById(R.id.cpet_helper_search_search_edit);
        // Makes the soft keyboard show a search key, whose action id onEditorAction checks for.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchResultView = (RecyclerView) findViewById(R.id.rv_search_result);
        defaultTipView = (LinearLayout) findViewById(R.id.ll_default_tip);
        cancelView = (RoundTextView) findViewById(R.id.tv_cancel);
        noResultView = findViewById(R.id.ll_no_search_result);

    }

    @Override
    public void initData() {
        showSoftInputFromWindow(searchEdit);
    }

    @Override
    protected void initPresenter() {
        // The presenter is created here and cast to the activity's type parameter; the activity
        // passes itself as both context and HelperSearchView.
        mPresenter = (T) new DeviceSearchPresenter<>(this, this);
    }

    @Override
    public void bindEvent() {
        searchResultView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HelperSearchAdapter(this, R.layout.adapter_helper_search_reslut);
        searchResultView.setAdapter(adapter);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        searchEdit.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an emptied field changes the panels; typing never triggers a search, which
                // happens only through the keyboard search action.
                if (s.length() <= 0) {
                    setDefaultTipVisible(true);
                    searchResultView.setVisibility(View.GONE);
                    noResultView.setVisibility(View.GONE);
                }
            }
        });
        cancelView.setOnClickListener(v -> onCancelClicked(v));
        adapter.setOnItemClickListener((view, position) -> onResultItemClick(view, position));
    }


    /**
     * Blank or whitespace-only input is ignored, so no request is sent for it.
     */
    private boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyText = searchEdit.getText().toString().trim();
            if (StringUtils.notNullNorEmpty(keyText)) {
                String language = ActivityHelper.getLanguage(this);
                mPresenter.verifyAccount(keyText, language);
            }
        }
        // Returning false leaves the event unconsumed, so the editor's default handling for the
        // action still runs.
        return false;
    }

    private void onCancelClicked(View view) {
        hideSoftKeyBoard();
        finish();
    }

    /**
     * The row's title and type come from the adapter at the tapped position.
     */
    private void onResultItemClick(View view, int position) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("webHelpDocumentTitle", adapter.getData(position).getResultText());
        intent.putExtra("webHelpDocumentType", adapter.getData(position).getResultType());
        // The keyword is read again at click time, so text edited after the search is what gets
        // passed on.
        intent.putExtra("webHelpDocumentKeyword", searchEdit.getText().toString().trim());
        goToActivity(intent);
    }

    /**
     * A null list and a list that filters down to nothing both end in the no-result panel; only a
     * non-empty filtered list replaces the adapter data.
     */
    @Override
    public void showSearchResults(List<HelperSearchResultWrap> results) {
        if (results != null) {
            List<HelperSearchResultInfo> resultInfos = convertResults(results);
            if (resultInfos != null && resultInfos.size() > 0) {
                showNoResultState(false);
                adapter.refreshDatas(resultInfos);
            } else {
                showNoResultState(true);
            }
        } else {
            showNoResultState(true);
        }
    }

    /**
     * Unconditionally switches to the no-result panel, independent of any results shown before.
     */
    @Override
    public void onSearchFinished() {
        showNoResultState(true);
    }

    // Only account management, device and FAQ categories with hits are listed.
    private List<HelperSearchResultInfo> convertResults(List<HelperSearchResultWrap> results) {
        List<HelperSearchResultInfo> resultInfos = new ArrayList<>();
        if (results != null && results.size() > 0) {
            for (HelperSearchResultWrap resultWrap : results) {
                String helpType = resultWrap.getHelperTyep();
                // The count arrives as a string and is parsed here, so a wrapper is kept only when
                // it parses to a positive number. For example, type "help_FAQ" with count "3"
                // becomes a row with the FAQ title, while count "0" is dropped.
                int count = Integer.parseInt(resultWrap.getCount());
                if (count > 0 && (HELP_ACCOUNT_MANAGEMENT.equalsIgnoreCase(helpType)
                        || HELP_DEVICE.equalsIgnoreCase(helpType) || HELP_FAQ.equalsIgnoreCase(helpType))) {
                    resultInfos.add(new HelperSearchResultInfo(getHelperTitle(helpType), count, helpType));
                }
            }

        }
        return resultInfos;
    }

    /**
     * Maps a category key to a localized title and falls back to the generic help string for
     * unknown keys.
     */
    private String getHelperTitle(String helpType) {
        String defValue = getString(R.string.fun_help);
        // The matching here is case-sensitive, unlike the filter in convertResults. A kept type
        // "help_faq" therefore falls through to the generic help title.
        switch (helpType) {
            case "help_Access":
                defValue = getString(R.string.default_page_tip_access);
                break;
            case "help_Device":
                defValue = getString(R.string.fun_dev_manage);
                break;
            case "help_FAQ":
                defValue = getString(R.string.faq_text);
                break;
            case "help_Playback":
                defValue = getString(R.string.fun_playback);
                break;
            case "help_Favorites":
                defValue = getString(R.string.fun_favorite);
                break;
            case "help_Door":
                defValue = getString(R.string.fun_help_door);
                break;
            case "help_Message":
                defValue = getString(R.string.bottom_bar_message);
                break;
            case "help_AccountManagement":
                defValue = getString(R.string.user_account_manager);
                break;
            case "help_Alarm":
                defValue = getString(R.string.fun_alarm_box);
                break;
            case "help_Preview":
                defValue = getString(R.string.fun_preview);
                break;
            case "help_Files":
                defValue = getString(R.string.fun_local_files);
                break;
            case "help_Home":
                defValue = getString(R.string.bottom_bar_index);
                break;
        }
        return defValue;
    }

    /**
     * Called when the field is emptied; it only toggles the tip panel and leaves the other two
     * panels to the caller.
     */
    public void setDefaultTipVisible(boolean show) {
        if (show) {
            defaultTipView.setVisibility(View.VISIBLE);
        } else {
            defaultTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Always hides the tip panel first so that it never shows together with results or the
     * no-result view.
     */
    public void showNoResultState(boolean show) {
        defaultTipView.setVisibility(View.GONE);
        if (show) {
            noResultView.setVisibility(View.VISIBLE);
            searchResultView.setVisibility(View.GONE);
        } else {
            searchResultView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
            // Dropping focus and the keyboard lets the newly shown result list be seen without the
            // keyboard covering it.
            searchEdit.clearFocus();
            hideSoftKeyBoard();
        }
    }
}
