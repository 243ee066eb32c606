/*
 * Lets the user pick days of the week. dispatchIntentData turns the week name array into
 * SearchResult rows indexed from 0, checking each row whose index is in the incoming usefulDays
 * list. showResults turns the checked rows back into indices and hands them to the view in a new
 * intent. The usefulDays list is shared by both calls and is cleared and refilled on return.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.contract.ResultPresenter;
import app.contract.ResultView;
import app.resources.ArrayRes;
import search.SearchResult;

/**
 * 星期选择
 */
public class WeekDayPresenter<T extends ResultView> extends BasePresenter<T> implements ResultPresenter {

    /**
     * Indices of the checked days. dispatchIntentData replaces it with the list from the intent,
     * so showResults clears and refills that same list.
     */
    private ArrayList<Integer> usefulDays = new ArrayList<>();
    private Context context;

    public WeekDayPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    public void refreshWeekView() {
        mView.get().showNoResult();
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            // The intent must carry usefulDays, since the loop below calls contains on it.
            usefulDays = (ArrayList<Integer>) intent.getSerializableExtra("usefulDays");

            List<SearchResult> searchResultList = new ArrayList<>();
            String[] items = context.getResources().getStringArray(ArrayRes.week);

            SearchResult items0 = null;

            for (int i = 0; i < items.length; i++) {
                items0 = new SearchResult();
                items0.setName(items[i]);
                items0.setIndex(i);
                // Row i is checked when i is in usefulDays. For example, usefulDays [0, 2] checks
                // rows 0 and 2.
                items0.setChecked(usefulDays.contains(i));
                searchResultList.add(items0);
            }

            mView.get().showResults(searchResultList);
            mView.get().showNoResult();
        }
    }

    @Override
    public void showResults(List<SearchResult> results) {

        usefulDays.clear();
        for (SearchResult searchResult : results) {
            if (searchResult.isChecked()) {
                // Only the indices of checked rows are kept. An all-unchecked list sends back an
                // empty usefulDays.
                usefulDays.add(searchResult.getIndex());
            }
        }
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra("usefulDays", usefulDays);
        mView.get().startActivityForIntent(intent);
    }

}
