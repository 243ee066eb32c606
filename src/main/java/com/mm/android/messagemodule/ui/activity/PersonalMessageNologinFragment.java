/*
 * Shown in place of the personal message list when the user is not logged in. Its button opens the
 * login activity with slide-in and slide-out transitions, started from the host activity with
 * request code 10086.
 */
package com.mm.android.messagemodule.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseFragment;

import app.resources4.AnimResources;
import com.mm.android.DMSSVDP.R;

import router.Router;

public class PersonalMessageNologinFragment extends BaseFragment {
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.message_module_fragment_no_login, container, false);
      ((TextView)view.findViewById(R.id.tv_login_button)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View clickedView) {
            Router.getInstance().build("/UserModule/activity/LoginActivity").withTransition(AnimResources.message_module_slide_in_right, AnimResources.message_module_slide_out_left).navigation(PersonalMessageNologinFragment.this.getActivity(), 10086);
         }
      });
      return view;
   }
}
