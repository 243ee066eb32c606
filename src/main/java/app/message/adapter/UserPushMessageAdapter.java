/*
 * Binds user push messages into rows that show a title and a formatted time, with swipe disabled
 * for every row.
 */
package app.message.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.message.UniUserPushMessageInfo;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.util.List;

import com.mm.android.DMSSVDP.R;

public class UserPushMessageAdapter extends CommonSwipeAdapter<UniUserPushMessageInfo> {

	public UserPushMessageAdapter(int resource, List<UniUserPushMessageInfo> dates, Context context) {
		super(resource, dates, context);
	}

	@Override
	public void convert(ViewHolder holder, UniUserPushMessageInfo _item, int position, ViewGroup group) {
		TextView title = (TextView) holder.findViewById(R.id.system_msg_title_tv);
		TextView time = (TextView) holder.findViewById(R.id.system_msg_time_tv);
		// Unlike the system message rows, there is no fallback: an empty title is shown as is.
		title.setText(_item.getTitle());
		time.setText(TimeUtils.long2String(_item.getTime(), "yy/MM/dd HH:mm:ss"));
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public boolean getSwipeLayoutEnable(int position) {
		return false;
	}

}
