package com.mm.android.phone.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;

import provider.AppContext;

/**
 * Shows one page of the app in a screen of its own, over the main screen: the "index_type" extra
 * picks the page and the "index_params" bundle becomes its arguments. The types its callers
 * start it with:
 * <ul>
 * <li>0 the live view (preview page) of the channels or group in the bundle</li>
 * <li>3 the door station page of a door call</li>
 * <li>4 the alarm box page of the "telriLorInfo" device</li>
 * <li>5 the cloud storage page, 10 its login page ("from"), 11 the cloud storage plans to buy,
 * 12 the cloud records of one channel, 13 the cloud playback of one record</li>
 * <li>6 the local files (snapshots and recordings)</li>
 * <li>8 the settings page</li>
 * <li>14 the page of the access control device in "device"</li>
 * </ul>
 * A type with no page closes the screen at once.
 */
public class ContainActivity extends BaseMvpFragmentActivity {

    @Override
    protected void initLayout() {
        setContentView(R.layout.common_fragment_activity);
    }

    @Override
    protected void initData() {
        int indexType = getIntent().getIntExtra("index_type", -1);
        Bundle params = getIntent().getBundleExtra("index_params");
        if (params == null) {
            params = new Bundle();
        }
        Fragment page = pageFor(indexType, params);
        if (page == null) {
            finish();
            return;
        }
        if (page.getArguments() == null) {
            page.setArguments(params);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, page)
                .commitAllowingStateLoss();
    }

    /** The page of the type, or null for a type with no page. */
    private Fragment pageFor(int indexType, Bundle params) {
        switch (indexType) {
            case 0:
                return AppContext.getMainProvider().createPreviewFragment(params);
            case 3:
                return AppContext.getMainProvider().createSearchPage(params);
            case 4:
                return AppContext.getFragmentProvider().getTelriLorFragment();
            case 5:
                return AppContext.getMainProvider().getCloudStorageFragment();
            case 6:
                return AppContext.getMainProvider().getLocalFileFragment();
            case 8:
                return AppContext.getMainProvider().createDeviceListFragment(params);
            case 10:
                return AppContext.getMainProvider().getCloudStorageLoginFragment();
            case 11:
                return AppContext.getMainProvider().getCloudStorageCreateListFragment();
            case 12:
                return AppContext.getMainProvider().getCloudRecordQueryFragment();
            case 13:
                return AppContext.getMainProvider().getCloudPlaybackFragment();
            case 14:
                return AppContext.getFragmentProvider().getAccessControlFragment();
            default:
                return null;
        }
    }
}
