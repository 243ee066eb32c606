/*
 * Shows the names a presenter loads for a device as a list, with a placeholder view when there are
 * none. initLayout sets the layout and initView finds the list and the placeholder. initData hands
 * the intent to the presenter, builds the adapter and starts the load, and the presenter answers
 * through showNames; the back image closes the screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import app.device.presenter.DeviceSnPresenter;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import adapter.BellNameAdapter;

import java.util.ArrayList;

import app.contract.LoadPresenter;
import app.contract.NameListView;

public class DeviceAboutDoorBellActivity<T extends LoadPresenter> extends BaseMvpActivity<T> implements NameListView,
        View.OnClickListener
{
    private ListView doorbellList;
    private View emptyView;

    private BellNameAdapter adapter;

    @Override
    protected void initView()
    {
        ImageView backImage = (ImageView) this.findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_btn_back);
        backImage.setOnClickListener(this);

        TextView title = (TextView)findViewById(R.id.title_center);
        title.setText(StringIds.device_function_about_vto);

        doorbellList = (ListView)findViewById(R.id.relative_bell_lv);
        emptyView = findViewById(R.id.no_doorbell);
    }

    @Override
    protected void initLayout()
    {
        setContentView(R.layout.device_module_device_function_about_doorbell);
    }

    @Override
    protected void initData()
    {
        // The intent reaches the presenter before load, and the adapter is built before load too,
        // since showNames fills it.
        mPresenter.dispatchIntentData(this.getIntent());
        adapter = new BellNameAdapter(this, R.layout.device_module_device_function_about_doorbell_item);
        mPresenter.load();
    }

    @Override
    protected void initPresenter()
    {
        mPresenter = (T) new DeviceSnPresenter(this);
    }

    @Override
    public void showNames(ArrayList<String> names)
    {
        adapter.setData(names);
        doorbellList.setAdapter(adapter);
        // An empty list hides the ListView and shows the placeholder; any other size does the
        // reverse.
        if(names.size() == 0){
            doorbellList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            doorbellList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.title_left_image)
        {
            finish();
        }
    }
}
