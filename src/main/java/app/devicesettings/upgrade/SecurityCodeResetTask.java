/*
 * Resets a device's security code on a worker thread. doInBackground picks a key string from
 * appType or the app context's plus-app flag, sends it with the device serial to
 * Easy4IpComponentApi.ResetSecurityCode, and turns the reply into 1 or -1 through parseResponse.
 * parseResponse sets errorCode on the worker thread and onPostExecute reads it, so the callback
 * only gets a device error code after a failed reply that carried one.
 */
package app.devicesettings.upgrade;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import provider.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
* @Description:安全码重置异步任务类
 */
public class SecurityCodeResetTask extends AsyncTask<String, Integer, Integer>
{
    private String deviceSerial;
    private String appType;
    private String errorCode;
    /**
     * Starts empty, so an appType that matches neither branch below sends an empty code.
     */
    private String securityCode = "";
    private String plusKey = "PLUS_APP_KEY_PLACEHOLDER";

    private String liteKey = "LITE_APP_KEY_PLACEHOLDER";

    private ResetCallback callback;

    public SecurityCodeResetTask(ResetCallback cb, String deviceSerial, String appType)
    {
        super();
        callback = cb;
        this.deviceSerial = deviceSerial;
        this.appType = appType;
    }

    @Override
    protected Integer doInBackground(String... params)
    {
        // 重置安全码
        if("Plus".equals(appType) || "Lite".equals(appType) || AppContext.getInstance().isPlusApp())
        {
            securityCode = plusKey;
        }
        else if("EasyViewerPlus".equals(appType) || "EasyViewerLite".equals(appType))
        {
            securityCode = liteKey;
        }

        String result = Easy4IpComponentApi.instance().ResetSecurityCode(deviceSerial, "RESET_SECRET_PLACEHOLDER", 1, 2, securityCode);
        LogHelper.i("dbg_reset", result, null);
        return parseResponse(result);
    }

    @Override
    protected void onPostExecute(Integer result)
    {
        if (callback != null)
        {
            callback.onResetComplete(result, errorCode);
        }
    }

    /**
     * Returns 1 only when the reply's "Success" field is true. A false flag, a reply that cannot
     * be parsed, or a missing field all give -1. errorCode stays null unless a failed reply
     * included "ErrorCode".
     */
    private int parseResponse(String result)
    {
        try
        {
            JSONObject json = new JSONObject(result);
            if(json.getBoolean("Success"))
            {
                return 1;
            }
            else
            {
                errorCode = json.getString("ErrorCode");
                return -1;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return -1;
    }

    public interface ResetCallback
    {
        void onResetComplete(int result, String errorCode);
    }

}
