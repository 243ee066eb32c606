/*
 * Collects pages of break messages in arrival order and turns them into display data. collectBeans
 * flattens every page's beans into one list, the paging methods read only the most recently added
 * page, and describeBreak maps a type code to a localized string. clear empties the pages so a new
 * query can start from scratch.
 */
package app.message;

import android.content.Context;

import com.mm.android.mobilecommon.entity.message.BreakMessageInfo;
import com.mm.android.mobilecommon.entity.message.BreakMsgBean;

import java.util.ArrayList;
import java.util.List;

import com.mm.android.DMSSVDP.R;

/**
 * 故障消息管理者
 */
public class BreakMessageManager {

    private static volatile BreakMessageManager instance;
    /**
     * Pages are kept in the order add was called, and the last element is treated as the current
     * page.
     */
    private List<BreakMessageInfo> breakMessageInfos = new ArrayList<>();

    public static BreakMessageManager getInstance() {
        if (instance == null) {
            synchronized (BreakMessageManager.class) {
                if (instance == null) {
                    instance = new BreakMessageManager();
                }
            }
        }
        return instance;
    }

    public void add(BreakMessageInfo breakMessage) {
        breakMessageInfos.add(breakMessage);
    }

    /**
     * 获取故障消息数据
     */
    public ArrayList<BreakMsgBean> collectBeans() {
        ArrayList<BreakMsgBean> breakMsgBeans = new ArrayList<>();
        for (BreakMessageInfo breakMessageInfo : breakMessageInfos) {
            breakMsgBeans.addAll(breakMessageInfo.getBreakMsgBeans());
        }
        return breakMsgBeans;
    }

    /**
     * 获取当前页码
     */
    public String getCurrentPageText() {
        if (breakMessageInfos.size() > 0) {
            // Returns the last page's number plus one: with getCurrentPage() at 2 the text is "3",
            // and with no pages it is "1".
            return String.valueOf(breakMessageInfos.get(breakMessageInfos.size() - 1).getCurrentPage() + 1);
        }
        return "1";
    }

    /**
     * 是否还有更多数据
     */
    public boolean hasMorePages() {
        // At least one page must have been added, since get(size - 1) throws
        // IndexOutOfBoundsException on an empty list; more pages remain while the last page's
        // current number differs from its total.
        return breakMessageInfos.get(breakMessageInfos.size() - 1).getCurrentPage() != breakMessageInfos.get(breakMessageInfos.size() - 1).getTotalPage();
    }

    public void clear() {
        breakMessageInfos.clear();
    }

    /**
     * 描述故障
     */
    public String describeBreak(Context context, String breakType) {
        // Codes "1" to "7" each map to a fixed string. Any other value, including null, yields the
        // unknown-alarm text followed by the code in parentheses, so "9" gives that text plus
        // "(9)".
        if ("1".equalsIgnoreCase(breakType))
            return context.getString(R.string.break_msg_disk_exception);
        else if ("2".equalsIgnoreCase(breakType))
            return context.getString(R.string.break_msg_voltage_exception);
        else if ("3".equalsIgnoreCase(breakType))
            return context.getString(R.string.break_msg_image_exception);
        else if ("4".equalsIgnoreCase(breakType))
            return context.getString(R.string.break_msg_recording_exception);
        else if ("5".equalsIgnoreCase(breakType))
            return context.getString(R.string.break_msg_device_offline);
        else if ("6".equalsIgnoreCase(breakType))
            return context.getString(R.string.break_msg_device_temperature_exception);
        else if ("7".equalsIgnoreCase(breakType))
            return context.getString(R.string.break_msg_channel_offline);
        else
            return context.getString(R.string.push_type_unkown_alarm) + "(" + breakType + ")";
    }
}
