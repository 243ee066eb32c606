/*
 * Shows one user push message passed in the arguments under KEY_PUSH_MESSAGE_INFO. onCreate reads
 * it, onCreateView inflates the layout, binds the text views and hides the buy-strategy block, and
 * onViewCreated fills in the title, the formatted time and the content. A click on the
 * buy-strategy text navigates to a route path and a params Bundle stored as tags on that view.
 */
package com.mm.android.messagemodule.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.entity.message.UniUserPushMessageInfo;
import com.mm.android.mobilecommon.utils.TimeUtils;

import com.mm.android.DMSSVDP.R;

import router.Router;

import android.text.TextUtils;

public class PersonalMessageContentFragment extends BaseFragment implements View.OnClickListener {
   /**
    * Bundle key under which callers, such as PersonalMessageFragment, put the serialized
    * UniUserPushMessageInfo.
    */
   public static String KEY_PUSH_MESSAGE_INFO = "userPushMessageInfo";
   private TextView timeView;
   private TextView contentView;
   private UniUserPushMessageInfo pushInfo;
   private TextView titleView;
   /**
    * Tag keys that onClick reads from the clicked view: the route path String and its params
    * Bundle.
    */
   private final int routePathTagId = R.id.message_module_hyperlink_route_path;
   private final int routeParamsTagId = R.id.message_module_hyperlink_route_params;

   /**
    * With no message info, the views keep their layout defaults.
    */
   private void bindData() {
      if (this.pushInfo != null) {
         this.titleView.setText(this.pushInfo.getTitle());
         // Formats the message time, for example as 2020/01/31 08:05:09.
         this.timeView.setText(TimeUtils.long2String(this.pushInfo.getTime(), "yyyy/MM/dd HH:mm:ss"));
         this.contentView.setText(this.pushInfo.getContent());
      }
   }

   private void bindViews(View view) {
      this.titleView = (TextView)view.findViewById(R.id.tv_content_title);
      this.timeView = (TextView)view.findViewById(R.id.tv_content_time);
      this.contentView = (TextView)view.findViewById(R.id.tv_content);
   }

   /**
    * Hides the buy-strategy layout whenever message info is present. With no info, the layout
    * keeps its inflated visibility.
    */
   private void hideBuyStrategy(View view) {
      if (this.pushInfo != null) {
         this.pushInfo.getType();
         View strategyLayout = view.findViewById(R.id.buy_strategy_lv);
         TextView strategyButton = (TextView)view.findViewById(R.id.buy_strategy_tv);
         strategyLayout.setVisibility(8);
      }
   }

   private void initViews(View view) {
      this.bindViews(view);
      this.hideBuyStrategy(view);
   }

   /**
    * Runs in onCreate, so pushInfo is set before onCreateView and onViewCreated use it.
    */
   private void readArguments() {
      if (this.getArguments() != null) {
         this.pushInfo = (UniUserPushMessageInfo)this.getArguments().getSerializable(KEY_PUSH_MESSAGE_INFO);
      }
   }

   @Override
   public void onClick(View view) {
      if (view.getId() == R.id.buy_strategy_tv) {
         String routePath = (String)view.getTag(this.routePathTagId);
         Bundle routeParams = (Bundle)view.getTag(this.routeParamsTagId);
         // Navigation happens only when routePath is not empty and a params Bundle is tagged on
         // the view.
         if (!TextUtils.isEmpty(routePath) && routeParams != null) {
            Router.getInstance().build(routePath).with(routeParams).navigation();
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.readArguments();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.message_module_activity_system_message_content, container, false);
      this.initViews(view);
      return view;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.bindData();
   }
}
