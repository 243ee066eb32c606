/*
 * Shows one temperature alarm. initData hands the intent to a PushEventDetailPresenter, which
 * answers through the SaveResultView callbacks. showMessage fills device and time, and
 * showProgress fills the temperature. showTip and showCount set a picture's loading state, while
 * showLoginResult and showStatus give the downloaded file, for the scene and the target picture
 * respectively.
 */
package com.mm.android.messagemodulephone.p_local;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.LoadImageView;

import app.alarm2.PushEventDetailPresenter;
import app.message.contract.DevicePresenter;
import app.message.contract.SaveResultView;
import com.mm.android.DMSSVDP.R;

/**
 * Body temperature alarm of a local device's push ("msgHolder"): device and channel, time, the
 * temperature, and the scene and target pictures the presenter downloads from the device.
 */
public class AnatomyTempDetectActivity<T extends DevicePresenter> extends BaseMvpActivity<T> implements SaveResultView, View.OnClickListener {
    private TextView deviceText;
    private TextView timeText;
    private TextView tempText;
    /**
     * Filled in initView; every presenter callback below writes to these, so initView must have
     * run before the presenter answers.
     */
    private LoadImageView sceneImage;
    private LoadImageView objectImage;

    @Override
    protected void initLayout() {
        setContentView(R.layout.message_module_anatomytempdetect_detail);
    }

    @Override
    protected void initPresenter() {
        // initData casts mPresenter back to PushEventDetailPresenter, so this must stay that type.
        mPresenter = (T) new PushEventDetailPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        View back = findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        deviceText = (TextView) findViewById(R.id.anatomy_device);
        timeText = (TextView) findViewById(R.id.anatomy_time);
        tempText = (TextView) findViewById(R.id.anatomy_temp);
        sceneImage = (LoadImageView) findViewById(R.id.anatomy_scene_img);
        objectImage = (LoadImageView) findViewById(R.id.anatomy_obj_img);
    }

    @Override
    protected void initData() {
        ((PushEventDetailPresenter) mPresenter).dispatchIntentData(getIntent());
    }

    @Override
    public void onClick(View v) {
        // The only listener set here is the title's back button, so any click closes the screen.
        finish();
    }

    @Override
    public void showMessage(String title, String time) {
        deviceText.setText(title);
        timeText.setText(time);
    }

    @Override
    public void showProgress(String temperature, int tempType) {
        tempText.setText(temperature);
    }

    /** The scene picture's state: 0 shown, 1 loading, 2 not there. */
    @Override
    public void showTip(int state) {
        show(sceneImage, state);
    }

    /** The target picture's state, as for the scene. */
    @Override
    public void showCount(int state) {
        show(objectImage, state);
    }

    @Override
    public void showErrorCode(int state) {
        // Any error code, whatever its value, leaves the target picture in its reload state.
        show(objectImage, 2);
    }

    @Override
    public void showLoginResult(boolean success, String path) {
        showPicture(sceneImage, success, path);
    }

    @Override
    public void showStatus(boolean success, String path) {
        showPicture(objectImage, success, path);
    }

    /**
     * State 1 shows the spinner and 2 the reload mark. 0 and every other value show the image, so
     * a state of 5 also shows the image.
     */
    private static void show(LoadImageView view, int state) {
        if (state == 1) {
            view.setLoading();
        } else if (state == 2) {
            view.setReload();
        } else {
            view.setShowImg();
        }
    }

    private static void showPicture(LoadImageView view, boolean success, String path) {
        if (success) {
            view.setShowImg();
            view.setImageURI(Uri.parse("file://" + path));
        } else {
            // A failed download shows the reload mark instead of a picture.
            view.setReload();
        }
    }
}
