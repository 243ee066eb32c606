/*
 * Inflates the two-tab local file layout and keeps the photo and video tab views. The selected tab
 * decides which grid fragment fills local_file_content. showTab marks exactly one tab selected and
 * swaps in a new grid page through the child fragment manager, so the tab state and the shown page
 * stay in step.
 */
package com.mm.android.phone.localfile.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;
import com.mm.android.phone.localfile.GridPhotoFragment;
import com.mm.android.phone.localfile.GridVideoFragment;

/**
 * The local files page: the phone's snapshots and recordings under two tabs. The grid pages use
 * this page's title bar (back, tabs, manage, select all, cancel, the selection count); the photo
 * tab is shown first.
 */
public class LocalFileFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onViewCreated; both tabs serve as click targets and as the values showTab compares
     * against.
     */
    private View photoTab;
    private View videoTab;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.localfile_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.title_back).setOnClickListener(this);
        photoTab = view.findViewById(R.id.local_file_photo_tab);
        videoTab = view.findViewById(R.id.local_file_video_tab);
        photoTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        // After recreation the child fragment manager restores its last page itself, so a fresh
        // photo page is added only on first creation.
        if (savedInstanceState == null) {
            showTab(photoTab);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            requireActivity().finish();
        } else if (!v.isSelected()) {
            showTab(v);
        }
    }

    private void showTab(View tab) {
        photoTab.setSelected(tab == photoTab);
        videoTab.setSelected(tab == videoTab);
        // Any view other than the photo tab gets the video page; only the two tabs reach this
        // point.
        Fragment page = tab == photoTab ? new GridPhotoFragment() : new GridVideoFragment();
        // commitNow applies the swap at once, so the new page is in place before the click
        // returns.
        getChildFragmentManager().beginTransaction().replace(R.id.local_file_content, page).commitNow();
    }
}
