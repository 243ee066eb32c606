/*
 * Lists the user's personal push messages on top of BaseMessageFragment, which supplies the list
 * view, the adapter and messageManager. While the fragment is visible, each new-personal-message
 * event raises a counter shown in a bar, and tapping the bar clears it and reloads. Tapping a row
 * fetches that message's detail and then opens the embedded detail event, the deposit detail
 * activity or DetailActivity. The root view and both request handlers are created once and reused,
 * so repeated onCreateView or load calls do not rebuild them.
 */
package com.mm.android.messagemodule.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.message.adapter.UserPushMessageAdapter;

import com.mm.android.messagemodulephone.p_detail.DepositMessageDetailActivity;
import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniUserPushMessageInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.message.UniMessageEvent;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.widget.CommonTitle;

import provider.AppContext;

import helper.AlarmMessageHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.mm.android.DMSSVDP.R;

public class PersonalMessageFragment extends BaseMessageFragment<UniUserPushMessageInfo> implements AdapterView.OnItemClickListener, View.OnClickListener {
   private TextView newMessageCountView;
   private View newMessageLayout;
   /**
    * Count of new-message events received since the bar was last reset.
    */
   private int newMessageCount;
   /**
    * Handler for requestMessages results. It is created on first use and reused on every later
    * request.
    */
   private LCBusinessHandler messageUpdateHandler;
   /**
    * Handler for requestMoreMessages results, created once in the same way.
    */
   private LCBusinessHandler personalEventHandler;
   View rootView;
   CommonTitle titleBar;

   private void increaseNewMessageCount() {
      ++this.newMessageCount;
      this.updateNewMessageBar(0);
   }

   /**
    * Takes a View visibility value. The update is skipped while the activity is missing or
    * finishing. With a count of 3, for example, 3 is formatted into the string shown in the bar.
    */
   private void updateNewMessageBar(int visibility) {
      if (this.getActivity() != null && !this.getActivity().isFinishing()) {
         if (this.newMessageCountView != null) {
            this.newMessageCountView.setText(String.format(this.getString(R.string.message_message_list_newmsgandclickedupdate), this.newMessageCount));
         }

         if (this.newMessageLayout != null) {
            this.newMessageLayout.setVisibility(visibility);
         }

      }
   }

   /**
    * The bar is hidden before the count is zeroed, so its text still holds the old count while
    * hidden.
    */
   private void resetNewMessageCount() {
      this.updateNewMessageBar(8);
      this.newMessageCount = 0;
   }

   private void registerNewMessageHandler() {
      if (this.personalEventHandler == null) {
         this.personalEventHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
               PersonalMessageFragment.this.handleLoadMoreResult(message);
            }
         };
      }

      this.messageManager.requestMoreMessages(this.personalEventHandler);
   }

   /**
    * After the result is handled, the first adapter item's id is saved as the latest
    * UserPushMessage id for the current user. An empty list saves nothing.
    */
   private void registerUpdateHandler() {
      if (this.messageUpdateHandler == null) {
         this.messageUpdateHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
               PersonalMessageFragment.this.handleRefreshResult(message);
               if (PersonalMessageFragment.this.adapter != null && PersonalMessageFragment.this.adapter.getData() != null && PersonalMessageFragment.this.adapter.getData().size() != 0) {
                  UniMessageInfo latestInfo = PersonalMessageFragment.this.adapter.getData().get(0);
                  AlarmMessageHelper.saveLatestMessageId(UniMessageInfo.MsgType.UserPushMessage.name(), latestInfo.getId(), AppContext.getAccountProvider().getUserId());
               }

            }
         };
      }

      this.messageManager.requestMessages(this.messageUpdateHandler);
   }

   /**
    * Transparent cache colour hint, and common_dividerline drawn as a 1 px divider. Row clicks go
    * to onItemClick.
    */
   private void setupListView(View view) {
      ListView listView = this.listView.getRefreshableView();
      listView.setCacheColorHint(0);
      listView.setDivider(new ColorDrawable());
      listView.setOnItemClickListener(this);
      listView.setDivider(this.getResources().getDrawable(R.drawable.common_dividerline));
      listView.setDividerHeight(1);
   }

   private void initNewMessageViews(View view) {
      this.newMessageCountView = (TextView)view.findViewById(R.id.unknow_message_num);
      this.newMessageLayout = view.findViewById(R.id.unknow_new_layout);
      view.findViewById(R.id.dissmiss).setOnClickListener(this);
      this.newMessageLayout.setOnClickListener(this);
   }

   private void initTitle(View view) {
      this.titleBar = (CommonTitle)view.findViewById(R.id.title);
      if (AppContext.getConfigProvider().isEmbeddedMode()) {
         this.titleBar.setVisibility(View.VISIBLE);
         this.titleBar.initView(0, 0, R.string.setting_system_message);
         this.titleBar.setBackgroundResource(R.color.color_common_all_page_bg);
      } else {
         this.titleBar.setVisibility(View.GONE);
      }

   }

   private void bindViews(View view) {
      this.initTitle(view);
      this.setupListView(view);
      this.initNewMessageViews(view);
   }

   /**
    * Parses the content as JSON and compares msgType case-insensitively, so
    * {"msgType":"EquipmentEntrusting"} gives true. Bad JSON or a missing key prints the stack
    * trace and gives false.
    */
   private boolean isEquipmentEntrustingMessage(String content) {
      boolean result = false;

      try {
         result = "equipmentEntrusting".equalsIgnoreCase((new JSONObject(content)).getString("msgType"));
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return result;
   }

   /**
    * Hides and resets the new-message bar, then calls requestMessages through the reused update
    * handler.
    */
   @Override
   protected void loadMore() {
      this.resetNewMessageCount();
      this.registerUpdateHandler();
   }

   @Override
   protected void refreshData() {
      this.registerNewMessageHandler();
   }

   @Override
   protected int getLayoutResId() {
      return R.layout.message_module_fragment_personal_message;
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == R.id.unknow_new_layout) {
         this.resetNewMessageCount();
         this.hideNotification();
         this.loadMore();
      } else if (id == R.id.dissmiss) {
         this.newMessageLayout.setVisibility(View.GONE);
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The root view is created once and reused; detach it from its previous parent first
      if (this.rootView != null) {
         if (this.rootView.getParent() != null) {
            ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
         }
      } else {
         // The base class inflates the view, and the views are bound only on this first creation.
         this.rootView = super.onCreateView(inflater, container, savedInstanceState);
         this.initData();
         this.bindViews(this.rootView);
      }

      return this.rootView;
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
      this.showProgressDialog(R.layout.common_progressdialog_layout);
      final UniMessageInfo clickedInfo = this.adapter.getItem(position - 1);
      if (clickedInfo != null) {
         LCBusinessHandler detailHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
               PersonalMessageFragment.this.dismissProgressDialog();
               // The result is dropped if the fragment is no longer visible or the handler was
               // canceled. Only what == 1 with arg1 == 0 counts as success.
               if (PersonalMessageFragment.this.isVisible() && !this.isCanceled()) {
                  if (message.what == 1 && message.arg1 == 0) {
                     UniUserPushMessageInfo detailInfo = (UniUserPushMessageInfo)message.obj;
                     // The item is the one captured when it was tapped. detailInfo
                     // only decides the route.
                     UniUserPushMessageInfo item = (UniUserPushMessageInfo)clickedInfo;
                     if (AppContext.getConfigProvider().isEmbeddedMode()) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(PersonalMessageContentFragment.KEY_PUSH_MESSAGE_INFO, item);
                        bundle.putBoolean("personal_message_detail", true);
                        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.PERSONAL_DETAIL_ACTION, bundle);
                     } else if (PersonalMessageFragment.this.isEquipmentEntrustingMessage(detailInfo.getContent())) {
                        Intent intent = new Intent();
                        intent.putExtra("detailContent", detailInfo.getContent());
                        intent.setClass(PersonalMessageFragment.this.getActivity(), DepositMessageDetailActivity.class);
                        PersonalMessageFragment.this.goToActivity(intent);
                     } else {
                        Intent intent = new Intent();
                        intent.setClass(PersonalMessageFragment.this.getActivity(), DetailActivity.class);
                        intent.putExtra("personal_message_detail", true);
                        intent.putExtra(PersonalMessageContentFragment.KEY_PUSH_MESSAGE_INFO, item);
                        PersonalMessageFragment.this.startActivity(intent);
                     }
                  }
               }
            }
         };
         AppContext.getMessageProvider().getUserPushMessageDetail(clickedInfo.getId(), detailHandler);
      }

   }

   @Override
   public void onMessageEvent(BaseEvent event) {
      super.onMessageEvent(event);
      if (this.isVisible()) {
         if (event instanceof UniMessageEvent && "event_message_new_personal_message".equals(event.getCode())) {
            this.increaseNewMessageCount();
         }

      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.registerUpdateHandler();
   }

   @Override
   protected void onDataLoaded(Message message) {
      this.adapter.replaceData((List)message.obj);
      this.adapter.notifyDataSetChanged();
   }

   @Override
   protected CommonSwipeAdapter<UniUserPushMessageInfo> createAdapter(ArrayList<UniUserPushMessageInfo> list) {
      // Each row uses the system-message list item layout.
      return new UserPushMessageAdapter(R.layout.message_module_listitem_sys_msg, list, this.getActivity());
   }

   private void initData() {
   }
}
