/*
 * Provides the photo grid's selection UI on top of the inherited image-grid behaviour. One click
 * listener handles two groups of views: the select-all, manage and cancel views in the parent
 * fragment's title bar, and the share and delete buttons in a popup menu. It sends each click to
 * an inherited operation. The base class calls back into onSelectModeChanged,
 * updateSelectAllState, updateMenuState and createPopupContentView, and these swap title-bar views
 * and refresh the selected-count label from the inherited selectedPaths. onCreateView lets the
 * base build its view first and then binds the title views.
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

public class GridPhotoFragment extends BaseImageFragment {
    private ImageView messageView;
    private ImageView deleteView;
    private TextView titleSelect;
    private Button manageButton;
    private int fragmentType = -1;
    private TextView cancelText;

    /**
     * Matches the clicked view by identity against the stored fields, so a click from any other
     * view does nothing. The manage button toggles selection mode and then may show the one-time
     * share tip, whether the mode is being entered or left.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (messageView == v) {
                shareSelected();
            } else if (deleteView == v) {
                deleteSelected();
            } else if (titleSelect == v) {
                toggleSelectAll();
            } else if (manageButton == v) {
                toggleSelectMode();
                showShareTip(rootView);
            } else if (cancelText == v) {
                toggleSelectMode();
            }
        }
    };

    /**
     * Looks the views up in the parent fragment's view, not this fragment's, so the parent must
     * already have a view when onCreateView calls this.
     */
    private void initTitle() {
        titleSelect = (TextView) getParentFragment().getView().findViewById(R.id.title_select);
        titleSelect.setOnClickListener(clickListener);
        manageButton = (Button) getParentFragment().getView().findViewById(R.id.manage);
        manageButton.setOnClickListener(clickListener);
    }

    /**
     * Shows the bubble only while the stored local-share-tip flag is false, then sets the flag to
     * true, so the tip appears once for as long as that preference keeps its value. The view
     * passed in must contain photo_grid_root.
     */
    private void showShareTip(View v) {
        if(!DssConfigPreferencesUtils.getInstance(getActivity()).isShowLocalShareTip()) {
            BubbleTipView bubbleTipView = new BubbleTipView(getActivity());
            ViewGroup viewGroup = (ViewGroup) v.findViewById(R.id.photo_grid_root);
            bubbleTipView.showBubbleTipAsMarginBottomFullScreen(getResources().getString(R.string.localfile_share_safe_tips), viewGroup, 4, 22, 60);
            DssConfigPreferencesUtils.getInstance(getActivity()).setLocalShareTipFlag(true);
        }
    }

    /**
     * Entering edit mode hides the back view and tag and shows select-all, cancel and the count
     * label; leaving reverses this. cancelText is assigned only in createPopupContentView, so that
     * must have run before this is called.
     */
    @Override
    protected void onSelectModeChanged(boolean isEditMode) {
        if (isEditMode) {
            titleSelect.setVisibility(View.VISIBLE);
            cancelText.setVisibility(View.VISIBLE);
            manageButton.setVisibility(View.GONE);
            manageButton.setBackgroundResource(R.drawable.door_palyback_title_cancel);
            getParentFragment().getView().findViewById(R.id.title_back).setVisibility(View.GONE);
            getParentFragment().getView().findViewById(R.id.video_photo_tag).setVisibility(View.GONE);
            getParentFragment().getView().findViewById(R.id.video_photo_select_count).setVisibility(View.VISIBLE);
            // Builds the label as the select-count string followed by the count in parentheses;
            // with 3 selected paths it ends in "(3)".
            String deleteSelectItemsTitle = this.getString(R.string.local_file_select_count) + "(" + selectedPaths.size() + ")";
            ((TextView) getParentFragment().getView().findViewById(R.id.video_photo_select_count)).setText(deleteSelectItemsTitle);
        } else {
            cancelText.setVisibility(View.GONE);
            titleSelect.setVisibility(View.GONE);
            manageButton.setVisibility(View.VISIBLE);
            manageButton.setBackgroundResource(R.drawable.localfile_manage_btn);
            getParentFragment().getView().findViewById(R.id.title_back).setVisibility(View.VISIBLE);
            getParentFragment().getView().findViewById(R.id.title_back).setVisibility(View.VISIBLE);
            getParentFragment().getView().findViewById(R.id.video_photo_tag).setVisibility(View.VISIBLE);
            getParentFragment().getView().findViewById(R.id.video_photo_select_count).setVisibility(View.GONE);
        }
    }

    /**
     * Marks titleSelect as selected to match the flag and refreshes the count, because selecting
     * or clearing all changes selectedPaths.
     */
    @Override
    protected void updateSelectAllState(boolean selectAll) {
        titleSelect.setSelected(selectAll);
        String deleteSelectItemsTitle = this.getString(R.string.local_file_select_count) + "(" + selectedPaths.size() + ")";
        ((TextView) getParentFragment().getView().findViewById(R.id.video_photo_select_count)).setText(deleteSelectItemsTitle);
    }

    @Override
    protected View createPopupContentView() {
        // Inflates with no parent, so the menu root gets no layout params from a container; the
        // base class decides where the popup is shown.
        View content = getActivity().getLayoutInflater().inflate(R.layout.localfile_manage_menu, null);
        // Hides export for photos, leaving only share and delete in the menu.
        content.findViewById(R.id.localfile_manage_export).setVisibility(View.GONE);
        messageView = (ImageView) content.findViewById(R.id.localfile_manage_message);
        deleteView = (ImageView) content.findViewById(R.id.localfile_manage_delete);
        messageView.setOnClickListener(clickListener);
        deleteView.setOnClickListener(clickListener);
        cancelText = (TextView) getParentFragment().getView().findViewById(R.id.cancel_text);
        cancelText.setOnClickListener(clickListener);
        return content;
    }

    @Override
    protected void updateMenuState(boolean enable) {
        // Enables or disables share and delete together from the single flag.
        ActivityHelper.setViewEnabled(messageView, enable);
        ActivityHelper.setViewEnabled(deleteView, enable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the "type" argument before super.onCreate; with no arguments or no such key the
        // value stays -1.
        if (getArguments() != null) {
            fragmentType = getArguments().getInt("type", -1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initTitle();
        return view;
    }


}
