/*
 * Turns a device-list XML reply into Device objects appended to the caller's list and returns the
 * reply's errorCode. parseListStr cuts out the <return> block and lets Xml.parse fire android.sax
 * listeners: a <list> start creates a Device, child elements fill instance fields of the shared
 * instance, and the <list> end builds the device, decrypts its credentials, adds it and clears
 * those fields.
 */
package com.mm.android.mobilecommon.login;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.Aes128ECB;
import com.mm.android.mobilecommon.utils.HexUtil;
import com.mm.android.mobilecommon.utils.MD5Utility;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.xml.sax.Attributes;

public class DeviceListParse {

    private Device mDevice;
    private String mDevSequence;
    private String mDeviceName;
    private String mDomainName;
    private String mLoginUserName;
    private String mLoginUserPassword;
    private String mStrPort;
    /**
     * Reset to -1 when <return> starts and overwritten by <errorCode>, so a reply without that
     * element yields -1.
     */
    private int mErrorCode = -1;

    private static DeviceListParse mInstance;
    private DeviceListParse() {
    }

    public static DeviceListParse instance() {
        if (mInstance == null) {
            mInstance = new DeviceListParse();
        }
        return mInstance;
    }



    /**
     * type picks how address and credentials are set (0, 1, 2 and 4 are handled below). Devices
     * are added while parsing runs, so ones parsed before a failure stay in listDevices even when
     * -1 is returned.
     */
    public int parseListStr(String list, final List<Device> listDevices, final int type) {
        if (null == list || !list.contains("<return>") || !list.contains("</return>")) {
            return -1;
        }
        int orderStartChar = list.indexOf("<return>");
        int orderEndChar = list.indexOf("</return>");
        if (orderStartChar == -1 || orderEndChar == -1) {
            return -1;
        }

        // "</return>" is 9 characters, so adding 9 keeps the closing tag: with "<return>" at 5 and
        // "</return>" at 40, this is substring(5, 49). If the first "</return>" came first,
        // substring would throw outside the try.
        list = list.substring(orderStartChar, orderEndChar + 9);

        RootElement root = new RootElement("return");
        Element error = root.getChild("errorCode");
        Element deviceInfo = root.getChild("list");
        root.setStartElementListener(new StartElementListener() {

            @Override
            public void start(Attributes attributes) {
                mErrorCode = -1;
            }
        });

        error.setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // A non-numeric body throws NumberFormatException, which surfaces from Xml.parse
                // into the catch below, so -1 is returned.
                mErrorCode = Integer.valueOf(body);
            }
        });

        deviceInfo.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attrs) {
                mDevice = new Device();
            }
        });

        // A missing child leaves its field null, since clear() ran after the previous device; a
        // missing devname makes the equals call below throw, ending the parse with -1.
        deviceInfo.getChild("domainName").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                mDomainName = body;
            }
        });
        deviceInfo.getChild("devname").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                mDeviceName = body;
            }
        });
        deviceInfo.getChild("port").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                mStrPort = body;
            }
        });
        deviceInfo.getChild("loginUserName").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                mLoginUserName = body;
            }
        });
        deviceInfo.getChild("loginUserPassword").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                mLoginUserPassword = body;
            }
        });
        deviceInfo.getChild("devSequence").setEndTextElementListener(new EndTextElementListener() {
            public void end(String body) {
                mDevSequence = body;
            }
        });
        deviceInfo.setEndElementListener(new EndElementListener() {
            public void end() {
                // The domain name is the default address; cases 0 and 4 replace it with the
                // sequence and take the XML credentials, cases 1 and 2 append a suffix, other
                // types keep it. Example: type 1 with "cam1" gives "cam1" + QUICKSTR, while a name
                // already ending in QUICKSTR is unchanged.
                mDevice.setIp(mDomainName);
                mDevice.setDeviceType(type);
                switch(type){
                    case 0:
                        mDevice.setIp(mDevSequence);
                        mDevice.setUserName(mLoginUserName);
                        mDevice.setPassWord(mLoginUserPassword);
                        break;
                    case 1:
                        if(!mDomainName.endsWith(QUICKSTR))
                            mDevice.setIp(mDevice.getIp() + QUICKSTR);
                        break;
                    case 2:
                        if(!mDomainName.endsWith(DAHUASTR))
                            mDevice.setIp(mDevice.getIp() + DAHUASTR);
                        break;
                    case 4:
                        mDevice.setIp(mDevSequence);
                        mDevice.setUserName(mLoginUserName);
                        mDevice.setPassWord(mLoginUserPassword);
                        break;
                }
                // A devname of "anyType{}" or only whitespace falls back to the address chosen
                // above.
                if (mDeviceName.equals("anyType{}") || mDeviceName.trim().length() == 0) {
                    mDeviceName = mDevice.getIp();
                }
                mDevice.setDeviceName(mDeviceName);
                mDevice.setPort(mStrPort);
                // user name and password are AES encrypted with a key derived from the device sequence
                try {
                    // The key is the MD5 of the upper-cased sequence plus a fixed suffix, turned
                    // into key bytes by getFinalKey; a null sequence throws here, so the
                    // credentials stay as read and are blanked below.
                    byte[] key = Aes128ECB.getFinalKey(MD5Utility.getMD5Lower(mDevSequence.toUpperCase() + "KEY_SUFFIX_PLACEHOLDER"));
                    byte[] encrypBytes = HexUtil.hexStringToBytes(mDevice.getUserName());
                    byte[] original = Aes128ECB.decrypt(encrypBytes, new String(key, "UTF-8"));
                    String userName = new String(original, "UTF-8");
                    // The username is replaced before the password is decrypted, so if the
                    // password step fails the device keeps a plain username next to a hex
                    // password.
                    mDevice.setUserName(userName);
                    byte[] encrypBytes1 = null;
                        encrypBytes1 = HexUtil.hexStringToBytes(mDevice.getPassWord());
                    byte[] original1 = Aes128ECB.decrypt(encrypBytes1, new String(key, "UTF-8"));
                    String psw = new String(original1, "UTF-8");
                    mDevice.setPassWord(psw);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (mDevSequence == null) {
                    mDevice.setUserName("");
                    mDevice.setPassWord("");
                }
                listDevices.add(mDevice);
                // Must follow add: the same fields are reused for the next <list>, and mDevice is
                // nulled only after the list holds it.
                clear();
            }
        });
        try {
            Xml.parse(new ByteArrayInputStream(list.getBytes("utf-8")), Xml.Encoding.UTF_8,
                    root.getContentHandler());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return mErrorCode;
    }

    private void clear() {
        mDeviceName = null;
        mDomainName = null;
        mStrPort = null;
        mLoginUserName = null;
        mLoginUserPassword = null;
        mDevSequence = null;
        mDevice = null;
    }

    public static final String QUICKSTR = ".ddns-one.example";
    public static final String DAHUASTR = ".ddns-two.example";
}
