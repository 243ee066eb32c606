/*
 * Shows a device transfer notice as a banner dialog pinned to the top of the screen, filled from a
 * JSON string passed in the fragment arguments. initData parses the "jsonMsg" argument into the
 * bound views and starts a 7000 ms dismiss timer, which onDestroy cancels. Tapping the banner
 * opens the push target activity supplied by the main provider, carrying the "msgId" argument, and
 * then closes the dialog. The window is styled in onCreate and onStart: full width, content
 * height, top gravity and no dimming.
 */
package com.mm.android.messagemodule.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.mvp.BaseMvpDialogFragment;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.widget.CornerRectImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import provider.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

public class TransferInnerNotifyFragment extends BaseMvpDialogFragment implements View.OnClickListener{

    private CornerRectImageView logoView;
    private TextView companyNameView;
    private TextView timeView;
    private TextView infoView;
    /**
     * Copied from the "msgId" argument and forwarded when the banner is tapped.
     */
    private String msgId;
    /**
     * Posts the auto-dismiss task. It is kept in a field so onDestroy can remove that task.
     */
    private Handler dismissHandler;

    @Override
    protected void initPresenter() {

    }

    /**
     * Requires the arguments to be set and the views from initView to be bound. Keys missing from
     * the JSON fall back to an empty string, or to a device count of 0.
     */
    @Override
    protected void initData() {
        msgId = getArguments().getString("msgId");
        String msg = getArguments().getString("jsonMsg");
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String msgType = "";
            if (jsonObject.has("msgType")) {
                msgType = jsonObject.getString("msgType");
            }
            // Only a msgType equal to "equipmentTransfer", ignoring case, fills the views. Any
            // other or missing type leaves them as inflated, while the timer still runs.
            if ("equipmentTransfer".equalsIgnoreCase(msgType)) {
                String companyImageUrl = "";
                if (jsonObject.has("companyImageUrl")) {
                    companyImageUrl = jsonObject.getString("companyImageUrl");
                }
                String companyName = "";
                if (jsonObject.has("companyName")) {
                    companyName = jsonObject.getString("companyName");
                }
                String companyEmail = "";
                if (jsonObject.has("companyEmail")) {
                    companyEmail = jsonObject.getString("companyEmail");
                }
                String msgTime = "";
                if (jsonObject.has("msgTime")) {
                    msgTime = jsonObject.getString("msgTime");
                }
                int deviceNum = 0;
                if (jsonObject.has("transferDeviceIds")) {
                    // The count is the number of ids in the array; for example, three ids give 3.
                    deviceNum = jsonObject.getJSONArray("transferDeviceIds").length();
                }

                // The same logo drawable is shown while loading, for an empty URL and on failure,
                // so a missing companyImageUrl still shows an image.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.common_maintenance_logo)
                        .showImageForEmptyUri(R.drawable.common_maintenance_logo)
                        .showImageOnFail(R.drawable.common_maintenance_logo)
                        .considerExifParams(true)
                        .build();
                ImageLoader.getInstance().displayImage(companyImageUrl, logoView, options);

                companyNameView.setText(companyName);
                // The email is placed directly in front of the formatted transfer text, which has
                // the device count filled into the string resource.
                infoView.setText(companyEmail + String.format(getResources().getString(StringIds.transfer_x_devices_you), deviceNum));
                // msgTime is in seconds and is scaled to milliseconds, so "1500" becomes 1500000.
                // An empty or non-numeric value throws NumberFormatException, which is caught.
                // This is the last view set, so the other texts are already shown when that
                // happens.
                timeView.setText(TimeUtils.displayTime(getActivity(), Long.parseLong(msgTime)*1000, "HH:mm:ss", "yy/MM/dd HH:mm:ss", "yy/MM/dd HH:mm:ss"));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        // The timer starts after the try block, so it runs even when parsing fails.
        dismissHandler = new Handler();
        dismissHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // dismissAllowingStateLoss avoids an exception if the host state was already saved
                // during the 7000 ms wait.
                TransferInnerNotifyFragment.this.dismissAllowingStateLoss();
            }
        }, 7000);
    }

    @Override
    public void onDestroy() {
        if (dismissHandler != null) {
            // Removing every callback keeps the dismiss task from running after the fragment is
            // destroyed.
            dismissHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        logoView = (CornerRectImageView) view.findViewById(R.id.transfer_logo);
        companyNameView = (TextView) view.findViewById(R.id.transfer_company_name);
        timeView = (TextView) view.findViewById(R.id.transfer_time);
        infoView = (TextView) view.findViewById(R.id.transfer_info);
        view.findViewById(R.id.root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.root) {
            Intent intent = new Intent();
            intent.putExtra("sys_push", true);
            intent.putExtra("msgId", msgId);
            // The target activity class comes from the main provider. The intent carries the
            // "sys_push" flag and the message id.
            intent.setClass(getActivity(), AppContext.getMainProvider().getPushTargetActivityClass());
            startActivity(intent);
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is created, and DialogFragment creates it
        // after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.message_module_transfer_dailog_fragment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // A dim amount of 0 leaves the screen behind the banner undimmed.
        attributes.dimAmount = 0f;
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        attributes.gravity = Gravity.TOP;
        attributes.windowAnimations = R.style.TopDialogAnimation;
        // Changes to the attributes object, such as gravity and animation, are applied to the
        // window only when they are set back here.
        dialogWindow.setAttributes(attributes);
    }
}
