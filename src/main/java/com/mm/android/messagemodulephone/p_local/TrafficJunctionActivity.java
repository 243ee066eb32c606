/*
 * Detail screen for a vehicle plate recognition alarm, showing a large and a small picture, plate
 * type and number, channel name and time. All data flows through the presenter: initPresenter
 * creates an AlarmDetailPresenter bound to this view, initData hands it the launch intent, and it
 * answers through the ChannelView callbacks. showChannelTip and showChannelCount set the loading
 * state of the big and small pictures, while showChannelSaveResult and showChannelStatus give them
 * local image files. Reload taps ask the presenter for loadFirstPage (big) or loadNextPage
 * (small), and the playback and live buttons forward the intent's "msg" and "linkChannelNums" to
 * the play module.
 */
package com.mm.android.messagemodulephone.p_local;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.LoadImageView;

import java.io.File;

import provider.AppContext;

import app.message.contract.ChannelView;
import app.message.contract.LoadPresenter;

import app.alarm2.AlarmDetailPresenter;

import router.Router;

import com.mm.android.DMSSVDP.R;

/**
 * mPresenter is typed T but is set to an AlarmDetailPresenter in initPresenter through an
 * unchecked cast.
 */
public class TrafficJunctionActivity<T extends LoadPresenter> extends BaseMvpActivity<T> implements ChannelView, View.OnClickListener {

    private LoadImageView bigPicView;
    private LoadImageView smallPicView;
    private TextView carType;
    private TextView carNumber;
    private TextView channelName;
    private TextView msgTime;

    /**
     * Height is width * 9 / 16 in integer math, e.g. a width of 1280 gives 720. Both views need
     * LinearLayout params for the casts to hold.
     */
    private void updateImageHeights() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bigPicView.getLayoutParams();
        layoutParams.height = bigPicView.getMeasuredWidth() * 9 / 16;
        bigPicView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) smallPicView.getLayoutParams();
        layoutParams1.height = smallPicView.getMeasuredWidth() * 9 / 16;
        smallPicView.setLayoutParams(layoutParams1);
    }

    /**
     * The url is a local file path for the big picture; on failure nothing changes here, since
     * state changes come through showChannelTip.
     */
    @Override
    public void showChannelSaveResult(boolean success, String url) {
        if (success) {
            bigPicView.setImageURI(Uri.fromFile(new File(url)));
        }
    }

    /**
     * Same as showChannelSaveResult, but for the small picture.
     */
    @Override
    public void showChannelStatus(boolean success, String url) {
        if (success) {
            smallPicView.setImageURI(Uri.fromFile(new File(url)));
        }
    }

    /**
     * count is a state code for the small picture: 0 shows the image, 1 loading, 2 reload; other
     * values are ignored.
     */
    @Override
    public void showChannelCount(int count) {
        if (count == 0) {
            smallPicView.setShowImg();
        }else if (count == 1) {
            smallPicView.setLoading();
        }else if (count == 2) {
            smallPicView.setReload();
        }
    }

    @Override
    protected void initData() {
        // The whole intent is parsed by the presenter, so mPresenter must already be set by
        // initPresenter.
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.message_module_trafficjunction_detail);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new AlarmDetailPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        ImageView titleLeft = (ImageView) findViewById(R.id.title_left_image);
        titleLeft.setBackgroundResource(R.drawable.title_btn_back);
        // The back arrow goes through onClick, which finishes on the title_left_image id.
        titleLeft.setOnClickListener(this);

        TextView myTitle = (TextView) findViewById(R.id.title_center);
        myTitle.setText(R.string.vehicle_license_recognition);

        carType = (TextView) findViewById(R.id.car_type);
        carNumber = (TextView) findViewById(R.id.car_number);
        channelName = (TextView) findViewById(R.id.channel_name);
        msgTime = (TextView) findViewById(R.id.msg_time);

        bigPicView = (LoadImageView) findViewById(R.id.big_pic);
        smallPicView = (LoadImageView) findViewById(R.id.small_pic);

        bigPicView.setImageViewScaleType(ImageView.ScaleType.FIT_XY);
        smallPicView.setImageViewScaleType(ImageView.ScaleType.FIT_XY);

        // Each picture retries through its own presenter call: big via loadFirstPage, small via
        // loadNextPage.
        bigPicView.setReloadClick(new LoadImageView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                mPresenter.loadFirstPage();
            }
        });

        smallPicView.setReloadClick(new LoadImageView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                mPresenter.loadNextPage();
            }
        });

        findViewById(R.id.playback).setOnClickListener(this);
        findViewById(R.id.live).setOnClickListener(this);
        // The playback button is hidden right after its listener is set, and the live label is
        // replaced.
        findViewById(R.id.playback).setVisibility(View.GONE);
        TextView live_btn_txt = (TextView) findViewById(R.id.live_text);
        live_btn_txt.setText(R.string.view_view);
    }

    @Override
    public void showChannelMessage(String channel, String time) {
        channelName.setText(channel);
        msgTime.setText(time);
    }


    @Override
    public void onClick(View v) {
        // Neither branch finishes this activity, so it stays under the play screen; pushType 0
        // means playback and 2 live.
        if (v.getId() == R.id.title_left_image) {
            finish();
        } else if (v.getId() == R.id.playback) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", getIntent().getStringExtra("msg"));
            bundle.putInt("pushType", 0);
            bundle.putIntArray("linkChannelNums", getIntent().getIntArrayExtra("linkChannelNums"));
            Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity")
                    .with(bundle).navigation();
        } else if (v.getId() == R.id.live) {
            Bundle bundle = new Bundle();
            bundle.putString("msg", getIntent().getStringExtra("msg"));
            bundle.putInt("pushType", 2);
            bundle.putIntArray("linkChannelNums", getIntent().getIntArrayExtra("linkChannelNums"));
            Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity")
                    .with(bundle).navigation();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Pads only; heights are recomputed before super, once the widths have been measured.
        if (AppContext.getInstance().isPad()) {
            updateImageHeights();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void showChannelTip(int tipResId) {
        // tipResId is a state code for the big picture, not a resource id: 0 image, 1 loading, 2
        // reload.
        if (tipResId == 0) {
            bigPicView.setShowImg();
        }else if (tipResId == 1) {
            bigPicView.setLoading();
        }else if (tipResId == 2) {
            bigPicView.setReload();
        }

    }

    @Override
    public void showChannelInfo(String plateNumber, String plateType) {
        // The presenter passes the plate number first and the plate type second.
        carType.setText(plateType);
        carNumber.setText(plateNumber);
    }

}
