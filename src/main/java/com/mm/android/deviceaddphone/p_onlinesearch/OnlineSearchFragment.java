/*
 * Shows the results of a device search that runs while this screen's view exists. The first
 * onCreateView inflates the layout once, creates a DeviceSearchPresenter, binds the views and
 * starts the search. Later calls reuse the same rootView. The presenter reports back through the
 * SearchResultView callbacks: they switch between the result list and the error layout, or move
 * the add flow to its done or cancel step. Tapping a row passes that row's DeviceSearchInfo to the
 * presenter's addDevice. onDestroyView stops the search.
 */
package com.mm.android.deviceaddphone.p_onlinesearch;

import app.devicesetup.DeviceSearchPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import adapter.DeviceSearchListAdapter;

import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import navigation.DeviceAddNavigator;

import java.util.List;

import app.ui.SearchPresenter;
import app.ui.SearchResultView;

/**
 * The view layer for device search results; user input goes to mPresenter, and the presenter
 * drives what is shown through the SearchResultView methods.
 */
public class OnlineSearchFragment<T extends SearchPresenter> extends BaseMvpFragment<T> implements SearchResultView, View.OnClickListener, AdapterView.OnItemClickListener {

    private DeviceSearchListAdapter adapter;
    private ListView listView;
    private View searchOkLayout;
    private View searchErrorLayout;
    /**
     * Kept across view destruction, so onCreateView can hand back the same inflated tree instead
     * of building a new one and creating a new presenter.
     */
    private View rootView;

    private void initTitleBar(View view) {
        ImageView backButton = (ImageView)view.findViewById(R.id.title_left_image);
        backButton.setBackgroundResource(R.drawable.title_manage_back_btn);
        backButton.setOnClickListener(this);
        ImageView rightImage = (ImageView)view.findViewById(R.id.title_right_image);
        rightImage.setVisibility(View.INVISIBLE);
        TextView titleView = (TextView)view.findViewById(R.id.title_center);
        titleView.setText(StringRes2.dev_device_card_title);
    }

    public static Fragment newInstance() {
        return new OnlineSearchFragment<>();
    }

    @Override
    public void showSearching() {
        // Both layouts are hidden, so neither the list nor the error message shows while the
        // search is still running.
        this.searchOkLayout.setVisibility(View.GONE);
        this.searchErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showResultCount(int count) {
        // A count of 0 shows the error layout; any other count, such as 3, shows the result layout
        // instead.
        if(count == 0) {
            this.searchOkLayout.setVisibility(View.GONE);
            this.searchErrorLayout.setVisibility(View.VISIBLE);
        } else {
            this.searchOkLayout.setVisibility(View.VISIBLE);
            this.searchErrorLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showSearchResults(List<DeviceSearchInfo> devices) {
        // Each call builds a new adapter over the given list and replaces the previous one. The
        // item click listener is set only here, so rows cannot be tapped before results arrive.
        this.adapter = new DeviceSearchListAdapter(this.getActivity(), devices);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    @Override
    public void showSearchEmpty() {
        DeviceAddNavigator.goToDoneStep(this);
    }

    @Override
    public void hideSearching() {
        DeviceAddNavigator.goToCancelStep(this);
    }

    @Override
    protected void initData() {
        ((SearchPresenter)this.mPresenter).startSearch();
    }

    @Override
    protected void initPresenter() {
        // The unchecked cast assumes T accepts a DeviceSearchPresenter.
        this.mPresenter = (T) new DeviceSearchPresenter<>(this);
    }

    @Override
    protected void initView(View view) {
        this.initTitleBar(view);
        this.listView = (ListView)view.findViewById(R.id.device_listview);
        this.searchOkLayout = view.findViewById(R.id.search_ok_layout);
        this.searchErrorLayout = view.findViewById(R.id.search_error_layout);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.title_left_image) {
            this.getActivity().finish();
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resets the base class flag each time a view is handed out, including when the old view
        // is reused.
        this.isDestoryView = false;
        // Reuse the already inflated view and only detach it from its old parent
        if(this.rootView != null) {
            ViewGroup parent = (ViewGroup)this.rootView.getParent();
            if(parent != null) {
                parent.removeView(this.rootView);
            }
        } else {
            // The rest of this branch runs only on first creation. The presenter is created first
            // so that initData has one to start the search on, and initView runs before initData
            // so the layout fields are set before any result can be reported.
            this.rootView = inflater.inflate(R.layout.device_online_layout_phone, container, false);
            this.initPresenter();
            this.initView(this.rootView);
            this.initData();
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        ((SearchPresenter)this.mPresenter).stopSearch();
        // Stops the search before the base class tears the view down.
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter set in showSearchResults, which is also where this
        // listener is installed, so the adapter exists by the time a row is clicked.
        DeviceSearchInfo info = this.adapter.getItem(position);
        ((SearchPresenter)this.mPresenter).addDevice(info);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }
}
