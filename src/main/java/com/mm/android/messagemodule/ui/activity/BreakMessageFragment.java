/*
 * Shows the user's fault messages in a pull-to-refresh list and opens a detail screen for each
 * row. Two loaders fill the list through the shared BreakMessageManager singleton: loadBreakMsgs
 * clears the manager and fetches a first page, and loadBreakMsgsOnRefresh appends the next page
 * while one remains. Each loader builds a handler and a task, then runs the task on one lazily
 * created RxThread. The handler posts the manager's collected beans to onDataLoaded.
 * Message-center events change the solved and appraise values of matching rows in place, and a tip
 * bar counts new messages until it is tapped or dismissed.
 */
package com.mm.android.messagemodule.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.message.BreakMessageInfo;
import com.mm.android.mobilecommon.entity.message.BreakMsgBean;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.widget.CommonTitle;

import app.message.adapter.BreakMessageAdapter;

import provider.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.message.BreakMessageManager;

import com.mm.android.DMSSVDP.R;

/**
 * 故障消息的细化界面展示
 */

public class BreakMessageFragment extends BaseMessageFragment<BreakMsgBean> implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Number formatted into the new-message tip; resetNewMsgCount sets it back to 0 when the tip
     * is hidden.
     */
    private int newMsgCount;

    private RxThread rxThread;
    /**
     * Kept across view re-creation so onCreateView can return the same inflated tree instead of
     * inflating and binding again.
     */
    View rootView;

    private TextView newMsgCountView;
    private View newMsgLayout;

    @Override
    protected int getLayoutResId() {//加载对应的BreakMessageFragment布局
        return R.layout.message_module_fragment_break_message;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onDataLoaded(Message msg) {
        // Both loaders replace msg.obj with BreakMessageManager.collectBeans() before calling
        // this, so the cast matches what they put there; the adapter's whole list is replaced, not
        // appended to.
        List<BreakMsgBean> beans = (List<BreakMsgBean>) msg.obj;
        adapter.replaceData(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected CommonSwipeAdapter<BreakMsgBean> createAdapter(ArrayList<BreakMsgBean> beans) {
        return new BreakMessageAdapter(R.layout.message_module_listitem_break_msg_channel, beans, getActivity());
    }

    @Override
    protected void loadMore() {
        // Hides the tip and zeroes the counter, then reloads; because loadBreakMsgs clears the
        // manager first, this restarts the list rather than adding a page to it.
        resetNewMsgCount();
        loadBreakMsgs();
    }

    @Override
    protected void refreshData() {
        loadBreakMsgsOnRefresh();
    }

    private void resetNewMsgCount() {
        updateNewMsgTip(View.GONE);
        newMsgCount = 0;
    }

    private void bindViews(View view) {

        ((CommonTitle) view.findViewById(R.id.title)).setVisibility(View.GONE);
        ListView pushAutoLoadMoreLstv = listView.getRefreshableView();

        pushAutoLoadMoreLstv.setCacheColorHint(0);
        pushAutoLoadMoreLstv.setDivider(new ColorDrawable());
        pushAutoLoadMoreLstv.setOnItemClickListener(this);

        // This replaces the empty ColorDrawable set just before, so rows end up separated by the
        // common divider line at a height of 1.
        pushAutoLoadMoreLstv.setDivider(getResources().getDrawable(R.drawable.common_dividerline));
        pushAutoLoadMoreLstv.setDividerHeight(1);

        newMsgCountView = (TextView) view.findViewById(R.id.unknow_message_num);
        newMsgLayout = view.findViewById(R.id.unknow_new_layout);

        view.findViewById(R.id.dissmiss).setOnClickListener(this);
        newMsgLayout.setOnClickListener(this);
    }

    private void updateNewMsgTip(int visibility) {
        // Returns early once the activity is gone or finishing, so getString and the view updates
        // are not run without a live host.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (newMsgCountView != null) {
            newMsgCountView.setText(
                    String.format(getString(R.string.message_message_list_newmsgandclickedupdate), newMsgCount)
            );
        }
        if (newMsgLayout != null) {
            newMsgLayout.setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.unknow_new_layout) {
            resetNewMsgCount();
            hideNotification();
            loadMore();

        } else if (id == R.id.dissmiss) {
            // The close button only hides the bar; newMsgCount keeps its value until the next
            // reset.
            newMsgLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so a cached root is detached from its old container
        // before it is returned for reuse.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            bindViews(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        if (rxThread != null) {
            rxThread.uninit();
        }
        super.onDestroy();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Rows whose solved value is "5" do not open the detail screen. The list position is
        // shifted down by one before indexing the adapter, so position 1 maps to item 0.
        if ("5".equals(adapter.getItem(position - 1).getSolved())) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("breakMsgBean", adapter.getItem(position - 1));
        intent.setClass(getActivity(), BreakMsgDetailActivity.class);
        goToActivity(intent);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);

        if (event instanceof MessageCenterEvent) {

            // A rating set elsewhere arrives as a serialized bean under "afterStarSet". Every
            // loaded row with the same id takes its appraise and solved values, and Objects.equals
            // also matches two null ids. The list then redraws once.
            if ("message_star_set_action".equalsIgnoreCase(event.getCode())) {
                BreakMsgBean breakMsgBean = (BreakMsgBean) (((MessageCenterEvent) event).getBundle().getSerializable("afterStarSet"));

                if (breakMsgBean != null && adapter != null) {
                    List<BreakMsgBean> list = adapter.getData();
                    for (BreakMsgBean b : list) {
                        if (Objects.equals(b.getId(), breakMsgBean.getId())) {
                            b.setAppraise(breakMsgBean.getAppraise());
                            b.setSolved(breakMsgBean.getSolved());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // This event carries its bean under "afterNotFixSet" and updates only the solved value
            // of matching rows.
            if ("message_not_fix_action".equalsIgnoreCase(event.getCode())) {
                BreakMsgBean breakMsgBean = (BreakMsgBean) (((MessageCenterEvent) event).getBundle().getSerializable("afterNotFixSet"));

                if (breakMsgBean != null && adapter != null) {
                    List<BreakMsgBean> list = adapter.getData();
                    for (BreakMsgBean b : list) {
                        if (Objects.equals(b.getId(), breakMsgBean.getId())) {
                            b.setSolved(breakMsgBean.getSolved());
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }

        isVisible();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadBreakMsgs();
    }

    private void loadBreakMsgsOnRefresh() {

        // The message code picks the branch: 1 carries a BreakMessageInfo page, 4003 is posted
        // when the manager has no more pages, and any other code shows the empty state only if the
        // list has nothing.
        LCBusinessHandler businessHandler = new LCBusinessHandler(getActivity()) {
            @Override
            public void handleBusiness(Message msg) {
                // Drops results that arrive after the fragment is detached, since the views and
                // resources below need a host.
                if (!isAdded() || getActivity() == null) {
                    return;
                }

                listView.onRefreshComplete();

                switch (msg.what) {
                    case 1://成功
                        BreakMessageInfo info = (BreakMessageInfo) msg.obj;
                        // The page is added without clearing the manager, so collectBeans returns
                        // the earlier pages followed by this one.
                        BreakMessageManager.getInstance().add(info);

                        // The adapter is built on the first successful load by either loader;
                        // later loads only replace its data.
                        if (adapter == null) {
                            adapter = createAdapter(BreakMessageManager.getInstance().collectBeans());
                            listView.setAdapter(adapter);
                        }

                        msg.obj = BreakMessageManager.getInstance().collectBeans();
                        onDataLoaded(msg);

                        // 当刷新时，滚动到上一次位置
                        listView.getRefreshableView().setSelection(selectedPosition);
                        hideEmptyState();
                        break;

                    case 4003://错误
                        // With no more pages, the user gets a short toast built from the error tip
                        // for this code, and the list stays as it was.
                        toast(UniBusinessErrorTip.getErrorTipInt(msg.what), Toast.LENGTH_SHORT);
                        break;
                    default://默认
                        if (adapter == null || adapter.getCount() == 0) {
                            showEmptyState();
                        }
                        break;
                }
            }
        };

        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Page state lives in BreakMessageManager; when it reports no more pages, no
                // request is made.
                if (!BreakMessageManager.getInstance().hasMorePages()) {
                    businessHandler.obtainMessage(4003).sendToTarget();
                } else {
                    String limit = String.valueOf(20);
                    String offset = BreakMessageManager.getInstance().getCurrentPageText();
                    UniUserInfo uniUserInfo = AppContext.getUserProvider().getUserInfo();
                    // The query is keyed by the user's email, or by phone number when the email is
                    // empty, and asks for 20 items from the manager's current offset.
                    String phoneMail = !TextUtils.isEmpty(uniUserInfo.getEmail()) ? uniUserInfo.getEmail() : uniUserInfo.getPhone();
                    BreakMessageInfo info = AppContext.getMessageProvider().queryBreakMessages(limit, offset, phoneMail, 15000);
                    businessHandler.obtainMessage(1, info).sendToTarget();
                }
            }
        };

        if (rxThread == null) {
            rxThread = new RxThread();
        }

        rxThread.createThread(onSubscribe);
    }

    private void loadBreakMsgs() {
        // On top of what the refresh handler does, this handler dismisses the progress dialog,
        // hides the progress bar and makes the list visible before branching.
        LCBusinessHandler businessHandler = new LCBusinessHandler(getActivity()) {
            @Override
            public void handleBusiness(Message msg) {
                if (!isAdded() || getActivity() == null) {
                    return;
                }

                listView.onRefreshComplete();
                dismissProgressDialog();
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                listView.setVisibility(View.VISIBLE);
                switch (msg.what) {
                    case 1:
                        BreakMessageInfo info = (BreakMessageInfo) msg.obj;
                        // An empty page clears any rows still in the adapter and shows the empty
                        // state, so rows from before the reload do not stay on screen.
                        if (info.getBreakMsgBeans().size() > 0) {
                            BreakMessageManager.getInstance().add(info);

                            if (adapter == null) {
                                adapter = createAdapter(BreakMessageManager.getInstance().collectBeans());
                                listView.setAdapter(adapter);
                            }

                            msg.obj = BreakMessageManager.getInstance().collectBeans();
                            onDataLoaded(msg);
                            hideEmptyState();
                        } else {
                            if (adapter != null) {
                                adapter.clearData();
                                adapter.notifyDataSetChanged();
                            }
                            showEmptyState();
                        }
                        break;
                    // For any code other than 1, an error state built from msg.arg1 is shown only
                    // when no rows are loaded; if rows are present, the list stays and the empty
                    // view is hidden.
                    default:

                        if (adapter == null || adapter.getCount() == 0) {
                            showErrorState(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                        } else {
                            hideEmptyState();
                        }
                        break;
                }
            }
        };
        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {

                // Clearing first makes this a full reload: the offset read next is whatever the
                // manager reports right after clearing, and the handler's collectBeans then holds
                // only this page.
                BreakMessageManager.getInstance().clear();

                String limit = String.valueOf(20);
                String offset = BreakMessageManager.getInstance().getCurrentPageText();

                UniUserInfo uniUserInfo = AppContext.getUserProvider().getUserInfo();
                String phoneMail = !TextUtils.isEmpty(uniUserInfo.getEmail()) ? uniUserInfo.getEmail() : uniUserInfo.getPhone();
                BreakMessageInfo info = AppContext.getMessageProvider().queryBreakMessages(limit, offset, phoneMail, 15000);
                businessHandler.obtainMessage(1, info).sendToTarget();
            }
        };

        if (rxThread == null) {
            rxThread = new RxThread();
        }
        rxThread.createThread(onSubscribe);
    }
}
