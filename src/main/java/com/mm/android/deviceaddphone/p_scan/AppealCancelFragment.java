/*
 * Runs a form for an appeal-cancel request with two photo slots and a commit button. Each add
 * button opens a photo-source popup and tells the presenter which slot is being filled. The
 * popup's choice comes back as a DMSSCommonEvent, which asks for camera or storage permission and
 * then starts TakePhotoSimple. The resulting bitmap reaches photoHandler, is compressed to JPEG
 * and handed to the presenter. The presenter drives the screen back through the BitmapView
 * callbacks: the two slot images, the commit button's state, and reset.
 */
package com.mm.android.deviceaddphone.p_scan;

import app.devicesetup.UserInfoPresenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.TakePhotoSimple;
import com.mm.android.mobilecommon.widget.popwindow.PopWindowFactory;

import java.io.ByteArrayOutputStream;

import app.ui.BitmapView;
import app.ui.SnapshotPresenter;

/**
 * T is only a compile-time label, because initPresenter always builds a UserInfoPresenter and
 * casts it to T.
 */
public class AppealCancelFragment<T extends SnapshotPresenter> extends BaseMvpFragment<T> implements BitmapView, View.OnClickListener {

    private TextView commitButton;
    private TakePhotoSimple takePhoto;
    private ImageView coverImage;
    private ImageView evidenceImage;

    // Compresses a taken or picked photo to JPEG and hands it to the presenter
    private final Handler photoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                // Only message code 1 is handled; any other code falls through and is dropped.
                case 1:
                    Bitmap bmp = (Bitmap) msg.obj;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // A null bitmap means nothing reaches the presenter, so the slot keeps its old
                    // image.
                    if (bmp != null) {
                        // Quality 70 on the 0–100 JPEG scale trades size for detail, for example
                        // shrinking a full camera frame before upload.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                        byte[] buff = baos.toByteArray();
                        if (buff != null) {
                            // The presenter gets both the encoded bytes and the decoded bitmap, so
                            // it can store one and display the other.
                            mPresenter.onSnapshot(buff,bmp);
                        }
                    }
            }
        }
    };

    public static Fragment newInstance() {
        return new AppealCancelFragment();
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this fragment as its view plus the host activity, so it is
        // created per fragment instance.
        mPresenter = (T) new UserInfoPresenter<>(this, getActivity());
    }

    @Override
    protected void initData() {
        // takePhoto must exist before onActivityResult or the permission callbacks run, since both
        // call it without a null check; photoHandler is how it delivers photos.
        takePhoto = new TakePhotoSimple(getActivity(), photoHandler);
        takePhoto.setFragment(this);
    }

    @Override
    protected void initView(View contentView) {
        TextView title = (TextView) contentView.findViewById(R.id.title_center);
        title.setText(R.string.appeal_cancel);
        ImageView back = (ImageView) contentView.findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        coverImage = (ImageView) contentView.findViewById(R.id.add_device_cover);
        contentView.findViewById(R.id.add_device_cover_add).setOnClickListener(this);
        evidenceImage = (ImageView) contentView.findViewById(R.id.add_evidence);
        contentView.findViewById(R.id.add_evidence_add).setOnClickListener(this);
        commitButton = (TextView) contentView.findViewById(R.id.appeal_commit_btn);
        commitButton.setOnClickListener(this);
        // The commit button starts disabled and greyed out until the presenter calls
        // setVisible(true).
        setVisible(false);
    }

    /**
     * Despite its name, setVisible never hides anything; it only toggles the commit button between
     * enabled at full opacity and disabled at half opacity.
     */
    @Override
    public void setVisible(boolean toVisible) {
        if (toVisible) {
            commitButton.setEnabled(true);
            commitButton.setAlpha(1.0f);
        } else {
            commitButton.setEnabled(false);
            commitButton.setAlpha(0.5f);
        }
    }

    /**
     * reset leaves the screen by popping the back stack.
     */
    @Override
    public void reset() {
        getFragmentManager().popBackStack();
    }

    /**
     * showBitmap fills the first slot (cover) and showThumbnail the second (evidence), matching
     * the indices 0 and 1 sent through setProgress.
     */
    @Override
    public void showBitmap(Bitmap bitmap) {
        coverImage.setImageBitmap(bitmap);
    }

    @Override
    public void showThumbnail(Bitmap bitmap) {
        evidenceImage.setImageBitmap(bitmap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result before the superclass, because the camera and gallery
        // requests were started through its goCamera and goPictures.
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            getFragmentManager().popBackStack();
        } else if (id == R.id.add_device_cover_add) {
            if (getActivity() != null) {
                PopWindowFactory popWindowFactory = new PopWindowFactory();
                popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION5);
                // Index 0 marks the cover slot as the target, so the next photo delivered to
                // onSnapshot belongs there.
                mPresenter.setProgress(0);
            }
        } else if (id == R.id.add_evidence_add) {
            if (getActivity() != null) {
                PopWindowFactory popWindowFactory = new PopWindowFactory();
                popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION5);
                // Index 1 marks the evidence slot; it must be set before the photo arrives,
                // otherwise it lands in the last chosen slot.
                mPresenter.setProgress(1);
            }
        } else if (id == R.id.appeal_commit_btn) {
            // Submitting is left to the presenter; the button can only be clicked once
            // setVisible(true) has enabled it.
            mPresenter.save();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.appeal_cancel_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        // capture runs on every view teardown, before the superclass destroys the view.
        mPresenter.capture();
        super.onDestroyView();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            // getString, getAppName and the permission requests all need an attached activity, so
            // events arriving after detach are ignored.
            if (getActivity() == null) {
                return;
            }
            if (DMSSCommonEvent.POPWINDOW_FROM_PHOTOGRAPH.equals(event.getCode())) {
                // The app's name is inserted into the tip text, so the permission prompt names the
                // app asking.
                String format = String.format(
                    getString(R.string.permission_camera_appeal_cancel_tips),
                    UIUtils.getAppName(getActivity()));
                PermissionExtKt.requestCameraPermission(
                    getActivity(),
                    format,
                    isGranted -> {
                        if (isGranted) {
                            takePhoto.goCamera();
                        } else {
                            toast(R.string.permission_refused_tips);
                        }
                        // The callback is a Kotlin function type, so the Java lambda must return
                        // something; null stands in for Unit.
                        return null;
                    }
                );
            } else if (DMSSCommonEvent.POPWINDOW_FROM_PICTUIRES.equals(event.getCode())) {
                String format1 = String.format(
                    getString(R.string.permission_storage_picture_appeal_cancel_tips),
                    UIUtils.getAppName(getActivity()));
                PermissionExtKt.requestStoragePermission(
                    getActivity(),
                    format1,
                    isGranted -> {
                        if (isGranted) {
                            takePhoto.goPictures();
                        } else {
                            toast(R.string.permission_refused_tips);
                        }
                        return null;
                    }
                );
            }
        }
    }
}
