/*
 * Reads the country list from the countries XML resource and turns each item into a display name
 * and a value, and commits a country choice by saving it and resetting connection and login state.
 * Both lookup methods open a fresh parser on the same resource and close it in finally, so every
 * call re-reads the XML from the start. Committing logs out every login. When no cloud account is
 * required and a login password is stored, it also clears the saved account and strips
 * device-related local data on a background thread.
 */
package com.mm.android.usermodule.verifylogin.viewmodel;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.mm.Component.NameSolution.NameSolution;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.mm.db.PushManager;
import com.mm.android.mobilecommon.mm.db.TcpRelayCache;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.verifylogin.common.ICountrySelectModel;
import com.mm.android.mobilecommon.verifylogin.common.PushMessageManager;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.ThreadPool;

import app.common.util.AlarmDataHelper;
import provider.AppContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.resources2.ArrayIds;

import org.xmlpull.v1.XmlPullParserException;

public class CountrySelectModel implements ICountrySelectModel {

    /**
     * Used for resource and string lookups and passed to every database and manager call.
     */
    private Context context;

    public CountrySelectModel(Context context) {
        this.context = context;
    }

    /**
     * respondName is the item's text (its value), not its name attribute; outside the title case,
     * strName must name a string resource in this app's package.
     */
    private String resolveCountryName(String strName, String respondName) {
        // Title entries keep their raw name; other names are string resource names
        if (respondName.equalsIgnoreCase("title")) {
            return strName;
        } else {
            int strId = context.getResources().getIdentifier(strName, "string", context.getPackageName());
            return context.getString(strId);
        }
    }

    @Override
    public List<Map<String, String>> getAdapterData() {
        List<Map<String, String>> list = new ArrayList<>();

        XmlResourceParser xmlResource = context.getResources().getXml(ArrayIds.countries);
        try {
            if (xmlResource == null) {
                return list;
            } else {
                while (xmlResource.getEventType() != XmlResourceParser.END_DOCUMENT) {
                    if (xmlResource.getEventType() == XmlResourceParser.START_TAG) {
                        if (xmlResource.getName().equals("item")) {
                            Map<String, String> m = new HashMap<String, String>();
                            // The attribute must be read first, because nextText moves the parser
                            // off the start tag, to the item's end tag; the next() below then
                            // steps past it.
                            String resId = xmlResource.getAttributeValue(null, "name");
                            String r = xmlResource.nextText();
                            String name = resolveCountryName(resId, r);
                            m.put("name", name);
                            m.put("value", r);
                            list.add(m);
                        }
                    }
                    xmlResource.next();
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (xmlResource != null) {
                xmlResource.close();
            }
        }

        return list;
    }

    @Override
    public String getCountryByCode(String code) {
        XmlResourceParser xmlResource = context.getResources().getXml(ArrayIds.countries);
        try {
            if (xmlResource == null) {
                return "";
            } else {
                while (xmlResource.getEventType() != XmlResourceParser.END_DOCUMENT) {
                    if (xmlResource.getEventType() == XmlResourceParser.START_TAG) {
                        if (xmlResource.getName().equals("item")) {
                            String resId = xmlResource.getAttributeValue(null, "name");
                            String r = xmlResource.nextText();
                            if (r.equals(code)) {
                                return resolveCountryName(resId, r);
                            }
                        }
                    }
                    xmlResource.next();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (xmlResource != null) {
                xmlResource.close();
            }
        }

        return "";
    }

    @Override
    public void onCommitCountry(String sUserCountry) {
        // Saves the country, resets the name-resolution policies and the cached relay info,
        // applies the relay settings for the new country, then logs out every login, in that
        // order.
        AlarmDataHelper.saveCountry(context, sUserCountry);
        NameSolution.instance().resetAllPolicy();
        TcpRelayCache.newInstance().clearTcpRelayInfo();
        NameSolution.instance().setTcpRelayInfo(LoginModule.P2P_STRATEGY, sUserCountry);
        LoginModule.instance().logOutAll();
        String password = AppContext.instance().getLoginPassword();
        if (!OEMMoudle.instance().isNeedCloudAccount() && !TextUtils.isEmpty(password)) {
            AppContext.getAccountManager().saveUserAccount("", "");
            // Cleanup runs on the thread pool, so the country-changed notification below fires
            // without waiting for removeData to finish.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    LogHelper.i("blue", "onHandleLogout delete group", null);
                    removeData();
                }
            });
        }
        AppContext.getAppService().notifyCountryChanged();
    }

    @Override
    public void removeData() {
        // Groups are read for the user returned by getUsername(3). Channel ids above 1000000 are
        // removed from each group, so 1000005 goes while 1000000 stays. They are collected first
        // and removed afterwards, because removing while iterating keySet would throw
        // ConcurrentModificationException.
        List<Group> groups = GroupManager.instance().getAllGroups(context, AppContext.userManager().getUsername(3));
        for (Group group : groups) {
            Map<Integer, String> channelMap = group.getChannelMap();
            List<Integer> removeChannelList = new ArrayList<Integer>();
            for (Integer channelId : channelMap.keySet()) {
                if (channelId > 1000000) {
                    removeChannelList.add(channelId);
                }
            }
            for (Integer channelId : removeChannelList) {
                channelMap.remove(channelId);
            }
            group.setChannelMap(channelMap);
            GroupManager.instance().updateGroup(group);
        }

        LogHelper.i("blue", "onHandleLogout delete message", null);
        DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.userManager().getUsername(3));
        for (DeviceEntity deviceEntity : deviceDao.getDeviceList()) {
            // Push messages are deleted by the device's own id, while push entries are deleted by
            // the entity id plus 1000000, so id 7 removes entry 1000007.
            PushMessageManager.instance(context).deleteMsgByDeviceId(deviceEntity.toDevice().getId());
            PushManager.instance().delPushByDeviceId(deviceEntity.getId() + 1000000);
        }
        LogHelper.i("blue", "onHandleLogout logout", null);

        // The logout runs only after the group and device cleanup above has completed on this
        // thread.
        CommonHelper.logout(context);

    }
}
