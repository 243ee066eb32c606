/*
 * Renders each open-source library as a row with its name, licence and a yes/no modified marker. A
 * header appears only above the first row, and the background colour alternates from row to row.
 * Tapping the name opens the licence URL, and tapping the licence opens the modify URL, each in a
 * web-view screen titled with the tapped text. A null or empty URL makes the tap do nothing.
 */
package com.mm.android.phone.opensource.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.CommonWebViewActivity;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.utils.StringUtils;

import opensource.OpenSourceLibrary;

public class OpenSourceAdapter extends BaseSingleTypeAdapter<OpenSourceLibrary, OpenSourceAdapter.OpsenSourceViewHolder>{

	public OpenSourceAdapter(int layoutId) {
		super(layoutId);
	}

	@Override
	public void bindDataToViewHolder(final OpsenSourceViewHolder holder, final OpenSourceLibrary library, int position) {

		// The header depends on position, not data, so it must be hidden explicitly at other
		// positions. Otherwise a recycled first-row view would carry the header elsewhere.
		if(position == 0){
			holder.getTitleLayout().setVisibility(View.VISIBLE);
		}else{
			holder.getTitleLayout().setVisibility(View.GONE);
		}
		// Even positions (0, 2, 4) get the page background and odd ones get the list background,
		// which gives striped rows.
		if(position%2 == 0) {
			holder.getItemLayout().setBackgroundColor(mContext.getResources().getColor(R.color.color_common_all_page_bg));
		}else{
			holder.getItemLayout().setBackgroundColor(mContext.getResources().getColor(R.color.color_common_all_page_list_bg));
		}

		holder.getNameView().setText(library.getName());
		holder.getLicenceView().setText(library.getLicence());
		// Only a flag of exactly 1 shows the yes text; 0 or any other value shows no.
		holder.getModifyView().setText(library.getModifyFlag() == 1 ? mContext.getString(R.string.device_soft_ap_step7_confirm_net_yes)
				: mContext.getString(R.string.open_source_no));
		// Listeners are replaced on every bind so that a recycled row always opens the library
		// currently bound to it. The final parameter lets the anonymous class capture that
		// library.
		holder.getNameView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtils.isNullOrEmpty(library.getLicenceUrl())) {
					return;
				}
				Intent intent = new Intent(mContext,CommonWebViewActivity.class);
				intent.putExtra("URL",library.getLicenceUrl());
				intent.putExtra("dynamic_title", true);
				intent.putExtra("title_center",library.getName());
				intent.putExtra("needClose", true);
				mContext.startActivity(intent);
			}
		});
		holder.getLicenceView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtils.isNullOrEmpty(library.getModifyUrl())) {
					return;
				}
				Intent intent = new Intent(mContext,CommonWebViewActivity.class);
				intent.putExtra("URL",library.getModifyUrl());
				intent.putExtra("dynamic_title", true);
				intent.putExtra("title_center",library.getLicence());
				intent.putExtra("needClose", true);
				mContext.startActivity(intent);
			}
		});
	}

	@Override
	public OpsenSourceViewHolder buildViewHolder(View view) {
		return new OpsenSourceViewHolder(view);
	}

	public static class OpsenSourceViewHolder extends BaseViewHolder {
		private TextView nameView;
		private TextView licenceView;
		private TextView modifyView;
		private View itemLayout;

		public TextView getNameView() {
			return nameView;
		}

		public TextView getLicenceView() {
			return licenceView;
		}

		public TextView getModifyView() {
			return modifyView;
		}

		private View titleLayout;

		public View getTitleLayout(){
			return  titleLayout;
		}

		public OpsenSourceViewHolder(View itemView) {
			super(itemView);
			this.titleLayout = itemView.findViewById(R.id.ll_title);
			this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
			this.licenceView = (TextView) itemView.findViewById(R.id.tv_licence);
			this.modifyView = (TextView) itemView.findViewById(R.id.tv_modify);
			itemLayout = itemView.findViewById(R.id.ll_item);
		}

		public View getItemLayout() {
			return itemLayout;
		}
	}
}
