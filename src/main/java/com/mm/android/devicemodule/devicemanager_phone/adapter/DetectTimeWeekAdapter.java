/*
 * Shows a row of weekday labels, exactly one of which is selected, starting with index 0. A tap on
 * another label moves the selection, restyles the old and new rows through rebinds, and reports
 * the new position to the listener. Styling sets colours both on the RoundTextView and on its
 * delegate, including pressed colours.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import com.mm.android.DMSSVDP.R;

public class DetectTimeWeekAdapter extends BaseSingleTypeAdapter<String, DetectTimeWeekAdapter.DetectTimeWeekViewHolder> {
    /**
     * Must be set before the first tap on an unselected label, because onClick calls it without a
     * null check.
     */
    private OnWeekSelectedListener listener;

    public DetectTimeWeekAdapter(int layoutId) {
        super(layoutId);
    }

    /**
     * Changed only by taps here; it is not checked against the data size.
     */
    private int selectedIndex = 0;

    @Override
    public void bindDataToViewHolder(DetectTimeWeekViewHolder holder, String data, final int position) {
        // For a null or empty label, setText is skipped and the view keeps its earlier text.
        if (StringUtils.notNullNorEmpty(data)) {
            holder.weekText.setText(data);
        }

        // Both styles are applied explicitly because a recycled holder carries the previous row's
        // colours.
        if (selectedIndex == position) {
            applySelectedStyle(holder);
        } else {
            applyUnselectedStyle(holder);
        }

        holder.weekText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label that is already selected does nothing, and no callback is
                // made.
                if (selectedIndex == position) {
                    return;
                }
                // Both indices are marked changed. The rebinds run later and read the updated
                // selectedIndex, so the old row becomes unselected and the new row selected.
                notifyItemChanged(selectedIndex);
                selectedIndex = position;
                notifyItemChanged(selectedIndex);
                listener.onWeekSelected(position);
            }
        });
    }

    /**
     * Normal and pressed backgrounds share one colour, so an unselected label shows no pressed
     * background change.
     */
    private void applyUnselectedStyle(DetectTimeWeekViewHolder holder) {
        holder.weekText.setBackgroundColor(mContext.getResources().getColor(R.color.color_common_all_page_list_bg));
        holder.weekText.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.color_common_all_page_list_bg));
        holder.weekText.getDelegate().setBackgroundColorPressed(mContext.getResources().getColor(R.color.color_common_all_page_list_bg));
        holder.weekText.getDelegate().setTextColorPressed(mContext.getResources().getColor(R.color.color_common_all_tabbar_text_n));
        holder.weekText.setTextColor(mContext.getResources().getColor(R.color.color_common_all_tabbar_text_n));
    }

    /**
     * Selected style uses distinct pressed background and text colours.
     */
    private void applySelectedStyle(DetectTimeWeekViewHolder holder) {
        holder.weekText.setBackgroundColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
        holder.weekText.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
        holder.weekText.getDelegate().setBackgroundColorPressed(mContext.getResources().getColor(R.color.color_common_btn_main_bg_h));
        holder.weekText.setTextColor(mContext.getResources().getColor(R.color.color_common_button_text));
        holder.weekText.getDelegate().setTextColorPressed(mContext.getResources().getColor(R.color.color_common_all_list_bg_h));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public DetectTimeWeekViewHolder buildViewHolder(View view) {
        return new DetectTimeWeekViewHolder(view);
    }

    public static class DetectTimeWeekViewHolder extends BaseViewHolder {

        private RoundTextView weekText;

        public DetectTimeWeekViewHolder(View itemView) {
            super(itemView);
            weekText = itemView.findViewById(R.id.rtv_week);
        }
    }

    public void setListener(OnWeekSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnWeekSelectedListener {
        void onWeekSelected(int position);
    }
}
