/*
 * Backs a country picker. It reads the country list from the bundled countries XML resource and
 * maps each entry's value to a display name. On a new selection it resets name-resolution and
 * relay state and logs out. For accounts kept locally with a saved password, it also clears
 * device-linked local data in the background. getAdapterData and getCountryByCode each open and
 * close their own parser, so they share only the Context, and both get display names from
 * getStringResource.
 */
package com.mm.android.base.mvp.model;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.mm.Component.NameSolution.NameSolution;
import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.mm.db.PushManager;
import com.mm.android.mobilecommon.mm.db.TcpRelayCache;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.verifylogin.common.ICountrySelectModel;
import com.mm.android.mobilecommon.verifylogin.common.PushMessageManager;

import provider.AppContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.common.util.ActivityHelper;
import app.common.util.AlarmDataHelper;
import app.common.util.LoginSession;

public class CountrySelectModel implements ICountrySelectModel {


    private Context context;

    public CountrySelectModel(Context ctx) {
        this.context = ctx;
    }

    /**
     * Builds one map per item element, with "name" holding the display text and "value" the
     * element's text; if parsing throws partway, the entries read before the failure are still
     * returned.
     */
    @Override
    public List<Map<String, String>> getAdapterData() {
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        XmlResourceParser parser = context.getResources().getXml(
                R.xml.countries);
        if (parser != null) {
            try {
                while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                        if (parser.getName().equals("item")) {
                            Map<String, String> map = new HashMap<String, String>();
                            String name = parser.getAttributeValue(null, "name");
                            // nextText consumes the element text up to the item's end tag, so the
                            // following next() moves past the whole element.
                            String value = parser.nextText();
                            map.put("name", getStringResource(name, value));
                            map.put("value", value);
                            data.add(map);
                        }
                    }
                    parser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (parser != null) {
                    parser.close();
                }
            }
        }
        return data;
    }

    @Override
    public void onCommitCountry(String countryCode) {
        AlarmDataHelper.saveCountry(context, countryCode);
        NameSolution.instance().resetAllPolicy();
        TcpRelayCache.newInstance().clearTcpRelayInfo();
        NameSolution.instance().setTcpRelayInfo(LoginModule.P2P_STRATEGY,
                countryCode);
        LoginModule.instance().logOutAll();
        String loginpwd = AppContext.getAccountManager().getLoginPassword();
        // Only when no cloud account is needed and a login password is stored is the saved account
        // blanked and removeData started on a new thread; the change notifications below are sent
        // without waiting for that thread.
        if (!OEMMoudle.instance()
                .isNeedCloudAccount() && !TextUtils.isEmpty(loginpwd)) {
            AppContext.getAccountManager().saveUserAccount("", "");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LogHelper.i("blue", "onHandleLogout delete group", null);
                    removeData();
                }
            }).start();
        }
        ActivityHelper.onCountryChanged(context);
        AppContext.getAppService().notifyCountryChanged();
    }

    /**
     * Returns the display name of the first item whose text equals code exactly, or an empty
     * string if none matches or if parsing or the name lookup throws.
     */
    @Override
    public String getCountryByCode(String code) {
        XmlResourceParser parser = context.getResources().getXml(
                R.xml.countries);
        if (parser != null) {
            try {
                while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                        if (parser.getName().equals("item")) {
                            String name = parser.getAttributeValue(null, "name");
                            String value = parser.nextText();
                            if (value.equals(code)) {
                                return getStringResource(name, value);
                            }
                        }
                    }
                    parser.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (parser != null) {
                    parser.close();
                }
            }
        }
        return "";
    }

    @Override
    public void removeData() {
        List<Group> list = GroupManager.instance().getAllGroups(context,
                AppContext.getUserInfo().getUsername(3));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Group g = (Group) iterator.next();
            Map<Integer, String> channelMap = g.getChannelMap();
            // Drop every channel whose id is above 1000000 from the group
            List<Integer> delList = new ArrayList<Integer>();
            // Keys are gathered first and removed afterwards because removing from the map while
            // iterating its key set can throw ConcurrentModificationException.
            for (Integer key : channelMap.keySet()) {
                if (key > 1000000) {
                    delList.add(key);
                }
            }
            for (Integer d : delList) {
                channelMap.remove(d);
            }
            g.setChannelMap(channelMap);
            GroupManager.instance().updateGroup(g);
        }
        LogHelper.i("blue", "onHandleLogout delete message", null);
        DeviceDao devicedao = DeviceDao.getInstance(context,
                AppContext.getUserInfo().getUsername(3));
        List<DeviceEntity> devicelist = devicedao.getDeviceList();
        for (DeviceEntity device : devicelist) {
            PushMessageManager.instance(context).deleteMsgByDeviceId(
                    device.toDevice().getId());
            PushManager.instance().delPushByDeviceId(
                    device.getId() + 1000000);
        }
        LogHelper.i("blue", "onHandleLogout logout", null);
        LoginSession.logout(context);
    }

    /**
     * An item whose value is "title" in any case shows its name attribute as is; every other
     * item's name is used as a string resource name in this package and resolved to its text.
     */
    private String getStringResource(String name, String value) {
        if (value.equalsIgnoreCase("title")) {
            return name;
        }
        int id = context.getResources().getIdentifier(name, "string",
                context.getPackageName());
        return context.getString(id);
    }
}
