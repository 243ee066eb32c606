/*
 * Binds break messages into list rows whose swipe is always disabled. Each row shows a title built
 * from the device name in a local device table, or from the raw device id when no match is found,
 * plus the abnormal begin time and a described exception type. The solved code then decides
 * whether a coloured state label, a star rating or neither is shown.
 */
package app.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.message.BreakMsgBean;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.widget.StarEvaluateSmall;

import java.util.List;

import app.message.BreakMessageManager;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;

public class BreakMessageAdapter extends CommonSwipeAdapter<BreakMsgBean> {

	/**
	 * No menu listener is passed to the base class, unlike the swipeable adapters.
	 */
	public BreakMessageAdapter(int resource, List<BreakMsgBean> dates, Context context) {
		super(resource, dates, context);
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public boolean getSwipeLayoutEnable(int position) {
		return false;
	}

	@Override
	public void convert(ViewHolder holder, BreakMsgBean item, int position, ViewGroup group) {
		TextView title = (TextView) holder.findViewById(R.id.channel_name_tv);

		// The device is looked up by serial on every bind; a null result keeps the same format
		// string but fills it with the raw device id.
		DeviceEntity device = DeviceDao.getInstance(mContext, AppContext.getUserService().getUsername(3)).getDeviceBySN(item
				.getDeviceId());
		if (device != null) {
			title.setText(String.format(mContext.getString(R.string.break_order_fix), device.getDeviceName()));
		} else {
			title.setText(String.format(mContext.getString(R.string.break_order_fix), item.getDeviceId()));
		}
		TextView time = (TextView) holder.findViewById(R.id.time_tv);
		// getAbnormalBeginTime must hold a numeric string, since it is parsed with Long.valueOf
		// before formatting.
		time.setText(TimeUtils.displayTime(mContext, Long.valueOf(item.getAbnormalBeginTime()), "HH:mm:ss", "yy/MM/dd HH:mm:ss",
				"yy/MM/dd HH:mm:ss"));
		TextView message = (TextView) holder.findViewById(R.id.message_type);
		message.setText(BreakMessageManager.getInstance().describeBreak(mContext, item.getExceptionType()));

		StarEvaluateSmall small = (StarEvaluateSmall) holder.findViewById(R.id.star_small);
		TextView state = (TextView) holder.findViewById(R.id.break_msg_state);
		// Solved codes: "3" shows the confirm label in the delete colour; "1" shows the evaluate
		// label when there is no appraisal, otherwise the stars; "5" shows the not-fixed label;
		// any other code, including null, hides both views. Each branch sets both views because
		// rows are recycled.
		if ("3".equals(item.getSolved())) {
			state.setText(R.string.order_be_confirm);
			state.setVisibility(View.VISIBLE);
			state.setTextColor(mContext.getResources().getColor(R.color.color_common_btn_delete_bg_h));
			small.setVisibility(View.GONE);
		} else {
			if ("1".equals(item.getSolved())) {
				if (TextUtils.isEmpty(item.getAppraise())) {
					state.setText(R.string.order_be_evaluate);
					state.setVisibility(View.VISIBLE);
					state.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
					small.setVisibility(View.GONE);
				} else {
					state.setVisibility(View.GONE);
					small.setVisibility(View.VISIBLE);
					// The appraisal must be an integer string, e.g. "4" sets four stars.
					small.setCurStar(Integer.parseInt(item.getAppraise()));
				}
			} else {
				if ("5".equals(item.getSolved())) {
					state.setText(R.string.break_not_fix);
					state.setVisibility(View.VISIBLE);
					state.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
					small.setVisibility(View.GONE);
				} else {
					state.setVisibility(View.GONE);
					small.setVisibility(View.GONE);
				}
			}
		}
	}
}
