/*
 * Turns the JSON carried in an intent's "detailContent" extra into what a deposit result screen
 * shows. dispatchIntentData parses one object: its status picks the agree or refuse message with a
 * masked company email, and its endTime becomes a formatted time. Its failList and successList
 * arrays become MultiDepositBean lists that are handed to the view together. The view is updated
 * step by step, so a JSONException part way through leaves earlier calls applied and later ones
 * skipped, and the exception is only printed.
 */
package app.alarm2;

import android.content.Context;
import android.content.Intent;

import app.message.contract.DepositView;
import app.message.contract.IdlePresenter;
import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.entity.message.MultiDepositBean;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositResultPresenter<T extends DepositView> extends BasePresenter<T> implements IdlePresenter{
    private Context context;

    public DepositResultPresenter(T mView, Context context) {
        super(mView);
        this.context = context;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null){
            String detailInfo = intent.getStringExtra("detailContent");
            try {
                JSONObject jsonObject = new JSONObject(detailInfo);
                String companyEmail = jsonObject.getString("companyEmail");
                int status = jsonObject.getInt("status");
                // Only status 2 uses the agree text; every other value, including unknown ones,
                // falls to the refuse text, and both outcomes go through showDepositError.
                if (status == 2){
                    mView.get().showDepositError(String.format(context.getString(R.string.agree_deposit_apply), StringHelper.getSecretEmail(companyEmail)));
                } else {
                    mView.get().showDepositError(String.format(context.getString(R.string.refuse_deposit_apply), StringHelper.getSecretEmail(companyEmail)));
                }

                // endTime is read as a string holding a number, parsed to a long, and formatted
                // with the yy/MM/dd HH:mm:ss pattern before being shown.
                String endTime = TimeUtils.long2String(Long.parseLong(jsonObject.getString("endTime")),"yy/MM/dd HH:mm:ss");
                mView.get().showDepositMessage(endTime);

                JSONArray failList = jsonObject.getJSONArray("failList");
                List<MultiDepositBean> failDepositBeans = new ArrayList<>();
                // Each entry must carry all four keys, and deviceId is stored as the serial
                // number; a missing key throws and stops the method before showDeposits is
                // reached.
                for (int i = 0; i < failList.length(); i ++){
                    MultiDepositBean depositBean = new MultiDepositBean();
                    depositBean.setDeviceSN(failList.getJSONObject(i).getString("deviceId"));
                    depositBean.setDeviceName(failList.getJSONObject(i).getString("deviceName"));
                    depositBean.setDeviceCatalog(failList.getJSONObject(i).getString("deviceCatalog"));
                    depositBean.setDeviceModel(failList.getJSONObject(i).getString("deviceModel"));
                    failDepositBeans.add(depositBean);
                }
                JSONArray successList = jsonObject.getJSONArray("successList");
                List<MultiDepositBean> successDepositBeans = new ArrayList<>();
                for (int i = 0; i < successList.length(); i ++){
                    MultiDepositBean depositBean = new MultiDepositBean();
                    depositBean.setDeviceSN(successList.getJSONObject(i).getString("deviceId"));
                    depositBean.setDeviceName(successList.getJSONObject(i).getString("deviceName"));
                    depositBean.setDeviceCatalog(successList.getJSONObject(i).getString("deviceCatalog"));
                    depositBean.setDeviceModel(successList.getJSONObject(i).getString("deviceModel"));
                    successDepositBeans.add(depositBean);
                }
                // Successes come first in this call even though failures were parsed first.
                mView.get().showDeposits(successDepositBeans,failDepositBeans);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
