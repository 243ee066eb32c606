/*
 * Binds system messages into rows that cannot be swiped, showing a title and a timestamp; when the
 * title is empty, the message content is shown in its place.
 */
package app.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.util.List;

import com.mm.android.DMSSVDP.R;

public class SystemMessageAdapter extends CommonSwipeAdapter<UniSystemMessageInfo> {

	public SystemMessageAdapter(int resource, List<UniSystemMessageInfo> dates, Context context) {
		super(resource, dates, context);
	}

	@Override
	public void convert(ViewHolder holder, UniSystemMessageInfo _item, int position, ViewGroup group) {
		UniSystemMessageInfo item = getItem(position);
		TextView title = (TextView) holder.findViewById(R.id.system_msg_title_tv);
		TextView time = (TextView) holder.findViewById(R.id.system_msg_time_tv);
		String res = item.getTitle();
		// An empty or null title falls back to the content, e.g. title "" with content
		// "Maintenance" shows "Maintenance".
		res = TextUtils.isEmpty(res) ? item.getContent() : res;
		title.setText(res);
		// The time comes from the _item argument, while the title comes from getItem(position).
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
