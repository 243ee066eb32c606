/*
 * Provides the video grid's selection UI on top of the inherited video-grid behaviour. One
 * listener handles the title-bar views in the parent fragment and the share, export and delete
 * buttons in a popup menu. The base class calls back into updateSelectionMenu,
 * updateSelectAllButton, updateBottomMenu and createPopupContentView to keep the title bar and
 * count label in step with the inherited selectedPaths. getSnapshotPrefix returns a path prefix
 * chosen by the "type" argument read in onCreate.
 */
package com.mm.android.phone.localfile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.mobilecommon.widget.BubbleTipView;

import app.common.util.ActivityHelper;

public class GridVideoFragment extends BaseVideoFragment {
    private ImageView messageView;
    private ImageView deleteView;
    private ImageView exportView;
    private TextView titleSelect;
    private Button manageButton;
    private TextView cancelText;

    private int fragmentType = -1;

    /**
     * Delete goes through confirmDelete, not a direct delete, and export starts through
     * startExport. Clicks from unmatched views are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (messageView == v) {
                shareSelected();
            } else if (exportView == v) {
                startExport();
            } else if (deleteView == v) {
                confirmDelete();
            } else if (titleSelect == v) {
                toggleSelectAll();
            }  else if (manageButton == v) {
                toggleSelectionMode();
                showShareTip(rootView);
            } else if (cancelText == v) {
                toggleSelectionMode();
            }
        }
    };

    /**
     * Unlike the photo grid, binds cancelText here together with the other title views, so it
     * exists as soon as onCreateView returns.
     */
    private void initTitle() {
        titleSelect = (TextView) getParentFragment().getView().findViewById(R.id.title_select);
        titleSelect.setOnClickListener(clickListener);
        manageButton = (Button) getParentFragment().getView().findViewById(R.id.manage);
        manageButton.setOnClickListener(clickListener);
        cancelText = (TextView) getParentFragment().getView().findViewById(R.id.cancel_text);
        cancelText.setOnClickListener(clickListener);
    }

    /**
     * Shows the bubble once, while the stored share-tip flag is still false, inside
     * video_grid_root of the given view.
     */
    private void showShareTip(View v) {
        if(!DssConfigPreferencesUtils.getInstance(getActivity()).isShowLocalShareTip()) {
            BubbleTipView bubbleTipView = new BubbleTipView(getActivity());
            ViewGroup viewGroup = (ViewGroup) v.findViewById(R.id.video_grid_root);
            bubbleTipView.showBubbleTipAsMarginBottomFullScreen(getResources().getString(R.string.localfile_share_safe_tips), viewGroup, 6, 22, 60);
            DssConfigPreferencesUtils.getInstance(getActivity()).setLocalShareTipFlag(true);
        }
    }

    @Override
    protected View createPopupContentView() {
        View content = getActivity().getLayoutInflater().inflate(R.layout.localfile_manage_menu, null);
        messageView = (ImageView) content.findViewById(R.id.localfile_manage_message);
        exportView = (ImageView) content.findViewById(R.id.localfile_manage_export);
        deleteView = (ImageView) content.findViewById(R.id.localfile_manage_delete);
        messageView.setOnClickListener(clickListener);
        exportView.setOnClickListener(clickListener);
        deleteView.setOnClickListener(clickListener);
        // Export stays visible only when the platform string is exactly "plus"; any other value
        // hides it.
        String appPlatform = ActivityHelper.getAppPlatform(getActivity().getApplicationContext());
        if (!appPlatform.equals("plus")) {
            exportView.setVisibility(View.GONE);
        }
        return content;
    }

    @Override
    protected String getSnapshotPrefix() {
        // Type 2 puts snapshots under "telrilor/". Every other type, including the default -1,
        // uses no prefix.
        if (fragmentType == 2) {
            return "telrilor/";
        }
        return "";
    }

    @Override
    protected void updateBottomMenu(boolean enable) {
        // All three menu buttons share one enabled state, and export is toggled even when it is
        // hidden.
        ActivityHelper.setViewEnabled(messageView, enable);
        ActivityHelper.setViewEnabled(exportView, enable);
        ActivityHelper.setViewEnabled(deleteView, enable);
    }

    /**
     * Edit mode shows select-all, cancel and the count label and hides manage, back and tag;
     * leaving restores them and resets manage's background.
     */
    @Override
    protected void updateSelectionMenu(boolean editMode) {
        if (editMode) {
            titleSelect.setVisibility(View.VISIBLE);
            manageButton.setVisibility(View.GONE);
            cancelText.setVisibility(View.VISIBLE);
            getParentFragment().getView().findViewById(R.id.title_back).setVisibility(View.GONE);
            getParentFragment().getView().findViewById(R.id.video_photo_tag).setVisibility(View.GONE);
            getParentFragment().getView().findViewById(R.id.video_photo_select_count).setVisibility(View.VISIBLE);
            String deleteSelectItemsTitle = this.getString(R.string.local_file_select_count) + "(" + selectedPaths.size() + ")";
            ((TextView) getParentFragment().getView().findViewById(R.id.video_photo_select_count)).setText(deleteSelectItemsTitle);
        } else {
            titleSelect.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            manageButton.setVisibility(View.VISIBLE);
            manageButton.setBackgroundResource(R.drawable.localfile_manage_btn);
            getParentFragment().getView().findViewById(R.id.title_back).setVisibility(View.VISIBLE);
            getParentFragment().getView().findViewById(R.id.video_photo_tag).setVisibility(View.VISIBLE);
            getParentFragment().getView().findViewById(R.id.video_photo_select_count).setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateSelectAllButton(boolean selectAll) {
        // Chooses the button text from the flag and then refreshes the count label, for example
        // "(0)" after everything is cleared.
        if (selectAll) {
            titleSelect.setText(R.string.device_module_select_all);
        } else {
            titleSelect.setText(R.string.device_module_unselect_all);
        }
        String deleteSelectItemsTitle = this.getString(R.string.local_file_select_count) + "(" + selectedPaths.size() + ")";
        ((TextView) getParentFragment().getView().findViewById(R.id.video_photo_select_count)).setText(deleteSelectItemsTitle);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads "type" before super.onCreate so fragmentType is already set when the inherited
        // onCreate runs; if it is missing, the value stays -1 and getSnapshotPrefix returns "".
        if (getArguments() != null) {
            fragmentType = getArguments().getInt("type", -1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base view is created first, and initTitle then binds to the parent fragment's title
        // views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initTitle();
        return view;
    }
}
