/*
 * Lists the ringtones a presenter supplies, lets the user preview one and saves the checked one.
 * initData hands the intent to the presenter, builds the adapter and calls switchStream. The
 * presenter answers with showRings, or with showEmpty, which closes the screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;

import app.contract.PlayerPresenter;
import app.contract.RingsView2;

import app.device.presenter.RingSoundPresenter2;

import adapter.RingsSelectAdapter;

public class DeviceAboutRingToneActivity<T extends PlayerPresenter> extends BaseMvpActivity<T> implements RingsView2,
        View.OnClickListener, RingsSelectAdapter.RingListener
{
    private ListView ringtoneList;
    private View emptyView;
    private RingsSelectAdapter adapter;

    @Override
    public void showRings(ArrayList<RingsInfo> rings)
    {
        // An empty list still sets the adapter, but the placeholder is shown instead of the list.
        adapter.setData(rings);
        ringtoneList.setAdapter(adapter);
        if(rings.size() == 0){
            ringtoneList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            ringtoneList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView()
    {
        ImageView backImage = (ImageView) this.findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_btn_back);
        backImage.setOnClickListener(this);

        TextView tv = (TextView) findViewById(R.id.title_right_text);
        tv.setVisibility(View.VISIBLE);
        tv.setText(StringIds.common_save);
        tv.setOnClickListener(this);

        TextView title = (TextView)findViewById(R.id.title_center);
        title.setText(StringIds.device_function_about_ringtone);

        ringtoneList = (ListView)findViewById(R.id.ringtone_lv);
        emptyView = findViewById(R.id.no_ringtone);
    }

    /**
     * Presenter callback for the case with nothing to show; this screen simply closes.
     */
    @Override
    public void showEmpty()
    {
        finish();
    }

    @Override
    protected void initLayout()
    {
        setContentView(R.layout.device_module_device_function_about_ringtone);
    }

    @Override
    protected void initData()
    {
        mPresenter.dispatchIntentData(this.getIntent());
        adapter = new RingsSelectAdapter(this, R.layout.device_module_device_function_about_ringtone_list_item, this);
        // The adapter is built before switchStream so that showRings has it to fill.
        mPresenter.switchStream();
    }

    @Override
    protected void initPresenter()
    {
        mPresenter = (T)new RingSoundPresenter2(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.title_left_image)
        {
            finish();
        }
        else if (v.getId() == R.id.title_right_text)
        {
            // Save sends the index of the first checked ring, in adapter order, to setSpeed. If
            // none is checked, nothing is sent and the screen stays open.
            for (RingsInfo item : adapter.getData())
            {
                if(item.isChecked())
                {
                    mPresenter.setSpeed(item.getIndex());
                    break;
                }
            }
        }
    }

    @Override
    public void onRingSelected(RingsInfo ring)
    {
        // Tapping an unchecked ring plays it by index as a preview; a checked ring or null does
        // nothing here.
        if(ring == null || !ring.isChecked())
        {
            if(ring != null)
            {
                mPresenter.play(ring.getIndex());
            }
            return;
        }
    }
}
