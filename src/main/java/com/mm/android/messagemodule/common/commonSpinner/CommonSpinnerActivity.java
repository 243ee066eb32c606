/*
 * Activity form of the spinner list, returning the chosen row positions and the event id through
 * setResult and finish. initIntentData reads extras and builds or reuses the adapter, then
 * initList wires the title bar and row clicks. In face group mode, a tap in multiple mode opens
 * FaceDBSpinnerActivity for that row's channel. The returned groups are stored in faceDbMap by
 * channel, and on finishing, the selection is rebuilt from channels with groups. Adapter state is
 * saved in onSaveInstanceState and restored in onCreate before initIntentData, which then takes
 * its rows from that adapter.
 */
package com.mm.android.messagemodule.common.commonSpinner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.company.NetSDK.NET_OUT_FIND_GROUP_INFO;
import com.mm.android.devicemodule.devicemanager_base.entity.CommonSpinnerItem;
import com.mm.android.messagemodule.phone.FaceDBSpinnerActivity;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import adapter.CommonSpinnerAdapter;

public class CommonSpinnerActivity extends BaseMvpActivity implements CommonSpinnerAdapter.CheckListener {

    private String title;
    /**
     * 是否多选
     */
    private boolean multiSelect;
    //返回的事件id
    private int eventId;
    /**
     * Stays -1 when there is no "from" extra; only 0 turns on the select-all control.
     */
    private int fromSource=-1;

    /**
     * 选中的条目
     */
    private ArrayList<Integer> selectedIds;
    /**
     * 要显示的条目
     */
    private ArrayList<CommonSpinnerItem> items;
    private ListView listView;
    private CommonSpinnerAdapter adapter;

    private TextView rightText;
    /**
     * Mirrors the select-all label: true means the label offers to unselect all.
     */
    private boolean allSelected;

    private boolean isFaceDB = false;

    private NET_OUT_FIND_GROUP_INFO faceDBInfo = null;
    /**
     * Maps channel number to the face groups chosen for it; null if the caller passed no map.
     */
    private HashMap<Integer,ArrayList<FaceDBInfo>> faceDbMap;

    /**
     * Replaces the selection with channels whose group list is non-empty: {1: [g], 2: []} gives
     * [1]. HashMap order leaves the order of ids unspecified.
     */
    private void fillSelectedFaceDbChannels(){
        selectedIds.clear();
        for (Map.Entry<Integer,ArrayList<FaceDBInfo>> entry : faceDbMap.entrySet()) {
            if(entry.getValue().size()>0){
                selectedIds.add(entry.getKey());
            }
        }
    }


    private void finishWithResult(int resultCode){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // In face mode selectedIds is rebuilt before it is packed below, so the caller gets
        // channels with groups, not rows ticked in the list.
        if(isFaceDB){
            bundle.putBoolean("isFaceDB",isFaceDB);
            bundle.putSerializable("mapFaceDBList",faceDbMap);
            fillSelectedFaceDbChannels();//选中已存在人脸组的通道Id,返回给调用者
        }
        bundle.putIntegerArrayList("item_selected_ids", selectedIds);
        bundle.putInt("eventId",eventId);
        intent.putExtras(bundle);
        setResult(resultCode,intent);
        finish();
    }

    /**
     * The tapped row position is passed as the channel number; the picker's answer returns through
     * onActivityResult.
     */
    private void openFaceDbSelect(int channelNum){
        Intent intent = new Intent();
        intent.putExtra("channelNum",channelNum);
        intent.putExtra("faceDBInfo",faceDBInfo);
        intent.putExtra("mapFaceDBList",faceDbMap);
        intent.setClass(this,FaceDBSpinnerActivity.class);
        startActivityForResult(intent,AppDefine.IntentCode.FACEDB_SPINNER_REQUEST_CODE);
    }

    private void initIntentData(){

        Intent intent = getIntent();
        isFaceDB = intent.getBooleanExtra("isFaceDB",false);
        faceDBInfo = (NET_OUT_FIND_GROUP_INFO) getIntent().getSerializableExtra("faceDBInfo");
        faceDbMap = (HashMap<Integer, ArrayList<FaceDBInfo>>) getIntent().getSerializableExtra("mapFaceDBList");

        items = (ArrayList<CommonSpinnerItem>) getIntent().getSerializableExtra("items");
        title = getIntent().getStringExtra("title");
        multiSelect = getIntent().getBooleanExtra("isMutSelect", false);
        eventId = getIntent().getIntExtra("eventId",0);
        if(getIntent().hasExtra("from")){
            fromSource = getIntent().getIntExtra("from",-1);
        }

        // As in the fragment, a non-empty item list wins. Otherwise titles and selected positions
        // are both read without null checks, so callers must supply them.
        if (null != items && items.size() > 0) {
            selectedIds = getCheckedIndices();
        }
        else
        {
            selectedIds = getIntent().getIntegerArrayListExtra("item_selected_ids");
            ArrayList<String> item_titles = getIntent().getStringArrayListExtra("item_titles");
            items = new ArrayList<>();
            for (int i = 0; i < item_titles.size(); i++) {
                CommonSpinnerItem item = new CommonSpinnerItem(item_titles.get(i), i);
                items.add(item);
                if (selectedIds.contains(i)) {
                    item.isChecked = true;
                }
            }

        }
        // After a restore, the rows from the intent are dropped and rebuilt from the adapter, and
        // the selection is recomputed from their flags. So checks made before rotation survive.
        if (adapter == null) {
            adapter = new CommonSpinnerAdapter(items,multiSelect,this);
        } else {
            items = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                items.add((CommonSpinnerItem) adapter.getItem(i));
            }
            selectedIds = getCheckedIndices();
        }
        // Runs for new and restored adapters alike. Registering this activity as CheckListener
        // routes row check changes into onCheckChanged.
        adapter.setFaceDB(isFaceDB);
        if(null != faceDbMap)
            adapter.setFaceDBMap(faceDbMap);
        adapter.setCheckListener(this);
    }

    private void initTitleBar()
    {
        View view = findViewById(R.id.title_layout);
        TextView textView = (TextView) view.findViewById(R.id.title_center);
        textView.setText(title);
        //添加标题长度适配代码
        if (getString(StringIds.push_type_queue_num).equals(title) ||
                getString(StringIds.vehicle_license_recognition).equals(title)) {
            LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // Widens the title to 180 dp for two titles; at a density of 2 this is 360 px.
            textLayoutParams.width = UIUtils.dip2px(this, 180.0F);
            textView.setLayoutParams(textLayoutParams);
        }
        ImageView backImageView = (ImageView) view.findViewById(R.id.title_left_image);
        backImageView.setBackgroundResource(R.drawable.title_back_btn_s);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (multiSelect) {
                    finishWithResult(Activity.RESULT_OK);

                } else {
                    finishWithResult(Activity.RESULT_CANCELED);
                }
            }
        });

        // The select-all control exists only when fromSource is 0; otherwise rightText stays null.
        if(fromSource==0) {
            rightText = (TextView) view.findViewById(R.id.title_right_text);
            rightText.setText(StringIds.device_module_select_all);

            // Counts only rows that are both visible and enabled. With no such rows both counts
            // are 0, and the label starts as unselect all.
            int selectAllCount = 0;
            int checkedCount = 0;
            for (CommonSpinnerItem item:items
                 ) {
                if(item.isVisible && item.isEnable) {
                    selectAllCount++;
                    if(item.isChecked)
                        checkedCount++;
                }
            }
            // This compares the checked visible, enabled rows to the number of visible, enabled
            // rows, as refreshSelectAllText does. For example, 5 such rows all checked show "unselect all".
            if (checkedCount == selectAllCount) {
                rightText.setText(StringIds.device_module_unselect_all);
                allSelected = true;
            } else {
                rightText.setText(StringIds.device_module_select_all);
                allSelected = false;
            }
            // selectedIds is cleared first, so selecting all leaves it holding exactly the
            // visible, enabled positions, and unselecting leaves it empty.
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedIds.clear();
                    if (!allSelected) {
                        for (int i = 0; i < adapter.getCount(); i++) {
                            CommonSpinnerItem spinnerItem2 = (CommonSpinnerItem) adapter.getItem(i);
                            if(spinnerItem2.isVisible && spinnerItem2.isEnable) {
                                spinnerItem2.isChecked = true;
                                selectedIds.add(i);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        rightText.setText(StringIds.device_module_unselect_all);
                        allSelected = true;
                    } else {
                        for (int i = 0; i < adapter.getCount(); i++) {
                            CommonSpinnerItem spinnerItem2 = (CommonSpinnerItem) adapter.getItem(i);
                            if(spinnerItem2.isVisible) {
                                spinnerItem2.isChecked = false;
                                selectedIds.remove(Integer.valueOf(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        rightText.setText(StringIds.device_module_select_all);
                        allSelected = false;
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            // The control is hidden in face mode, where the selection comes from faceDbMap
            // instead.
            if(isFaceDB){
                rightText.setVisibility(View.GONE);

            }
            else {
                rightText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initList() {

        initTitleBar();

        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogHelper.d("blue","1",null);
                // In multiple mode a tap only opens the face group picker, in face mode. Outside
                // it, this listener changes nothing.
                if (multiSelect) {
                    LogHelper.d("blue","2",null);
                    if(isFaceDB){
                        openFaceDbSelect(position);
                    }

                } else {
                    // Single mode checks the tapped row alone and confirms at once, as in the
                    // fragment.
                    int count = adapter.getCount();
                    for (int i = 0; i < count; i++) {
                        CommonSpinnerItem spinnerItem = (CommonSpinnerItem) adapter.getItem(i);
                        if (i == position) {
                            spinnerItem.isChecked = true;
                        } else {
                            spinnerItem.isChecked = false;
                        }
                    }

                    selectedIds.clear();
                    selectedIds.add(position);
                    finishWithResult(Activity.RESULT_OK);
                }
                // Runs after the result in single mode too, since finish does not stop this
                // method.
                if(fromSource==0) {
                    refreshSelectAllText();
                }
            }
        });
    }

    /**
     * True unless some visible, enabled row is unchecked; an empty list counts as all selected.
     */
    private void refreshSelectAllText() {
        boolean allSelect = true;
        for (int i = 0; i < adapter.getCount(); i++) {
            CommonSpinnerItem spinnerItem2 = (CommonSpinnerItem) adapter.getItem(i);
            if(!spinnerItem2.isChecked && spinnerItem2.isVisible && spinnerItem2.isEnable)
            {
                allSelect = false;
                break;
            }
        }

        allSelected = allSelect;
        if (allSelected) {
            rightText.setText(StringIds.device_module_unselect_all);
        } else {
            rightText.setText(StringIds.device_module_select_all);
        }
    }

    /**
     * Positions of checked rows in list order. initIntentData reads it to seed selectedIds.
     */
    public ArrayList<Integer> getCheckedIndices(){
        ArrayList<Integer> checkedIndex = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked) {
                checkedIndex.add(i);
            }
        }

        return checkedIndex;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onCheckChanged(int index, boolean isChecked) {
        if (isChecked) {
            selectedIds.add(index);
        } else {
            selectedIds.remove(Integer.valueOf(index));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only confirmed picker results are taken. A missing channelNum falls back to 0. The
        // channel's list is replaced, and the adapter is refreshed to show it. faceDbMap must be
        // non-null here.
        if(requestCode==AppDefine.IntentCode.FACEDB_SPINNER_REQUEST_CODE&&resultCode== Activity.RESULT_OK){
            ArrayList<FaceDBInfo> faceDbInfos  = (ArrayList<FaceDBInfo>) data.getSerializableExtra("faceDBInfoList");
            int channelNo = data.getIntExtra("channelNum",0);
            faceDbMap.put(channelNo,faceDbInfos);
            adapter.setFaceDBMap(faceDbMap);
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the adapter before initIntentData sends it down the branch that reuses these
        // rows.
        if(savedInstanceState!=null)
        {
            adapter = new CommonSpinnerAdapter(savedInstanceState,this);
        }
        // The layout must be set before initList looks up views.
        setContentView(R.layout.message_module_common_list_for_device_module);
        initIntentData();
        initList();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Mirrors the title back arrow. Returning true consumes the key, so leaving happens only
        // through finishWithResult.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (multiSelect) {
                finishWithResult(Activity.RESULT_OK);

            } else {
                finishWithResult(Activity.RESULT_CANCELED);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keeps the row states that onCreate passes to the adapter constructor on recreation.
        adapter.saveState(savedInstanceState);
    }

    @Override
    protected void initLayout() {

    }
}
