/*
 * Implements the date bar of the playback screen: it shows a date string and a record-type label
 * whose colour depends on a numeric type, with optional previous/next arrows and a drop-down arrow
 * that callers reveal. Taps on the arrows and the info area are forwarded to a
 * DateControlListener. Because onClick calls the listener without a null check, setListener must
 * be called before the user can tap. Repeated taps caught by the fast-double-click guard are
 * dropped before they reach the listener.
 */
package com.mm.android.playphone.playback.camera.controlviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.DMSSVDP.R;

public class PBDateControlView extends BaseView {
    private ImageView previousView;
    private ImageView nextView;
    private TextView dateText;
    private TextView recordTypeText;
    private ImageView dateDownView;
    private View infoView;
    private DateControlListener listener;
    /**
     * Stored by initView.
     */
    Context context;


    public PBDateControlView(Context context) {
        super(context);
        initView(context);
    }

    public PBDateControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PBDateControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.play_playback_date_control, this);
        findViews();
    }

    /**
     * The arrows start hidden and appear only after showPrevNext; the drop-down arrow's visibility
     * is changed only by showDateArrow.
     */
    private void findViews() {
        infoView = findViewById(R.id.info_view);
        previousView = (ImageView) findViewById(R.id.previous_img);
        nextView = (ImageView) findViewById(R.id.next_img);
        dateText = (TextView) findViewById(R.id.date_txt);
        recordTypeText = (TextView) findViewById(R.id.record_type_txt);
        dateDownView = (ImageView) findViewById(R.id.date_down_iv);
        previousView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        infoView.setOnClickListener(this);
        previousView.setVisibility(View.GONE);
        nextView.setVisibility(View.GONE);
    }


    public void resetDateStyle() {
        // Sets a fixed 12sp size and the tab-bar text colour, which undoes any other size or
        // colour applied to the date text.
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        dateText.setTextColor(getResources().getColor(R.color.color_common_all_tabbar_text_n));
    }

    public void hideRecordType() {
        recordTypeText.setVisibility(View.GONE);
    }

    public void showDateArrow() {
        dateDownView.setVisibility(View.VISIBLE);
    }
    public void showPrevNext() {
        previousView.setVisibility(View.VISIBLE);
        nextView.setVisibility(View.VISIBLE);
    }

    /**
     * @param colorType 录像类型颜色；－1：全部 0：普通 1：告警 2：动检 3~5：智能.
     */
    public void setDateInfo(String date, String type, int colorType) {
        // A null or empty type leaves the label's text and colour as they were, but the date is
        // still updated; a colorType outside -1 to 5 updates the text and keeps the previous
        // colour.
        if (!TextUtils.isEmpty(type)) {
            recordTypeText.setText(type);
            switch (colorType) {
                case -1:
                    recordTypeText.setTextColor(getResources().getColor(R.color.color_common_control_all_video_bg_60));
                    break;
                case 0:
                    recordTypeText.setTextColor(getResources().getColor(R.color.color_common_control_normal_video_bg));
                    break;
                case 1:
                    recordTypeText.setTextColor(getResources().getColor(R.color.color_common_control_alarm_video_bg));
                    break;
                case 2:
                    recordTypeText.setTextColor(getResources().getColor(R.color.color_common_control_motion_detect_video_bg));
                    break;
                case 3:
                    // Types 3, 4 and 5 all use the same smart-video colour.
                    recordTypeText.setTextColor(getResources().getColor(R.color.color_common_control_smart_video_bg));
                    break;
                case 4:
                    recordTypeText.setTextColor(getResources().getColor(R.color.color_common_control_smart_video_bg));
                    break;
                case 5:
                    recordTypeText.setTextColor(getResources().getColor(R.color.color_common_control_smart_video_bg));
                    break;
            }
        }
        dateText.setText(date);
    }

    public void setNextEnabled(boolean value) {
        // Only the next arrow has an enable setter here; the previous arrow keeps whatever state
        // it has.
        UIUtils.setEnabledWithAlpha(value, nextView);

    }

    @Override
    public void onClick(View view) {
        // Taps that UIUtils.isFastDoubleClick reports as repeats within its 1000 ms window return
        // early, so the listener is not called twice for a quick double tap.
        if (UIUtils.isFastDoubleClick(1000L)) {
            return;
        }
        int id = view.getId();
        if (R.id.previous_img == id) {
            listener.previous();
        } else if (R.id.next_img == id) {
            listener.next();
        } else if (R.id.info_view == id) {
            listener.onInfoClick();
        }
    }


    public void setListener(DateControlListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the three taps routed by onClick: previous arrow, next arrow and the info area.
     */
    public interface DateControlListener {
        void previous();

        void next();

        void onInfoClick();

    }
}
