/*
 * Shows the account data offered for export: a circular avatar, the country name, the masked email
 * or phone, and the serial numbers of the user's own devices. onCreate calls initView, which finds
 * every view before loadAvatar and loadDeviceList use them. The export button opens
 * UserChangeActivity with a function spec built from 1073741824 and 7. The screen closes on the
 * title back icon or on an EventBus event whose code is "accountInfoExport".
 */
package com.mm.android.usermodule.account;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.adapter.CommonAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import com.mm.android.mobilecommon.entity.user.AccountFunctionSpec;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.BitmapHelper;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.CircleImageView;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.usermodule.bind.UserChangeActivity;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import provider.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountInfoExportActivity extends BaseFragmentActivity implements CommonTitle.OnTitleClickListener, View.OnClickListener {
    private ListView deviceListView;
    private CircleImageView avatarView;
    private TextView countryView, accountView;

    private List<String> snCodes;
    private File thumbFile;
    private UniUserInfo userInfo;
    private CommonAdapter<String> deviceAdapter;
    private List<UniDeviceInfo> devices;

    private Button exportButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_account_info_export);
        initView();
    }

    /**
     * Rebuilds snCodes on each call. Devices with share state 1 are skipped, so only the user's
     * own devices are listed. An empty result gets the localized "none" text as a single
     * placeholder row.
     */
    private void loadDeviceList(){
        snCodes=new ArrayList<>();
        devices = AppContext.getDeviceManager().getAllDevices(false,false);
        for (UniDeviceInfo device:devices){
            if (device.getShareState() == 1) {//分享设备
                continue;
            }
            snCodes.add(device.getSnCode());
        }

        if (snCodes.size()==0){
            snCodes.add(getString(StringRes2.user_account_common_none));
        }

        // The placeholder row is shown without a number. Other rows are numbered from 1, so
        // position 0 with data "ABC" shows "1. ABC".
        deviceAdapter=new CommonAdapter<String>(R.layout.user_module_common_list_item,snCodes,this) {
            @Override
            public void convert(ViewHolder holder, final String data, int position, ViewGroup parent) {
                TextView textView=(TextView) holder.findViewById(R.id.list_item);
                if (getString(StringRes2.user_account_common_none).equals(data)){
                    textView.setText(getString(StringRes2.user_account_common_none));
                }else{
                    textView.setText(String.valueOf((position+1))+". "+data);
                }
            }
        };

        deviceListView.setAdapter(deviceAdapter);
    }

    private void initTitle(){
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.title);
        commonTitle.initView(R.drawable.user_module_title_back, 0, StringRes2.user_account_info_export);
        commonTitle.setOnTitleClickListener(this);
    }

    @Override
    public void onCommonTitleClick(int i) {
        if(i==0){
            finish();
        }
    }

    /**
     * The base class handles the event first. Null events and null codes are ignored, and the code
     * is compared case-insensitively.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (null != event && null != event.getCode() && ("accountInfoExport").equalsIgnoreCase(event.getCode())) {
            finish();
        }
    }

    private void loadAvatar(){
        // The thumbnail name is the user id followed by ".jpg.xxxx" inside the thumb directory. If
        // the file cannot be read, getImage's null result leaves the avatar view unchanged.
        thumbFile = new File(SDCardUtil.getThumbPath(), AppContext.getUserProvider().getUserInfo().getUserId() + ".jpg" + ".xxxx");
        if (!TextUtils.isEmpty(ImageDownloader.Scheme.FILE.wrap(thumbFile.getPath()))) {
            Bitmap bitmap= BitmapHelper.getImage(thumbFile.getPath());
            if (bitmap!=null){
                bitmap=makeCircleBitmap(bitmap);
                avatarView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * The constant 400 is the side of the square output; the circle uses half of it, centre (200,
     * 200) and radius 200. The source is stretched to 400×400 without keeping its aspect ratio. An
     * opaque circle is drawn first, then SRC_IN keeps source pixels only where the circle is, so
     * the corners stay transparent.
     */
    private Bitmap makeCircleBitmap(Bitmap srcBitmap){
        final int radius=400;
        srcBitmap=Bitmap.createScaledBitmap(srcBitmap,radius,radius,true);
        Bitmap outputBitmap = Bitmap.createBitmap(radius,radius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(radius/2, radius/2, radius/2, paint);
        paint.reset();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(srcBitmap, 0, 0,paint);
        return outputBitmap;
    }

    private void initView(){
        initTitle();
        deviceListView = (ListView) findViewById(R.id.account_info_device_list_lv);
        avatarView =  findViewById(R.id.account_info_head_img);
        countryView =  findViewById(R.id.account_info_country_tv);
        accountView = findViewById(R.id.account_info_account_tv);
        exportButton = findViewById(R.id.user_account_apply_export);
        exportButton.setOnClickListener(this);

        userInfo=AppContext.getUserProvider().getUserInfo();
        loadAvatar();

        // Shows "--" when the app provider has no country info. CountryHelper is initialised
        // before the lookup.
        String countryName = "--";
        if (!TextUtils.isEmpty(AppContext.getAppProvider().getCountryInfo(this))) {
            CountryHelper.init(this);
            countryName = CountryHelper.getCountryName(AppContext.getUserProvider().getUserInfo().getCountry());
        }
        countryView.setText(countryName);
        // Prefers the masked email; falls back to the masked phone when the email is empty.
        accountView.setText(!TextUtils.isEmpty(userInfo.getEmail()) ? StringHelper.getSecretEmail(userInfo.getEmail()) : StringHelper.getSecretPhone(userInfo.getPhone()));
        loadDeviceList();
    }

    /**
     * Only the export button is handled; other clicks are ignored.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.user_account_apply_export){
            UserChangeActivity.startWithType(this,AccountFunctionSpec.makeAccountFunctionSpec(1073741824,7));
        }
    }
}
