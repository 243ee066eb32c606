/*
 * Shows maintenance service companies as expandable rows: a header with logo, name and arrow, and
 * a detail block with email, address and telephone. Logos load asynchronously through the shared
 * ImageLoader, using rounded placeholder options built once in the constructor. The expanded state
 * is stored on each MaintainServiceInfo item, not in the adapter. bindDataToViewHolder restores it
 * on every bind, and toggleDetail flips it in place when the header is tapped. A footer view
 * appears only on the last row.
 */
package com.mm.android.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.MaintainServiceInfo;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.view.render.RoundedBitmapDisplayer;

public class MaintainServiceAdapter extends BaseSingleTypeAdapter<MaintainServiceInfo, MaintainServiceAdapter.MaintainServiceViewHolder> {
    private Context context;
    private DisplayImageOptions options;

    public MaintainServiceAdapter(Context context, int resourceId) {
        super(resourceId);
        this.context = context;
        options = createDisplayOptions();
    }

    /**
     * Uses the maintenance logo resource as the placeholder, wrapped with an 8 dp radius in pixels
     * and the same flag mask passed to the displayer. Loading, missing-URI and failed images
     * therefore match the shape of loaded logos, and results are cached in memory and on disk.
     */
    private DisplayImageOptions createDisplayOptions() {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.set_maintenance_logo);
        RoundedBitmapDisplayer.RoundedDrawable drawable = new RoundedBitmapDisplayer.RoundedDrawable(bitmap, UIUtils.dip2px(context, 8.0f), (1 << 0) | (1 << 1) | (1 << 2) | (1 << 3));
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(drawable)
                .showImageForEmptyUri(drawable)
                .showImageOnFail(drawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(UIUtils.dip2px(context, 8.0f), (1 << 0) | (1 << 1) | (1 << 2) | (1 << 3)))
                .build();
    }


    @Override
    public void bindDataToViewHolder(MaintainServiceViewHolder holder, MaintainServiceInfo data, int id) {
        // The footer shows only on the final item. With 4 companies, id 3 shows view_foot and ids
        // 0 to 2 hide it. Both branches set visibility so a value left by an earlier bind of this
        // holder is overwritten.
        if (id == getDataSize() - 1) {
            holder.footView.setVisibility(View.VISIBLE);
        } else {
            holder.footView.setVisibility(View.GONE);
        }
        // A blank logo URL first cancels any load still pending for this ImageView and then sets
        // the default logo, so a late result from an earlier bind cannot replace it.
        if (StringUtils.notNullNorEmpty(data.getCompanyLogo())) {
            ImageLoader.getInstance().displayImage(data.getCompanyLogo(), holder.logoView, options);

        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.logoView);
            holder.logoView.setImageResource(R.drawable.set_maintenance_logo);
        }
        // A null or empty field is shown as an empty string, which also clears text left by an
        // earlier bind.
        holder.companyNameView.setText(StringUtils.notNullNorEmpty(data.getCompanyName()) ? data.getCompanyName() : "");
        holder.emailView.setText(StringUtils.notNullNorEmpty(data.getCompanyEmail()) ? data.getCompanyEmail() : "");
        holder.addressView.setText(StringUtils.notNullNorEmpty(data.getCompanyAddress()) ? data.getCompanyAddress() : "");
        holder.contactView.setText(StringUtils.notNullNorEmpty(data.getCompanyTelephone()) ? data.getCompanyTelephone() : "");
        // The arrow and detail visibility come from the item's open flag, so an expanded item
        // comes back expanded when it is bound again.
        holder.iconView.setImageResource(data.isOpenDetail() ? R.drawable.common_list_arrow_close : R.drawable.common_list_arrow_open);
        holder.detailLayout.setVisibility(data.isOpenDetail() ? View.VISIBLE : View.GONE);
        // The listener captures this bind's item and holder. It is set again on each bind, so a
        // tap toggles the item the row currently shows.
        holder.companyView.setOnClickListener(view -> {
            toggleDetail(data, holder, view);
        });
    }

    /**
     * Flips the item's open flag and updates the arrow and detail block directly, without asking
     * the adapter to rebind. The view argument is not read.
     */
    private static void toggleDetail(MaintainServiceInfo data, MaintainServiceViewHolder holder, View view) {
        if (!data.isOpenDetail()) {
            data.setOpenDetail(true);
            holder.iconView.setImageResource(R.drawable.common_list_arrow_close);
            holder.detailLayout.setVisibility(View.VISIBLE);
        } else {
            data.setOpenDetail(false);
            holder.iconView.setImageResource(R.drawable.common_list_arrow_open);
            holder.detailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public MaintainServiceViewHolder buildViewHolder(View view) {
        return new MaintainServiceViewHolder(view);
    }

    static class MaintainServiceViewHolder extends BaseViewHolder {
        private ImageView logoView;
        private TextView companyNameView;
        private ImageView iconView;
        private View companyView;
        private LinearLayout detailLayout;
        private TextView emailView;
        private TextView addressView;
        private TextView contactView;
        private View footView;

        public MaintainServiceViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            companyNameView = (TextView) itemView.findViewById(R.id.tv_company_name);
            iconView = (ImageView) itemView.findViewById(R.id.tv_icon);
            companyView = itemView.findViewById(R.id.rl_company);
            detailLayout = (LinearLayout) itemView.findViewById(R.id.ll_detail);
            emailView = (TextView) itemView.findViewById(R.id.tv_email);
            addressView = (TextView) itemView.findViewById(R.id.tv_address);
            contactView = (TextView) itemView.findViewById(R.id.tv_contact);
            footView = itemView.findViewById(R.id.view_foot);
        }
    }
}
