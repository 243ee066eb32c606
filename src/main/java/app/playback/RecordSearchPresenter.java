/*
 * Presents the record search screen: it reads date, record type, device and flags from the launch
 * Bundle, sets up the view and at once queries that month's records. Queries go through a
 * PlayPresenter that wraps the same model created in the constructor. The user's choices come back
 * through setDate and setRecordType and leave through buildResultIntent or saveSelection.
 */
package app.playback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.play.mvp.TimeSearchPresenter;
import app.play.mvp.TimeSearchView;
import app.player.PlayConfigStore;
import app.playback.datasource.LivePlaybackSource;
import com.mm.android.DMSSVDP.R;
import playback.control.PlayPresenter;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.playmodule.base.PBRecordType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RecordSearchPresenter<T extends TimeSearchView,M extends LivePlaybackSource> extends BasePresenter<T>
        implements TimeSearchPresenter
{

    private Date date;

    private Device device;

    private int channelNum;

    M model;

    PlayPresenter recordQuery;

    private boolean needHideSmdHumanAndVehicle;

    private PBRecordType recordType;

    private boolean boolParam=false;
    private boolean isPaas;
    private boolean isNorthAmerica;

    /**
     * Search is enabled only when both bool_param and the North America flag are false.
     */
    public boolean isSearchEnabled() {
        return !this.boolParam && !this.isNorthAmerica;
    }

    public void setRecordType(PBRecordType type)
    {
        recordType = type;
    }

    @Override
    public Intent buildResultIntent()
    {
        Intent intent = new Intent();
        // These keys are the ones dispatchBundleData reads, so the result can be passed back in as
        // launch data.
        intent.putExtra("type", recordType);
        intent.putExtra("seria_param", date);

        return intent;
    }


    @Override
    public void dispatchBundleData(Bundle data)
    {
        super.dispatchBundleData(data);

        if (data == null)
        {
            return;
        }

        // date and type are dereferenced below, so both extras are required.
        date = (Date) data.getSerializable("seria_param");
        recordType = (PBRecordType) data.getSerializable("type");
        boolParam = data.getBoolean("bool_param");
        isPaas = data.getBoolean("is_paas");
        isNorthAmerica = data.getBoolean("is_northAmerica_device");
        device = (Device) data.getSerializable("devSN");
        channelNum = data.getInt("channelNum");
        // The default true hides the smart vehicle and human types; the view gets the inverse.
        needHideSmdHumanAndVehicle = data.getBoolean("is_need_hide_smdHumanAndVehicle", true);
        mView.get().refreshRecordTypes(!needHideSmdHumanAndVehicle);
        mView.get().selectRecordType(recordType.getRecordType());
        mView.get().showDate(TimeUtils.Date2String(date, "yyyy/MM"));
        mView.get().setSelectedDate(date);
        mView.get().setRecordTypeEnabled(!boolParam && !isNorthAmerica);
        mView.get().updateNextEnabled(TimeUtils.isCurrentMonthOrBefore(TimeUtils.date2Calendar(date)));
        Calendar calendar = TimeUtils.date2Calendar(date);
        // Calendar months start at 0, so March is queried as 3.
        queryRecords(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1);
    }

    public RecordSearchPresenter(T view)
    {
        super(view);
        model = (M) new app.playback.datasource.PlaybackPresenter();
        // The query helper is built with the same model instance, cast to its concrete class.
        recordQuery = new PlayPresenter(mView,this,null,(app.playback.datasource.PlaybackPresenter) model);
    }

    @Override
    public void setDate(Date date)
    {
        this.date = date;
    }

    @Override
    public void saveSelection()
    {
        // The selection is stored as a yyyy-MM-dd HH:mm:ss string together with the numeric type
        // code.
        String format = TimeUtils.date2String(this.date, "yyyy-MM-dd HH:mm:ss");
        PlayConfigStore.getInstance().setStartTime(format);
        PlayConfigStore.getInstance().setType(recordType.getRecordType());
    }

    @Override
    public void queryRecords(int year, int month)
    {
        if (device != null)
        {
            // Without a device nothing is queried; the type code goes as a decimal string, for
            // example "-1".
            recordQuery.startDevicePlay(device,channelNum,isPaas,year,month, String.valueOf(recordType.getRecordType()));
        }
    }

    /** 添加视频检索信息 */
    @Override
    public List<PBRecordType> getRecordTypes(boolean nokey){
        // Labels are read from the view's context resources, so the view must be attached.
        Context ct = mView.get().getContextInfo();
        List<PBRecordType> ret = new ArrayList<>();
        // The list returned holds codes -1 to 3 in this order, then 4 and 5 when nokey is true.
        PBRecordType all = new PBRecordType(ct.getString(R.string.pb_record_all), -1);
        PBRecordType common = new PBRecordType(ct.getString(R.string.pb_record_normal), 0);
        PBRecordType alarm = new PBRecordType(ct.getString(R.string.pb_record_alarm), 1);
        PBRecordType motion = new PBRecordType(ct.getString(R.string.pb_record_motion), 2);
        PBRecordType smart = new PBRecordType(ct.getString(R.string.pb_record_smart), 3);
        PBRecordType smart4 = new PBRecordType(ct.getString(R.string.push_type_smartmotionvehicle),4);
        PBRecordType smart5 = new PBRecordType(ct.getString(R.string.push_type_smartmotionhuman),5);
        ret.add(all);
        ret.add(common);
        ret.add(alarm);
        ret.add(motion);
        ret.add(smart);
        if (nokey)
        {
            ret.add(smart4);
            ret.add(smart5);
        }
        return ret;
    }
}
