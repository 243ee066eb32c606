// Stand-in for the vendor's cloud servers (accounts and sign-in, device binding and sharing, device
// lists, alarm and system messages, push and device settings, alarm-hub areas and parts, the Wi-Fi networks and firmware of
// registered devices, video encryption keys, cloud storage records, camera sirens and lights, maintenance companies,
// appeals against a binding, the countries it serves): one in-memory store that
// answers the requests of the REST SDKs from what it was told before.
package com.telberen.client.cloud;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cloud. call() takes an API name (e.g. "user.account.Register" or "deviceOpenList"; only the
 * last part counts) and its params, and answers {"code": ..., "desc": ..., "data": {...}}.
 * Code "0" is success. Accounts are found from the params' token or from the caller's user and
 * password; an account keeps its nickname, avatar, the e-mail or phone bound to it besides the one
 * it signed up with, and the terminals it logged in from through the gateway (a login from
 * another terminal needs a code first). Alarm-hub areas and parts are kept per hub. Other Set/Update/Config calls store
 * their params per account, device and channel; the matching Get/Query call returns what was
 * stored.
 */
public final class MemoryCloud {
    public static final String OK = "0";
    /** Unknown account, or a request whose user, password or token proves none (a login's is LOGIN_REFUSED). */
    public static final String AUTH_FAILED = "UA1001";
    public static final String ACCOUNT_EXISTS = "UA1002";
    /** A wrong verification code (the code the app's tables read as one, 15000). */
    public static final String CODE_WRONG = "15000";
    /** A wrong password where the account is already proven (the SaaS API's user password error). */
    public static final String PASSWORD_WRONG = "1109";
    /**
     * An account upgrade's wrong password. The upgrade is signed with the password; of the codes the app's tables
     * read as a wrong password (3), this is the one they name for a signature (an expired one, 11012).
     */
    public static final String UPGRADE_SIGNATURE_REFUSED = "11012";
    /** A login refused for its account or password; the description is the count of such logins in a row. */
    public static final String LOGIN_REFUSED = "22001";
    public static final String NO_DEVICE = "DV1002";
    /** The device is bound to another account. */
    public static final String BOUND_BY_OTHER = "DV1001";
    /** The device is already bound to the caller. */
    public static final String BOUND_BY_ME = "DV1003";
    public static final String NOT_ALLOWED = "DV1004";
    /** The device refused the account the bind gave (unknown user or wrong password, or it has no account yet). */
    public static final String DEVICE_AUTH_FAILED = "DV1005";
    /** The device refused the old password of a password change (the code the app's tables read as that, 3036). */
    public static final String DEVICE_PASSWORD_WRONG = "13005";
    public static final String BAD_PARAMS = "SN1001";
    /** The device refused the key given for a network (the code the app's tables read as a password error, 3050). */
    public static final String WIFI_KEY_WRONG = "13900";
    /** The gateway's answer to a login from a terminal the account has not used: a code is needed. */
    public static final String NEED_CODE = "DC00050525";
    /** The product the accounts here are registered with, as the register info names it. */
    public static final String PRODUCT = "memory cloud";

    private static final MemoryCloud INSTANCE = new MemoryCloud();

    private static final class Account {
        String account;
        String password;
        String country;
        String areaCode;
        String userId;
        String token;
        final String salt = UUID.randomUUID().toString().replace("-", "");
        String random;
        String nickname;
        String avatarUrl;
        String avatarMD5;
        /** The e-mail or phone bound besides the account, by type ("email", "phone"). */
        final Map<String, String> bound = new HashMap<>();
        final List<String> terminals = new ArrayList<>();
        final List<Long> logins = new ArrayList<>();
        /** The logins refused for a wrong password since the last one that passed. */
        int refusedLogins;
        /** Whether the account was upgraded to the DCloud platform (AccountUpGrade); until then it may be. */
        boolean upgraded;
        /** The phone's local devices saved to the account (UserDeviceAdd), by their did, as UserDevicesGet lists them. */
        final Map<String, JSONObject> localDevices = new LinkedHashMap<>();
    }

    private static final class Device {
        String deviceId;
        String owner;
        String name;
        final Map<String, String> channelNames = new LinkedHashMap<>();
        /** Accounts the device is shared with, and the functions shared. */
        final Map<String, String> shares = new LinkedHashMap<>();
        /** The device login (user, password) each account was given: the owner's at the bind, a shared account's at the share. */
        final Map<String, String[]> logins = new HashMap<>();
        /** Alarm hub: areas by id, parts by serial number, timed-arming plans and alarm phone numbers. */
        final Map<String, JSONObject> areas = new LinkedHashMap<>();
        final Map<String, JSONObject> parts = new LinkedHashMap<>();
        final List<JSONObject> plans = new ArrayList<>();
        final List<JSONObject> phones = new ArrayList<>();
        int nextAreaId = 0;
        int nextPlanId = 1;
        /** The Wi-Fi network the device is on (the first it sees, until told to join another). */
        String wifi = "";
        /** The firmware version it runs, and how far its upgrade has gone (-1: none running). */
        String version = "";
        int upgradeStep = -1;
        /** The video encryption key ("" while encryption is off) and the token its last check gave. */
        String secretKey = "";
        String keyToken = "";
        /** Alarm hub: its heartbeat interval (seconds) and the missed beats after which it is offline. */
        int heartbeatInterval = 60;
        int heartbeatOfflineTimes = 3;
        /** Whether its storage card was formatted (StorageFormat): all of it is free since. */
        boolean cardFormatted;
        /** Cloud storage bought for a channel: its remaining days, by channel number. */
        final Map<Integer, Integer> cloudStorage = new LinkedHashMap<>();
        /** The records its channels uploaded to cloud storage (recordId, channel, begin, end, size). */
        final List<JSONObject> records = new ArrayList<>();
        /** Its alarm rings (index, name, ringMode: "custom" for uploaded ones; null until first asked) and the one it plays. */
        List<JSONObject> rings;
        int ringIndex;
        /** The searchlight's work mode: its index among the modes the device's file names ("searchlight"). */
        int searchlightMode;
        /** When its siren stops sounding (cloud clock, ms): on the whole device (key -1) and on each channel. */
        final Map<Integer, Long> sirenEnds = new HashMap<>();
        /** Its lights switched on, as "ability/channel" (ability "whiteLight" or "searchLight"). */
        final Set<String> lightsOn = new HashSet<>();
        /** A door station: the accounts added to each of its rooms (userId, userName, userEmail, userOpenUserId), by room id. */
        final Map<String, List<JSONObject>> roomMembers = new LinkedHashMap<>();
        /** A chime: the serials of the doorbells that ring it. */
        final Set<String> linkedBells = new LinkedHashSet<>();
        /** Its ability switches ("on"/"off"), as "channel/type" (channel -1 for the device's own). */
        final Map<String, String> abilities = new HashMap<>();
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** The access token a checked code was traded for, by account. */
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    /**
     * Devices that left or joined the network since the device file (they do so outside the app:
     * only a test's call changes it), by serial: whether each is online now.
     */
    private final Map<String, Boolean> online = new HashMap<>();
    private final List<JSONObject> alarms = new ArrayList<>();
    /** The system messages the cloud sends every account, oldest first (msgId from 1, title, content, time). */
    private final List<JSONObject> systemMessages = new ArrayList<>();
    private final Map<String, JSONObject> settings = new HashMap<>();
    private final List<JSONObject> commands = new ArrayList<>();
    /** The app's access keys and their secrets; requests signed with one act for the app. */
    private final Map<String, Account> appKeys = new HashMap<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    /** The maintenance companies that signed up with the cloud (companyId, companyName, companyAddress, companyEmail, companyTelephone). */
    private final List<JSONObject> companies = new ArrayList<>();
    /** Appeals against the binding of a device another account holds (SetUnbindOrder), with the appealing account. */
    private final List<JSONObject> unbindOrders = new ArrayList<>();
    /** Files uploaded (by the upload token GetFileToken gave; null until uploaded), and where the server takes them. */
    private final Map<String, byte[]> files = new HashMap<>();
    private String fileAddress = "";
    private String filePort = "";
    private long nextAlarmId = 1;
    private long nextRecordId = 1;
    private long nextUserId = 1;

    private MemoryCloud() {
    }

    public static MemoryCloud get() {
        return INSTANCE;
    }

    /** Forgets everything. */
    public synchronized void reset() {
        accounts.clear();
        codes.clear();
        accessTokens.clear();
        devices.clear();
        online.clear();
        alarms.clear();
        systemMessages.clear();
        settings.clear();
        commands.clear();
        appKeys.clear();
        feedback.clear();
        companies.clear();
        unbindOrders.clear();
        files.clear();
        nextAlarmId = 1;
        nextRecordId = 1;
        nextUserId = 1;
    }

    /** Lets requests signed with this access key and secret act for the app. */
    public synchronized void registerAppKey(String accessKey, String secretKey) {
        Account app = new Account();
        app.account = "app:" + accessKey;
        app.password = secretKey;
        app.userId = app.account;
        app.token = UUID.randomUUID().toString();
        appKeys.put(accessKey, app);
    }

    /** A device leaves the network ({@code false}) or joins it again; the cloud reports it offline meanwhile. */
    public synchronized void setOnline(String deviceId, boolean online) {
        this.online.put(deviceId, online);
    }

    /**
     * Whether the device is on the network: as it last joined or left, else as the device file has it;
     * a device waiting for its first account is not on it.
     */
    private String status(String deviceId) {
        Boolean now = online.get(deviceId);
        boolean on = now != null ? now : !"false".equalsIgnoreCase(registered(deviceId, "online"))
                && !com.company.NetSDK.SdkDevices.waitsForAccount(deviceId);
        return on ? "online" : "offline";
    }

    /**
     * A maintenance company signs up with the cloud (outside the app: only a test's call adds
     * one); the maintenance service page lists it. Returns its id.
     */
    public synchronized String addCompany(String name, String address, String email, String telephone) {
        String id = String.valueOf(companies.size() + 1);
        try {
            companies.add(new JSONObject().put("companyId", id).put("companyName", name).put("companyAddress", address)
                    .put("companyEmail", email).put("companyTelephone", telephone));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return id;
    }

    /** The appeals the cloud keeps for its staff to check (deviceId, the photos' addresses, applyEmail, account). */
    public synchronized List<JSONObject> unbindOrders() {
        return new ArrayList<>(unbindOrders);
    }

    /** The last code issued to the account (what the mail or SMS would carry), or null. */
    public synchronized String issuedCode(String account) {
        return codes.get(account);
    }

    /** A device reports an alarm; returns its id. */
    public synchronized long addAlarm(String deviceId, String channelId, String type, String time) {
        JSONObject a = new JSONObject();
        try {
            a.put("alarmId", nextAlarmId);
            a.put("deviceId", deviceId);
            a.put("channelId", channelId);
            a.put("type", type);
            a.put("time", time);
            a.put("unread", 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        alarms.add(a);
        return nextAlarmId++;
    }

    /** The cloud sends every account a system message (time as "yyyy-MM-dd HH:mm:ss"); returns its id. */
    public synchronized long addSystemMessage(String title, String content, String time) {
        try {
            systemMessages.add(new JSONObject().put("msgId", systemMessages.size() + 1).put("title", title)
                    .put("content", content).put("time", time));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return systemMessages.size();
    }

    /**
     * Cloud storage is bought outside the app (a store page): only a test's own call buys it, for
     * the channel of a bound device, with the days it has left.
     */
    public synchronized void buyCloudStorage(String deviceId, int channel, int remainingDays) {
        Device d = devices.get(deviceId);
        if (d == null) {
            throw new IllegalArgumentException("no device " + deviceId);
        }
        d.cloudStorage.put(channel, remainingDays);
    }

    /**
     * A channel of a bound device uploads a record (times in ms) to its cloud storage; returns
     * the record's id. Devices upload outside the app, so only a test's own call adds one.
     */
    public synchronized long addCloudRecord(String deviceId, int channel, long begin, long end) {
        Device d = devices.get(deviceId);
        if (d == null) {
            throw new IllegalArgumentException("no device " + deviceId);
        }
        try {
            d.records.add(new JSONObject().put("recordId", nextRecordId).put("channel", String.valueOf(channel))
                    .put("begin", begin).put("end", end).put("size", 1024));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return nextRecordId++;
    }

    /**
     * The cloud storage bought for the device's channels, as the cloud component answers it:
     * {"Result": 20000, "Channels": [{"ChannelID": n, "Package": {"RemainingDays": "d"}}]}; a
     * device the cloud does not hold has none.
     */
    public synchronized String cloudStorage(String deviceId) {
        try {
            JSONArray channels = new JSONArray();
            Device d = devices.get(deviceId);
            if (d != null) {
                for (Map.Entry<Integer, Integer> e : d.cloudStorage.entrySet()) {
                    channels.put(new JSONObject().put("ChannelID", e.getKey())
                            .put("Package", new JSONObject().put("RemainingDays", String.valueOf(e.getValue()))));
                }
            }
            return new JSONObject().put("Result", 20000).put("Channels", channels).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Where the HTTP server is served (its address with scheme, and its port): it takes uploaded files, and logins answer it as the entry address. */
    public synchronized void serveFilesAt(String address, int port) {
        fileAddress = address;
        filePort = String.valueOf(port);
    }

    /**
     * Keeps a file uploaded with a token GetFileToken gave (once per token); answers its download
     * address as the file server does ({"data": {"downloadUrl"}}), or null for an unknown or used token.
     */
    public synchronized JSONObject storeFile(String token, byte[] content) {
        if (!files.containsKey(token) || files.get(token) != null) {
            return null;
        }
        files.put(token, content);
        try {
            return new JSONObject().put("data", new JSONObject().put("downloadUrl", "memory://files/" + token));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers one request.
     *
     * @param user     the user the SDK client signs with, or null
     * @param password that user's password, or null
     */
    public synchronized JSONObject call(String api, JSONObject params, String user, String password) {
        String name = api.substring(api.lastIndexOf('.') + 1);
        name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        if (params == null) {
            params = new JSONObject();
        }
        try {
            return dispatch(name, params, user, password);
        } catch (JSONException e) {
            return answer(BAD_PARAMS, e.getMessage(), null);
        }
    }

    private JSONObject dispatch(String name, JSONObject p, String user, String password) throws JSONException {
        switch (name) {
            case "GetValidCode":
                return issueCode(p);
            case "CheckValidCode":
                if (!codeMatches(p)) {
                    return fail(CODE_WRONG);
                }
                accessTokens.put(p.optString("account"), UUID.randomUUID().toString());
                return ok(new JSONObject().put("accessToken", accessTokens.get(p.optString("account"))));
            case "Register":
            case "SignUpAccount":
                return register(p);
            case "ForgetPassword":
            case "ResetPassword":
                return resetPassword(p);
            case "GetSalt":
                return salt(p.optString("account"));
            case "GetCountries":
                return ok(new JSONObject().put("results", countries()));
            case "GetRegisterInfo": {
                // The terminal API nests its params in "data"; a known account is this product's.
                JSONObject data = p.optJSONObject("data");
                boolean known = data != null && accounts.containsKey(data.optString("account"));
                return ok(new JSONObject().put("product", known ? PRODUCT : ""));
            }
            case "AccountUpGrade": {
                // The upgrade proves the account's password itself (the app sends it without a session).
                Account a = accounts.get(p.optString("account"));
                if (a == null) {
                    return fail(AUTH_FAILED);
                }
                if (!a.password.equals(p.optString("password"))) {
                    return fail(UPGRADE_SIGNATURE_REFUSED);
                }
                a.upgraded = true;
                return ok(userInfo(a));
            }
            default:
                break;
        }
        Account app = user == null ? null : appKeys.get(user);
        if (app != null) {
            return app.password.equals(password) ? appCall(app, name, p) : fail(AUTH_FAILED);
        }
        // A login proves the password again, whatever session the request still carries.
        Account me = caller("Login".equals(name) ? new JSONObject(p, new String[]{"account", "password"}) : p, user, password);
        if (me == null) {
            // The REST SDK's logins (signed with the account and password) are counted; the gateway's carry the account.
            return ("Login".equals(name) || "GetToken".equals(name)) && !p.has("account") ? refusedLogin(user) : fail(AUTH_FAILED);
        }
        if ("Login".equals(name) || "GetToken".equals(name)) {
            me.refusedLogins = 0;
        }
        switch (name) {
            case "Login":
                if (!knownTerminal(me, p)) {
                    // a code the login carries that is not the one sent is a wrong code, as at the code checks
                    return fail(p.optString("checkCode").isEmpty() ? NEED_CODE : CODE_WRONG);
                }
                me.logins.add(System.currentTimeMillis());
                // The gateway's login hands the session token back as "salt".
                return ok(userInfo(me).put("salt", me.token));
            case "GetLoginHistory": {
                JSONArray history = new JSONArray();
                for (Long time : me.logins) {
                    history.put(new JSONObject().put("time", time));
                }
                return ok(new JSONObject().put("count", history.length()).put("loginHistory", history));
            }
            case "ModifyUserNickname":
                me.nickname = p.optString("nickname");
                return ok(null);
            case "ModifyUserCountry":
                me.country = p.optString("country");
                return ok(null);
            case "UpdateUserIcon":
                me.avatarMD5 = Integer.toHexString(p.optString("pic").hashCode());
                me.avatarUrl = "memory://avatar/" + me.userId + "/" + me.avatarMD5;
                return ok(new JSONObject().put("avatarUrl", me.avatarUrl).put("avatarMD5", me.avatarMD5));
            case "BindEmailOrPhone":
            case "UnbindEmailOrPhone":
            case "ExchangeEmailOrPhone":
                return binding(me, name, p);
            case "ExportAccountInfo":
                if (!owns(me, p.optString("account")) || !codeMatches(p)) {
                    return fail(CODE_WRONG);
                }
                codes.remove(p.optString("account"));
                return ok(null);
            case "CheckCancellation":
            case "Cancellation":
                return cancellation(me, name, p);
            case "GetToken":
                // The user name and token the REST client then signs with ("uuid\" and the user name).
                return ok(userInfo(me).put("token", me.token));
            case "GetUserInfo":
                return ok(userInfo(me));
            case "Logout":
                me.token = UUID.randomUUID().toString();
                return ok(null);
            case "ModifyPassword":
                if (!p.optString("oldPassword").equals(me.password)) {
                    return fail(PASSWORD_WRONG);
                }
                me.password = p.getString("newPassword");
                return ok(null);
            case "BindDevice":
                return bind(me, p.optString("deviceId"), p.optString("deviceName", null));
            case "UserDeviceBind":
                if (!devices.containsKey(p.optString("deviceId"))
                        && deviceRefuses(p.optString("deviceId"), p.optString("deviceUsername"), p.optString("devicePassword"))) {
                    return fail(DEVICE_AUTH_FAILED);
                }
                JSONObject bound = bind(me, p.optString("deviceId"), p.optString("deviceName", null));
                if (OK.equals(bound.getString("code"))) {
                    devices.get(p.optString("deviceId")).logins.put(me.account, new String[]{
                            decrypt(p.optString("deviceUsername"), p.optString("deviceId")), decrypt(p.optString("devicePassword"), p.optString("deviceId"))});
                }
                return bound;
            case "PasswordModify":
                // passed on to the device, which checks its account (the app encrypts the three with the serial)
                if (visible(me, p.optString("deviceId")) == null) {
                    return fail(NO_DEVICE);
                }
                if (!com.company.NetSDK.SdkDevices.changePassword(p.optString("deviceId"), decrypt(p.optString("username"), p.optString("deviceId")),
                        decrypt(p.optString("oldPassword"), p.optString("deviceId")), decrypt(p.optString("newPassword"), p.optString("deviceId")))) {
                    return fail(DEVICE_PASSWORD_WRONG);
                }
                // the login the account is given from now on is the one the device took
                devices.get(p.optString("deviceId")).logins.put(me.account, new String[]{
                        decrypt(p.optString("username"), p.optString("deviceId")), decrypt(p.optString("newPassword"), p.optString("deviceId"))});
                return ok(new JSONObject());
            case "StorageCapacityGet": {
                // the device's storage card, from the device file ("disk": size/free in MB; none without one), all free once formatted
                Device card = visible(me, p.optString("deviceId"));
                if (card == null) {
                    return fail(NO_DEVICE);
                }
                String[] disk = String.valueOf(registered(p.optString("deviceId"), "disk")).split("/");
                long size = disk.length == 2 ? Long.parseLong(disk[0].trim()) << 20 : 0;
                return ok(new JSONObject().put("totalBytes", size).put("usedBytes", disk.length == 2 && !card.cardFormatted ? size - (Long.parseLong(disk[1].trim()) << 20) : 0));
            }
            case "StorageFormat": {
                // the device formats its card (refused without one); "format" is the status of a format begun
                Device card = visible(me, p.optString("deviceId"));
                if (card == null || registered(p.optString("deviceId"), "disk") == null) {
                    return fail(card == null ? NO_DEVICE : NOT_ALLOWED);
                }
                card.cardFormatted = true;
                return ok(new JSONObject().put("status", "format"));
            }
            case "DeviceInfoBind":
                return bind(me, p.optString("SN"), null);
            case "UnBindDevice":
            case "DeleteBind":
                return unbind(me, p.has("SN") ? p.optString("SN") : p.optString("deviceId"));
            case "UnBindDeviceInfo":
            case "UserDeviceInfoToBindGet":
                return bindState(me, name, p.optString("deviceId"));
            case "BindDeviceInfo":
                return deviceInfo(me, p.optString("deviceId"));
            case "ModifyDeviceName":
            case "DeviceNameModify":
                return rename(me, p);
            case "GetFileToken": {
                String token = UUID.randomUUID().toString().replace("-", "");
                files.put(token, null);
                return ok(new JSONObject().put("addr", fileAddress).put("tlsPort", filePort).put("token", token));
            }
            case "BellSoundQuery":
            case "BellMusicQuery":
            case "AddSound":
            case "DeleteSound":
            case "BellMusicConfig":
                return rings(me, name, p);
            case "UploadImage": {
                // a photo (Base64) kept as a file; its thumbnail is the photo itself
                String token = UUID.randomUUID().toString().replace("-", "");
                files.put(token, java.util.Base64.getMimeDecoder().decode(p.optString("pic")));
                return ok(new JSONObject().put("avatarUrl", "memory://files/" + token).put("smallPicUrl", "memory://files/" + token));
            }
            case "SetUnbindOrder": {
                Device d = devices.get(p.optString("deviceId"));
                if (d == null || me.account.equals(d.owner)) {
                    return fail(d == null ? NO_DEVICE : BOUND_BY_ME);
                }
                JSONObject order = new JSONObject(p.toString()).put("account", me.account);
                order.remove("token");
                unbindOrders.add(order);
                return ok(null);
            }
            case "GetShareCompanyInfo":
                return ok(new JSONObject().put("companyInfos", new JSONArray(companies)));
            case "CheckUserByEmail": {
                Account member = accounts.get(p.optString("userEmail"));
                if (member == null) {
                    return fail(AUTH_FAILED);
                }
                return ok(new JSONObject().put("userId", member.userId).put("userOpenUserId", member.userId)
                        .put("userName", member.nickname == null ? member.account : member.nickname));
            }
            case "GetRoomList": {
                // a door station's rooms (named in its file, "rooms"), each with its member count
                Device d = visible(me, p.optString("deviceId"));
                if (d == null) {
                    return fail(NO_DEVICE);
                }
                String rooms = registered(d.deviceId, "rooms");
                List<JSONObject> found = new ArrayList<>();
                for (String room : rooms == null || rooms.isEmpty() ? new String[0] : rooms.split(",")) {
                    if (room.contains(p.optString("searchKey"))) {
                        List<JSONObject> members = d.roomMembers.get(room.trim());
                        found.add(new JSONObject().put("roomId", room.trim()).put("roomName", room.trim())
                                .put("userCount", members == null ? 0 : members.size()));
                    }
                }
                return ok(new JSONObject().put("result", new JSONArray(page(found, p))));
            }
            case "AddUserIntoRoom":
            case "DelUserIntoRoom":
            case "GetRoomByRoomId":
                return roomMembers(me, name, p);
            case "SearchLightWorkModeGet":
            case "SearchLightWorkModeSet":
                return searchlight(me, name, p);
            case "SearchLightTimeSectionGet":
                return lightSchedule(me, p);
            case "MotionDetectParamGet":
                // the detection's parameters, of which the app sets the stall (MotionDetectStallSet)
                return setting(me, "MotionDetectStallGet", p);
            case "StartSiren":
            case "ChannelsSirenStart":
            case "StopSiren":
            case "ChannelsSirenStop":
            case "SirenLightsStatusQuery":
            case "LightEnableSet":
                return sirenAndLights(me, name, p);
            case "LinkageAdd":
            case "LinkageDelete":
            case "LinkageByDoorIdGet":
            case "LinkageByBellIdGet":
                return linkage(me, name, p);
            case "WifiInfos":
            case "WifiCurrentConnectionInfo":
            case "WifiOperate":
                return wifi(me, name, p);
            case "SecretKeyAdd":
            case "SecretKeyVerify":
            case "SecretKeyDelete":
                return secretKey(me, name, p);
            case "DeviceVersionGet":
            case "UpgradeExcute":
            case "UpgradePercentGet":
                return firmware(me, name, p);
            case "TimeZoneConfigByDay":
            case "TimeZoneConfigByWeek":
                return timeZone(me, name, p);
            case "UserDevicesGet":
                return ok(new JSONObject().put("deviceList", new JSONArray(me.localDevices.values())));
            case "getShareDeviceByOwnerEmail":
                return ok(new JSONObject().put("deviceCodeList", sharedBy(p.optString("ownerEmail"))));
            case "UserDeviceAdd":
            case "UserDeviceModify":
                return saveLocalDevice(me, p);
            case "DeviceOpenList":
                return ok(new JSONObject().put("deviceList", deviceList(me, null)));
            case "DeviceBasicListPageGet":
                // a page with no device on it is answered with code 10000 (a success the app reads as "no devices")
                JSONArray page = deviceList(me, null);
                return answer(page.length() == 0 ? "10000" : OK, "", new JSONObject().put("deviceList", page));
            case "DeviceOpenDetailList":
            case "DeviceDetailsInfoGetByDeviceIds":
                return ok(new JSONObject().put("deviceList", deviceList(me, wanted(p.optJSONArray("deviceList")))));
            case "DeviceDetailsInfoGetByDeviceId": {
                // one device's ability and channels as the list above gives them, with the channels' number
                Device d = visible(me, p.optString("deviceId"));
                return d == null ? fail(NO_DEVICE) : ok(new JSONObject().put("ability", registered(d.deviceId, "ability"))
                        .put("channelNum", String.valueOf(d.channelNames.size())).put("channels", channels(d)));
            }
            case "SetShareDevice":
            case "SetBatchShareDevice":
            case "ShareDeviceAdd":
            case "DeleteShareDevice":
            case "ShareDeviceDelete":
                return share(me, name, p);
            case "GetDeviceSharedInfo":
            case "DeviceShareGetPlus":
                return shareInfo(me, p.has("deviceCode") ? p.optString("deviceCode") : p.optString("deviceId"));
            case "AlarmMessageList":
            case "GetDeviceAlarmMessage":
            case "GetDCloudDeviceAlarmMessage":
                return ok(new JSONObject().put("alarms", alarmsOf(me, p)));
            case "GetDeviceLatestAlarmMessage":
                return ok(new JSONObject().put("alarms", latestAlarms(me, p)));
            case "GetSystemMessageList": {
                // newest first: count of those older than msgId (-1: from the newest)
                JSONArray out = new JSONArray();
                for (int i = systemMessages.size() - 1; i >= 0 && out.length() < p.optInt("count", Integer.MAX_VALUE); i--) {
                    if (p.optLong("msgId", -1) == -1 || systemMessages.get(i).getLong("msgId") < p.optLong("msgId")) {
                        out.put(new JSONObject(systemMessages.get(i).toString()));
                    }
                }
                return ok(new JSONObject().put("messages", out));
            }
            case "DeleteDeviceAlarmMessage":
            case "DeleteDCloudDeviceAlarmMessage":
            case "DeleteDeviceAlarmMessageByTime":
            case "DeleteDCloudDeviceAlarmMessageByTime":
                return deleteAlarms(me, p);
            case "QueryCloudRecords":
            case "DeleteCloudRecordByTime":
            case "DeleteCloudRecordByRecordIds":
                return cloudRecords(me, name, p);
            case "AddRoom":
            case "DeleteRoom":
            case "UpdateRoom":
            case "SetAllAreaAlarmMode":
            case "GetAllAreaRoomInfo":
                return areas(me, name, p);
            case "AddSmartDev":
            case "DeleteSmartDev":
            case "UpdateSmartDev":
            case "GetSmartDevInfo":
            case "GetAccessoryStatus":
                return parts(me, name, p);
            case "AbilityEnableConfig":
            case "AbilityEnableQuery":
                return abilities(me, name, p);
            case "GetOneNetworkInfo":
                return hubStatus(me, p);
            case "GetListInfo": {
                // each hub asked for: its status with its parts
                JSONArray hubs = p.optJSONArray("param");
                JSONArray out = new JSONArray();
                for (int i = 0; hubs != null && i < hubs.length(); i++) {
                    JSONObject status = hubStatus(me, hubs.getJSONObject(i));
                    if (!OK.equals(status.getString("code"))) {
                        return status;
                    }
                    JSONObject parts = parts(me, "GetSmartDevInfo", new JSONObject().put("deviceId", hubs.getJSONObject(i).optString("deviceId")));
                    out.put(status.getJSONObject("data").put("systemInfoList", parts.getJSONObject("data").getJSONArray("results")));
                }
                return ok(new JSONObject().put("results", out));
            }
            case "GetAddApInfo":
            case "ExecuteApUpgrade":
            case "GetApUpgradeProgress":
                return partFirmware(me, name, p);
            case "UpdateGateway": {
                Device hub = visible(me, p.optString("deviceId"));
                if (hub == null) {
                    return fail(NO_DEVICE);
                }
                hub.heartbeatInterval = p.optInt("heartbeatInterval", hub.heartbeatInterval);
                hub.heartbeatOfflineTimes = p.optInt("heartbeatOfflineTimes", hub.heartbeatOfflineTimes);
                return ok(null);
            }
            case "AddScenseMode":
            case "UpdateScenseMode":
            case "DeleteScenseMode":
            case "GetScenseMode":
                return plans(me, name, p);
            case "AddCommunicationList":
            case "UpdateCommunicationList":
            case "DeleteCommunicationList":
            case "GetCommunicationList":
                return phones(me, name, p);
            default:
                return setting(me, name, p);
        }
    }

    /** Calls the app makes with its own key: account checks and feedback; others are settings. */
    private JSONObject appCall(Account app, String name, JSONObject p) throws JSONException {
        switch (name) {
            case "CheckAccountOwner":
                return ok(new JSONObject().put("isNotExist", !accounts.containsKey(p.optString("account")))
                        .put("upgradeable", accounts.containsKey(p.optString("account")) && !accounts.get(p.optString("account")).upgraded));
            case "MessagePush":
                // The platform upgrade notice (type "01") stands for every country, dated with the server's time.
                return ok(new JSONObject().put("messageMark", "01".equals(p.optString("type")) ? 1 : 0)
                        .put("uuid", String.valueOf(System.currentTimeMillis())));
            case "CheckAccountState": {
                JSONArray list = p.optJSONArray("accounts");
                JSONArray out = new JSONArray();
                for (int i = 0; list != null && i < list.length(); i++) {
                    String account = list.getString(i);
                    out.put(new JSONObject().put("account", account).put("state", !accounts.containsKey(account) ? "unregistered"
                            : accounts.get(account).upgraded ? "registered" : "upgradeable"));
                }
                return ok(new JSONObject().put("result", out));
            }
            case "AddFeedback":
                feedback.add(new JSONObject(p.toString()));
                return ok(new JSONObject().put("result", feedback.size()));
            default:
                return setting(app, name, p);
        }
    }

    private JSONObject issueCode(JSONObject p) throws JSONException {
        String account = p.getString("account");
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        codes.put(account, code);
        return ok(null);
    }

    private boolean codeMatches(JSONObject p) {
        return codeMatches(p.optString("account"), p.optString("validCode"));
    }

    private boolean codeMatches(String account, String code) {
        String issued = codes.get(account);
        return issued != null && issued.equals(code);
    }

    /**
     * Whether a gateway login (it names its terminal and asks for the check) comes from a terminal
     * the account used before, or carries the code sent for this login; the first terminal is
     * taken as known. Other logins need no terminal check.
     */
    private boolean knownTerminal(Account me, JSONObject p) {
        String terminal = p.optString("terminalName", "");
        if (!p.optBoolean("multiTerminalValidationFlag")) {
            return true;
        }
        if (me.terminals.isEmpty() || me.terminals.contains(terminal)) {
            if (!me.terminals.contains(terminal)) {
                me.terminals.add(terminal);
            }
            return true;
        }
        if (!codeMatches(p.optString("account"), p.optString("checkCode"))) {
            return false;
        }
        codes.remove(p.optString("account"));
        me.terminals.add(terminal);
        return true;
    }

    /** Whether the account (as signed up or bound) is the caller's. */
    private static boolean owns(Account me, String account) {
        return me.account.equals(account) || me.bound.containsValue(account);
    }

    /**
     * Binds an e-mail or phone to the caller (with the code sent to it), unbinds one (with its
     * code), or exchanges one for another: the old one proven by the access token its code was
     * traded for, the new one by its code.
     */
    private JSONObject binding(Account me, String name, JSONObject p) throws JSONException {
        String account = "ExchangeEmailOrPhone".equals(name) ? p.optString("newAccount") : p.optString("account");
        String code = "ExchangeEmailOrPhone".equals(name) ? p.optString("newValidCode") : p.optString("validCode");
        if (!codeMatches(account, code)) {
            return fail(CODE_WRONG);
        }
        if ("UnbindEmailOrPhone".equals(name)) {
            if (!me.bound.containsValue(account)) {
                return fail(NOT_ALLOWED);
            }
            me.bound.values().remove(account);
            accounts.remove(account);
        } else {
            if (accounts.containsKey(account)) {
                return fail(ACCOUNT_EXISTS);
            }
            if ("ExchangeEmailOrPhone".equals(name)) {
                String old = p.optString("oldAccount");
                if (!owns(me, old) || !p.optString("accessToken").equals(accessTokens.get(old))) {
                    return fail(CODE_WRONG);
                }
                accessTokens.remove(old);
                accounts.remove(old);
                if (me.account.equals(old)) {
                    me.account = account;
                } else {
                    me.bound.values().remove(old);
                }
            }
            if (!me.account.equals(account)) {
                me.bound.put(account.contains("@") ? "email" : "phone", account);
            }
            accounts.put(account, me);
        }
        codes.remove(account);
        return ok(null);
    }

    /**
     * What stands in the way of cancelling the account (devices it owns, devices shared with it),
     * and the cancellation itself: with the code sent to the account, and only when it owns no
     * device, the account is deleted.
     */
    private JSONObject cancellation(Account me, String name, JSONObject p) throws JSONException {
        boolean owner = false;
        boolean shared = false;
        for (Device d : devices.values()) {
            owner |= me.account.equals(d.owner);
            shared |= d.shares.containsKey(me.account);
        }
        JSONObject state = new JSONObject().put("bHaveBindDev", owner).put("bHaveShareDev", shared).put("bOpenUser", false);
        if ("CheckCancellation".equals(name)) {
            return ok(state);
        }
        if (!owns(me, p.optString("account")) || !codeMatches(p)) {
            return fail(CODE_WRONG);
        }
        codes.remove(p.optString("account"));
        if (!owner) {
            accounts.values().removeIf(a -> a == me);
        }
        return ok(state);
    }

    private JSONObject register(JSONObject p) throws JSONException {
        String account = p.getString("account");
        if (accounts.containsKey(account)) {
            return fail(ACCOUNT_EXISTS);
        }
        if (!codeMatches(p)) {
            return fail(CODE_WRONG);
        }
        codes.remove(account);
        Account a = new Account();
        a.account = account;
        a.password = p.getString("password");
        a.country = p.optString("country");
        a.areaCode = p.optString("areaCode");
        a.userId = String.valueOf(nextUserId++);
        a.token = UUID.randomUUID().toString();
        accounts.put(account, a);
        return ok(new JSONObject().put("userId", a.userId));
    }

    private JSONObject resetPassword(JSONObject p) throws JSONException {
        Account a = accounts.get(p.optString("account"));
        if (a == null) {
            return fail(AUTH_FAILED);
        }
        if (!codeMatches(p)) {
            return fail(CODE_WRONG);
        }
        codes.remove(a.account);
        a.password = p.getString("password");
        return ok(null);
    }

    /** A salt fixed per account and a random value fresh per call, for the salted login. */
    private JSONObject salt(String account) throws JSONException {
        Account a = accounts.get(account);
        if (a == null) {
            return fail(AUTH_FAILED);
        }
        a.random = UUID.randomUUID().toString().replace("-", "");
        return ok(new JSONObject().put("salt", a.salt).put("random", a.random));
    }

    /**
     * The account of the params' token; else of user and password (the password must match; the
     * token sign-in's user "account\" and the account takes the password's MD5, and the user
     * "uuid\" and the account then takes the token GetToken gave, until Logout);
     * else, for a salted login (params account and password, after GetSalt), the account whose
     * password hashed as hex(HmacSHA512(random, hex(HmacSHA512(salt, password)))) is the one sent.
     */
    private Account caller(JSONObject p, String user, String password) {
        String token = p.optString("token", "");
        for (Account a : accounts.values()) {
            if (!token.isEmpty() && token.equals(a.token)) {
                return a;
            }
        }
        if (user == null && p.has("account") && p.has("password")) {
            Account a = accounts.get(p.optString("account"));
            if (a == null || a.random == null) {
                return null;
            }
            String expected = hmacHex(a.random, hmacHex(a.salt, a.password));
            a.random = null;
            return expected.equals(p.optString("password")) ? a : null;
        }
        if (user != null && user.startsWith("account\\")) {
            // The token sign-in (GetToken): "account\" and the account, with the password's lowercase MD5.
            Account a = accounts.get(user.substring("account\\".length()));
            return a != null && password != null && a.password.equals(gatewayFormOfMd5(password)) ? a : null;
        }
        if (user != null && user.startsWith("uuid\\")) {
            // After the token sign-in: "uuid\" and the user name GetToken gave, with the token it
            // gave; after a password sign-in, with the password.
            Account a = accounts.get(user.substring("uuid\\".length()));
            return a != null && password != null && (a.token.equals(password) || a.password.equals(gatewayForm(password))) ? a : null;
        }
        Account a = user == null ? null : accounts.get(user);
        return a != null && password != null && (a.password.equals(password) || a.password.equals(gatewayForm(password))) ? a : null;
    }

    /**
     * A password as the gateway's doors take it (the app sends it so to sign up, reset and change
     * it): AES of its lowercase MD5, keyed by the app's account key, Base64. A password signed up
     * that way is then also found from the plain one the REST SDK signs with.
     */
    private static String gatewayForm(String password) {
        try {
            return gatewayFormOfMd5(md5Hex(password));
        } catch (java.security.GeneralSecurityException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The gateway form of a password's lowercase MD5 (the form the token sign-in signs with). */
    private static String gatewayFormOfMd5(String md5) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(md5Hex("ACCOUNT_KEY_PLACEHOLDER").getBytes("UTF-8"), "AES"),
                    new javax.crypto.spec.IvParameterSpec("0a52uuEvqlOLc5TO".getBytes("UTF-8")));
            return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(md5.getBytes("UTF-8")));
        } catch (java.security.GeneralSecurityException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5Hex(String text) throws java.security.GeneralSecurityException, java.io.UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String hmacHex(String key, String text) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA512");
            mac.init(new javax.crypto.spec.SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA512"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.GeneralSecurityException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A login refused: the count of refused logins of the account in a row (1 for an unknown account). */
    private JSONObject refusedLogin(String user) {
        Account a = user == null ? null : accounts.get(user.startsWith("account\\") ? user.substring("account\\".length()) : user);
        return answer(LOGIN_REFUSED, String.valueOf(a == null ? 1 : ++a.refusedLogins), null);
    }

    private JSONObject userInfo(Account a) throws JSONException {
        JSONObject d = new JSONObject();
        d.put("userId", a.userId);
        d.put("username", a.account);
        d.put("accessToken", a.token);
        d.put("openUserId", a.userId);
        d.put("openUserToken", a.token);
        d.put(a.account.contains("@") ? "email" : "phone", a.account);
        // The account it signs in with.
        d.put(a.account.contains("@") ? "loginEmail" : "loginPhone", a.account);
        d.put("loginAreaCode", a.areaCode);
        for (Map.Entry<String, String> bound : a.bound.entrySet()) {
            d.put(bound.getKey(), bound.getValue());
        }
        d.put("nickname", a.nickname);
        // "" for an account without an avatar, as the app reads it
        d.put("avatarUrl", a.avatarUrl == null ? "" : a.avatarUrl);
        d.put("avatarMD5", a.avatarMD5 == null ? "" : a.avatarMD5);
        d.put("country", a.country);
        d.put("areaCode", a.areaCode);
        // the entry address: where this cloud is served
        d.put("entryUrl", fileAddress + ":" + filePort);
        return d;
    }

    private JSONObject bind(Account me, String deviceId, String name) throws JSONException {
        if (deviceId.isEmpty()) {
            return fail(BAD_PARAMS);
        }
        Device d = devices.get(deviceId);
        if (d != null) {
            return fail(me.account.equals(d.owner) ? BOUND_BY_ME : BOUND_BY_OTHER);
        }
        d = new Device();
        d.deviceId = deviceId;
        d.owner = me.account;
        d.name = name == null || name.isEmpty() ? deviceId : name;
        String[] channels = registeredChannels(deviceId);
        for (int i = 0; i < channels.length; i++) {
            d.channelNames.put(String.valueOf(i), channels[i].trim());
        }
        String[] networks = registeredNetworks(deviceId);
        d.wifi = networks.length > 0 ? networks[0].split("/")[0] : "";
        String version = registered(deviceId, "version");
        d.version = version == null ? "" : version;
        devices.put(deviceId, d);
        seedHub(me, d);
        return ok(new JSONObject().put("bindStatus", "bindByMe").put("deviceName", d.name).put("userAccount", me.account));
    }

    /**
     * Whether the registered device refuses the account a bind gives, as its own login checks it (a
     * device waiting for its first account has none to check). The app sends the user and password
     * encrypted with the device's serial (AES-128-CBC, key and IV from the serial's SHA-256, Base64);
     * text not in that form is taken as it is.
     */
    private static boolean deviceRefuses(String deviceId, String user, String password) {
        return com.company.NetSDK.SdkDevices.refusesAccount(deviceId, decrypt(user, deviceId), decrypt(password, deviceId));
    }

    private static String decrypt(String text, String serial) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(serial.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(digest, 16), "AES"),
                    new javax.crypto.spec.IvParameterSpec(java.util.Arrays.copyOfRange(digest, 16, 32)));
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(text)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return text;
        }
    }

    /** Reverses the form a share sends the device login in: AES-ECB keyed by the serial's MD5, Base64. */
    private static String shareDecrypt(String text, String serial) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(
                    java.security.MessageDigest.getInstance("MD5").digest(serial.getBytes(java.nio.charset.StandardCharsets.UTF_8)), "AES"));
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(text)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return text;
        }
    }

    private JSONObject unbind(Account me, String deviceId) {
        Device d = devices.get(deviceId);
        if (d == null) {
            return fail(NO_DEVICE);
        }
        if (!me.account.equals(d.owner)) {
            return fail(NOT_ALLOWED);
        }
        devices.remove(deviceId);
        return ok(null);
    }

    /**
     * Whether the device exists, is online and to whom it is bound. The older UnBindDeviceInfo
     * answers a bound device with the code BOUND_BY_ME or BOUND_BY_OTHER; UserDeviceInfoToBindGet
     * answers it as a success and names the binding in bindStatus.
     */
    private JSONObject bindState(Account me, String name, String deviceId) throws JSONException {
        Device d = devices.get(deviceId);
        String type = registeredType(deviceId);
        JSONObject data = new JSONObject().put("deviceExist", d != null || type != null ? "exist" : "notExist");
        if (type != null) {
            String access = registered(deviceId, "access");
            data.put("status", status(deviceId)).put("accessType", access == null ? "P2P" : access).put("deviceModel", type)
                    .put("catalog", catalog(deviceId));
        }
        if (d == null) {
            return ok(data.put("bindStatus", "unbind"));
        }
        boolean mine = me.account.equals(d.owner);
        data.put("bindStatus", mine ? "bindByMe" : "bindByOther").put("owner", d.owner);
        return answer("UserDeviceInfoToBindGet".equals(name) ? OK : mine ? BOUND_BY_ME : BOUND_BY_OTHER, "", data);
    }

    /**
     * The Wi-Fi networks a device sees (as registered, "ssid/authMode/encryption[/key]"; auth mode 0 is
     * open), the one it is on, and joining one (link "connect", a password needed unless open, the
     * network's key where one is registered) or leaving it (any other link).
     */
    private JSONObject wifi(Account me, String name, JSONObject p) throws JSONException {
        Device d = visible(me, p.optString("deviceId"));
        if (d == null) {
            return fail(NO_DEVICE);
        }
        String[] networks = registeredNetworks(d.deviceId);
        if ("WifiCurrentConnectionInfo".equals(name)) {
            return ok(new JSONObject().put("ssid", d.wifi).put("linkEnable", !d.wifi.isEmpty())
                    .put("intensity", d.wifi.isEmpty() ? "0" : "4").put("sigStrength", d.wifi.isEmpty() ? 0 : 80));
        }
        if ("WifiInfos".equals(name)) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < networks.length; i++) {
                String[] n = networks[i].trim().split("/");
                list.put(new JSONObject().put("ssid", n[0]).put("bssid", String.format("02:00:00:00:00:%02x", i + 1))
                        .put("intensity", Math.max(1, 4 - i)).put("auth", open(n) ? "OPEN" : "WPA2-PSK")
                        .put("linkStatus", n[0].equals(d.wifi) ? 1 : 0));
            }
            return ok(new JSONObject().put("enable", "true").put("wLan", list));
        }
        JSONObject content = p.optJSONObject("content");
        String ssid = content == null ? "" : content.optString("SSID");
        if (!"connect".equals(content == null ? "" : content.optString("link"))) {
            d.wifi = "";
            return ok(null);
        }
        for (String network : networks) {
            String[] n = network.trim().split("/");
            if (n[0].equals(ssid)) {
                if (!open(n) && content.optString("password").isEmpty()) {
                    return fail(BAD_PARAMS);
                }
                if (n.length > 3 && !n[3].equals(content.optString("password"))) {
                    return fail(WIFI_KEY_WRONG);
                }
                d.wifi = ssid;
                return ok(null);
            }
        }
        return fail(BAD_PARAMS);
    }

    /**
     * A device's video encryption key, kept by its owner: set, changed or removed only with the
     * token a check of the current key (the empty one while encryption is off) gave.
     */
    private JSONObject secretKey(Account me, String name, JSONObject p) throws JSONException {
        Device d = devices.get(p.optString("deviceId"));
        if (d == null || !me.account.equals(d.owner)) {
            return fail(d == null ? NO_DEVICE : NOT_ALLOWED);
        }
        if ("SecretKeyVerify".equals(name)) {
            // while encryption is off, the empty key checks (the app asks a token for the first key so)
            boolean valid = d.secretKey.equals(p.optString("secretKey"));
            JSONObject data = new JSONObject().put("valid", valid);
            if (valid) {
                d.keyToken = UUID.randomUUID().toString();
                data.put("accessToken", d.keyToken);
            }
            return ok(data);
        }
        if (d.keyToken.isEmpty() || !d.keyToken.equals(p.optString("accessToken"))) {
            return fail(NOT_ALLOWED);
        }
        String key = "SecretKeyAdd".equals(name) ? p.optString("secretKey") : "";
        if ("SecretKeyAdd".equals(name) && key.isEmpty()) {
            return fail(BAD_PARAMS);
        }
        d.secretKey = key;
        d.keyToken = "";
        return ok(new JSONObject());
    }

    /**
     * A device's alarm rings: first the built-in ones its file names ("rings", comma separated), then
     * those uploaded (AddSound, custom); the list with the one it plays (BellSoundQuery), the one to
     * play chosen by index (BellMusicConfig), or one removed by index (DeleteSound).
     */
    private JSONObject rings(Account me, String name, JSONObject p) throws JSONException {
        Device d = visible(me, p.optString("deviceId"));
        if (d == null) {
            return fail(NO_DEVICE);
        }
        if (d.rings == null) {
            d.rings = new ArrayList<>();
            String builtIn = registered(d.deviceId, "rings");
            for (String ring : builtIn == null || builtIn.isEmpty() ? new String[0] : builtIn.split(",")) {
                d.rings.add(new JSONObject().put("index", d.rings.size()).put("name", ring).put("ringMode", "default"));
            }
        }
        JSONObject content = p.optJSONObject("content") == null ? new JSONObject() : p.optJSONObject("content");
        int index = content.optInt("index", -1);
        switch (name) {
            case "AddSound": {
                int next = 0;
                for (JSONObject ring : d.rings) {
                    next = Math.max(next, ring.getInt("index") + 1);
                }
                d.rings.add(new JSONObject().put("index", next).put("name", content.optString("name"))
                        .put("ringMode", "custom").put("url", content.optString("url")));
                return ok(new JSONObject());
            }
            case "BellMusicConfig":
                d.ringIndex = index;
                return ok(new JSONObject());
            case "DeleteSound":
                for (Iterator<JSONObject> it = d.rings.iterator(); it.hasNext(); ) {
                    if (it.next().getInt("index") == index) {
                        it.remove();
                    }
                }
                return ok(new JSONObject());
            default:
                return ok(new JSONObject().put("ringIndex", d.ringIndex).put("list", new JSONArray(d.rings)));
        }
    }

    /**
     * The accounts in a door station's room: one added (AddUserIntoRoom, answering its id and name),
     * one removed by its open user id (DelUserIntoRoom), or a page of them (GetRoomByRoomId).
     */
    private JSONObject roomMembers(Account me, String name, JSONObject p) throws JSONException {
        Device d = visible(me, p.optString("deviceId"));
        if (d == null) {
            return fail(NO_DEVICE);
        }
        List<JSONObject> members = d.roomMembers.computeIfAbsent(p.optString("roomId"), room -> new ArrayList<>());
        if ("AddUserIntoRoom".equals(name)) {
            JSONObject member = new JSONObject();
            for (String key : new String[]{"userId", "userName", "userEmail", "userOpenUserId"}) {
                member.put(key, p.optString(key));
            }
            members.add(member);
            return ok(new JSONObject().put("userId", member.get("userId")).put("userName", member.get("userName")));
        }
        if ("DelUserIntoRoom".equals(name)) {
            members.removeIf(member -> member.optString("userOpenUserId").equals(p.optString("userOpenUserId")));
            return ok(new JSONObject());
        }
        return ok(new JSONObject().put("result", new JSONArray(page(members, p))));
    }

    /** The page of the list a request asks for (currPage from 1, pageSize). */
    private static List<JSONObject> page(List<JSONObject> list, JSONObject p) {
        int size = Math.max(1, p.optInt("pageSize", list.size()));
        int from = Math.max(0, (p.optInt("currPage", 1) - 1) * size);
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }

    /**
     * A searchlight's work modes: those the device's file names ("searchlight", comma separated), by
     * index, with the one in use; a set chooses one by index (content.index).
     */
    private JSONObject searchlight(Account me, String name, JSONObject p) throws JSONException {
        Device d = visible(me, p.optString("deviceId"));
        String modes = d == null ? null : registered(d.deviceId, "searchlight");
        if (modes == null) {
            return fail(d == null ? NO_DEVICE : BAD_PARAMS);
        }
        String[] names = modes.split(",");
        if ("SearchLightWorkModeSet".equals(name)) {
            int index = Integer.parseInt(p.getJSONObject("content").getString("index"));
            if (index < 0 || index >= names.length) {
                return fail(BAD_PARAMS);
            }
            d.searchlightMode = index;
            return ok(new JSONObject());
        }
        JSONArray values = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            values.put(new JSONObject().put("index", String.valueOf(i)).put("mode", names[i].trim()));
        }
        return ok(new JSONObject().put("index", String.valueOf(d.searchlightMode)).put("values", values));
    }

    /**
     * A searchlight's schedule as last set (SearchLightTimeSectionSet); before that, as a device
     * answers, one entry per channel of the camera with no rules.
     */
    private JSONObject lightSchedule(Account me, JSONObject p) throws JSONException {
        JSONObject answer = setting(me, "SearchLightTimeSectionGet", p);
        Device d = visible(me, p.optString("deviceId"));
        if (d != null && !answer.getJSONObject("data").has("channels")) {
            JSONArray channels = new JSONArray();
            for (String channel : d.channelNames.keySet()) {
                channels.put(new JSONObject().put("channelId", channel).put("rules", new JSONArray()));
            }
            answer.getJSONObject("data").put("channels", channels);
        }
        return answer;
    }

    /**
     * A camera's siren and lights. A siren started on the device (StartSiren) or on channels
     * (ChannelsSirenStart, content.channels) sounds for the seconds the device's file gives
     * ("siren", 30 when it gives none), until stopped (StopSiren, ChannelsSirenStop); a start answers
     * that time with the client's local time it was sent with. LightEnableSet switches a channel's
     * light of the ability named. SirenLightsStatusQuery answers the seconds the siren still sounds
     * and whether a white light and a searchlight are on ("on", "off").
     */
    private JSONObject sirenAndLights(Account me, String name, JSONObject p) throws JSONException {
        Device d = visible(me, p.optString("deviceId"));
        if (d == null) {
            return fail(NO_DEVICE);
        }
        JSONObject content = p.optJSONObject("content") == null ? p : p.getJSONObject("content");
        JSONArray channels = content.optJSONArray("channels");
        String seconds = registered(d.deviceId, "siren");
        int duration = seconds == null ? 30 : Integer.parseInt(seconds.trim());
        long now = System.currentTimeMillis();
        JSONObject answer = new JSONObject().put("clientLocalTime", content.optString("clientLocalTime"));
        switch (name) {
            case "StartSiren":
                d.sirenEnds.put(-1, now + duration * 1000L);
                return ok(answer.put("time", duration));
            case "ChannelsSirenStart": {
                JSONArray started = new JSONArray();
                for (int i = 0; channels != null && i < channels.length(); i++) {
                    d.sirenEnds.put(channels.getInt(i), now + duration * 1000L);
                    started.put(new JSONObject().put("channelId", String.valueOf(channels.getInt(i))).put("time", duration)
                            .put("detail", new JSONArray()));
                }
                return ok(answer.put("channels", started));
            }
            case "StopSiren":
                d.sirenEnds.clear();
                return ok(null);
            case "ChannelsSirenStop":
                for (int i = 0; channels != null && i < channels.length(); i++) {
                    d.sirenEnds.remove(channels.getInt(i));
                }
                return ok(null);
            case "LightEnableSet": {
                String light = p.optString("ability") + "/" + p.optString("channelId");
                if (p.optBoolean("enable")) {
                    d.lightsOn.add(light);
                } else {
                    d.lightsOn.remove(light);
                }
                return ok(new JSONObject());
            }
            default: {
                long end = 0;
                for (long e : d.sirenEnds.values()) {
                    end = Math.max(end, e);
                }
                return ok(answer.put("time", (int) Math.max(0, (end - now + 999) / 1000))
                        .put("whiteLight", lightOn(d, "whiteLight")).put("searchLight", lightOn(d, "searchLight")));
            }
        }
    }

    /** "on" when a channel of the device has its light of this ability on, else "off". */
    private static String lightOn(Device d, String ability) {
        for (String light : d.lightsOn) {
            if (light.startsWith(ability + "/")) {
                return "on";
            }
        }
        return "off";
    }

    /**
     * The doorbells that ring a chime (the chime's serial is the request's doorId): linked
     * (LinkageAdd), unlinked (LinkageDelete), listed per chime (LinkageByDoorIdGet) or the chimes
     * a doorbell rings (LinkageByBellIdGet).
     */
    private JSONObject linkage(Account me, String name, JSONObject p) throws JSONException {
        JSONArray infos = new JSONArray();
        if ("LinkageByBellIdGet".equals(name)) {
            for (Device chime : devices.values()) {
                if (visible(me, chime.deviceId) != null && chime.linkedBells.contains(p.optString("bellId"))) {
                    infos.put(new JSONObject().put("doorId", chime.deviceId).put("doorName", chime.name));
                }
            }
            return ok(new JSONObject().put("infos", infos));
        }
        Device chime = visible(me, p.optString("doorId"));
        if (chime == null) {
            return fail(NO_DEVICE);
        }
        JSONArray bells = p.optJSONArray("bellIds");
        for (int i = 0; bells != null && i < bells.length(); i++) {
            if ("LinkageAdd".equals(name)) {
                chime.linkedBells.add(bells.getString(i));
            } else if ("LinkageDelete".equals(name)) {
                chime.linkedBells.remove(bells.getString(i));
            }
        }
        for (String bell : chime.linkedBells) {
            infos.put(new JSONObject().put("doorId", chime.deviceId).put("bellSN", bell));
        }
        return ok(new JSONObject().put("infos", infos));
    }

    /**
     * A device's ability switches (motion, human detection, alarm linkage ...), of the device and of
     * each channel: the config switches those given on or off, the query answers each asked for in
     * the order asked ("off" when never switched on).
     */
    private JSONObject abilities(Account me, String name, JSONObject p) throws JSONException {
        Device d = visible(me, p.optString("deviceId"));
        if (d == null) {
            return fail(NO_DEVICE);
        }
        JSONArray device = p.optJSONArray("device");
        JSONArray channels = p.optJSONArray("channels");
        JSONArray deviceOut = new JSONArray();
        JSONArray channelsOut = new JSONArray();
        for (int i = 0; device != null && i < device.length(); i++) {
            String key = "-1/" + device.getJSONObject(i).optString("type");
            if ("AbilityEnableConfig".equals(name)) {
                d.abilities.put(key, device.getJSONObject(i).optString("enable"));
            }
            deviceOut.put(new JSONObject().put("enable", d.abilities.containsKey(key) ? d.abilities.get(key) : "off"));
        }
        for (int i = 0; channels != null && i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            JSONArray asked = "AbilityEnableConfig".equals(name) ? channel.optJSONArray("detail") : channel.optJSONArray("type");
            JSONArray detail = new JSONArray();
            for (int k = 0; asked != null && k < asked.length(); k++) {
                String key = channel.optInt("channelId") + "/" + ("AbilityEnableConfig".equals(name)
                        ? asked.getJSONObject(k).optString("type") : asked.getString(k));
                if ("AbilityEnableConfig".equals(name)) {
                    d.abilities.put(key, asked.getJSONObject(k).optString("enable"));
                }
                detail.put(new JSONObject().put("enable", d.abilities.containsKey(key) ? d.abilities.get(key) : "off"));
            }
            channelsOut.put(new JSONObject().put("channelId", channel.optInt("channelId")).put("detail", detail));
        }
        return ok(new JSONObject().put("device", deviceOut).put("channels", channelsOut));
    }

    /**
     * A device's firmware: the version it runs and the one offered (registered "firmware"), an
     * upgrade started with the offered package, and its progress: each progress query moves it on
     * (downloading 50, upgrading 100), after which the device runs the new version and is idle.
     */
    private JSONObject firmware(Account me, String name, JSONObject p) throws JSONException {
        Device d = visible(me, p.optString("deviceId"));
        if (d == null) {
            return fail(NO_DEVICE);
        }
        String offered = registered(d.deviceId, "firmware");
        String[] firmware = offered == null ? new String[0] : offered.split("/", 2);
        boolean newer = firmware.length > 0 && !firmware[0].equals(d.version);
        String packageUrl = newer ? "memory://firmware/" + d.deviceId + "/" + firmware[0] : "";
        switch (name) {
            case "DeviceVersionGet": {
                JSONObject data = new JSONObject().put("version", d.version).put("canBeUpgrade", newer);
                if (newer) {
                    data.put("upgradeInfo", new JSONObject().put("version", firmware[0])
                            .put("description", firmware.length > 1 ? firmware[1] : "").put("packageUrl", packageUrl));
                }
                return ok(data);
            }
            case "UpgradeExcute": {
                JSONObject content = p.optJSONObject("content");
                if (!newer || content == null || !packageUrl.equals(content.optString("packageUrl"))) {
                    return fail(BAD_PARAMS);
                }
                d.upgradeStep = 0;
                return ok(new JSONObject());
            }
            default: {
                String status = "idle";
                int percent = 0;
                if (d.upgradeStep >= 0) {
                    d.upgradeStep++;
                    status = d.upgradeStep == 1 ? "downloading" : "upgrading";
                    percent = d.upgradeStep == 1 ? 50 : 100;
                    if (d.upgradeStep >= 2) {
                        d.version = firmware[0];
                        d.upgradeStep = -1;
                    }
                }
                return ok(new JSONObject().put("status", status).put("percent", String.valueOf(percent)));
            }
        }
    }

    private static boolean open(String[] network) {
        return network.length < 2 || "0".equals(network[1]);
    }

    private static String[] registeredNetworks(String deviceId) {
        String wlan = registered(deviceId, "wlan");
        return wlan == null || wlan.isEmpty() ? new String[0] : wlan.split(",");
    }

    private JSONObject deviceInfo(Account me, String deviceId) throws JSONException {
        Device d = visible(me, deviceId);
        if (d == null) {
            return fail(NO_DEVICE);
        }
        return ok(new JSONObject().put("channelNum", String.valueOf(d.channelNames.size())).put("channels", channels(d)));
    }

    private JSONObject rename(Account me, JSONObject p) {
        Device d = devices.get(p.optString("deviceId"));
        if (d == null || !me.account.equals(d.owner)) {
            return fail(d == null ? NO_DEVICE : NOT_ALLOWED);
        }
        String channel = p.optString("channelId", "");
        if (channel.isEmpty() || "-1".equals(channel)) {
            d.name = p.optString("name");
        } else {
            d.channelNames.put(channel, p.optString("name"));
        }
        return ok(null);
    }

    /**
     * A channel's cloud storage records: the query answers those that begin between the local
     * times given, newest first, at most "count"; the deletes remove those between the times or
     * with the ids given.
     */
    private JSONObject cloudRecords(Account me, String name, JSONObject p) throws JSONException {
        Device d = visible(me, p.optString("deviceId"));
        if (d == null) {
            return fail(NO_DEVICE);
        }
        boolean byIds = "DeleteCloudRecordByRecordIds".equals(name);
        String channel = p.optString("channelId");
        long from = byIds ? 0 : localTime(p.optString("localBeginTime"));
        long to = byIds ? 0 : localTime(p.optString("localEndTime"));
        List<Long> ids = new ArrayList<>();
        JSONArray given = p.optJSONArray("records");
        for (int i = 0; given != null && i < given.length(); i++) {
            ids.add(given.getJSONObject(i).getLong("recordId"));
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : d.records) {
            boolean wanted = byIds ? ids.contains(r.getLong("recordId"))
                    : r.getString("channel").equals(channel) && r.getLong("begin") >= from && r.getLong("begin") <= to;
            if (wanted) {
                found.add(r);
            }
        }
        if (!"QueryCloudRecords".equals(name)) {
            d.records.removeAll(found);
            return ok(null);
        }
        found.sort((a, b) -> Long.compare(b.optLong("begin"), a.optLong("begin")));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        JSONArray records = new JSONArray();
        for (JSONObject r : found.subList(0, Math.min(found.size(), p.optInt("count", found.size())))) {
            records.put(new JSONObject().put("recordId", r.getLong("recordId")).put("region", "memory")
                    .put("beginTime", format.format(new Date(r.getLong("begin"))))
                    .put("endTime", format.format(new Date(r.getLong("end")))).put("size", r.getInt("size")));
        }
        return ok(new JSONObject().put("records", records));
    }

    /** A request's local time ("yyyyMMdd'T'HHmmss") in ms. */
    private static long localTime(String time) throws JSONException {
        try {
            return new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            throw new JSONException("bad time " + time);
        }
    }

    /** Owned devices and devices shared with the account. */
    private Device visible(Account me, String deviceId) {
        Device d = devices.get(deviceId);
        return d != null && (me.account.equals(d.owner) || d.shares.containsKey(me.account)) ? d : null;
    }

    private static List<String> wanted(JSONArray list) {
        if (list == null) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o != null) {
                ids.add(o.optString("deviceId"));
            }
        }
        return ids;
    }

    private JSONArray deviceList(Account me, List<String> only) throws JSONException {
        JSONArray out = new JSONArray();
        int bindId = 0;
        for (Device d : devices.values()) {
            bindId++;
            if (visible(me, d.deviceId) == null || (only != null && !only.contains(d.deviceId))) {
                continue;
            }
            JSONObject o = new JSONObject();
            o.put("bindId", String.valueOf(bindId));
            o.put("deviceId", d.deviceId);
            o.put("name", d.name);
            o.put("shareStatus", me.account.equals(d.owner) ? "owner" : "share");
            o.put("deviceModel", registeredType(d.deviceId)).put("catalog", catalog(d.deviceId));
            o.put("ability", registered(d.deviceId, "ability"));
            String access = registered(d.deviceId, "access");
            o.put("accessType", access == null ? "P2P" : access).put("status", status(d.deviceId));
            String[] login = d.logins.get(me.account);
            if (login != null) {
                o.put("devLoginName", login[0]).put("devLoginPassword", login[1]);
            }
            o.put("streamPort", registered(d.deviceId, "port"));
            o.put("channels", channels(d));
            o.put("channelIds", new JSONArray(d.channelNames.keySet()));
            o.put("alarmSubscription", alarmPush(d) ? "on" : "off");
            out.put(o);
        }
        return out;
    }

    /** Whether the device's alarm push is on: one of its detections (motion, human ...) switched on, of it or a channel. */
    private static boolean alarmPush(Device d) {
        for (Map.Entry<String, String> ability : d.abilities.entrySet()) {
            if (ability.getKey().endsWith("Detect") && "on".equals(ability.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The countries the cloud serves, as "countries" in stubs-devices.properties lists them
     * ("code/name/dialing code" entries), in sections by the first letter of their names.
     */
    private static JSONArray countries() throws JSONException {
        Properties file = new Properties();
        try (InputStream in = MemoryCloud.class.getClassLoader().getResourceAsStream("stubs-devices.properties")) {
            if (in != null) {
                file.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Map<String, JSONArray> sections = new TreeMap<>();
        for (String entry : file.getProperty("countries", "").split(",")) {
            String[] country = entry.trim().split("/");
            if (country.length == 3) {
                String letter = country[1].substring(0, 1);
                if (!sections.containsKey(letter)) {
                    sections.put(letter, new JSONArray());
                }
                sections.get(letter).put(new JSONObject().put("shortName", country[0]).put("fullName", country[1])
                        .put("format", "").put("isDCloud", "").put("internationalDialingCode", country[2]).put("isShow", "false"));
            }
        }
        JSONArray results = new JSONArray();
        for (Map.Entry<String, JSONArray> section : sections.entrySet()) {
            results.put(new JSONObject().put("sectionTitle", section.getKey()).put("countryList", section.getValue()));
        }
        return results;
    }

    /**
     * The devices out there register with the cloud by themselves: the ones the device stand-in
     * plays (stubs-devices.properties), by serial number.
     */
    private static Properties registry;

    private static synchronized String registered(String deviceId, String key) {
        if (registry == null) {
            registry = new Properties();
            try (InputStream in = MemoryCloud.class.getClassLoader().getResourceAsStream("stubs-devices.properties")) {
                if (in != null) {
                    registry.load(in);
                }
            } catch (IOException e) {
                // no registered devices
            }
        }
        for (String id : registry.getProperty("devices", "").split(",")) {
            if (!id.trim().isEmpty() && registry.getProperty(id.trim() + ".serial", "").equalsIgnoreCase(deviceId)) {
                return registry.getProperty(id.trim() + "." + key);
            }
        }
        return null;
    }

    /** The type of the registered device of this serial number, or null when none registered. */
    private static String registeredType(String deviceId) {
        return registered(deviceId, "type");
    }

    /** The kind of device the cloud lists a registered device as: its "catalog", or its type's first letters. */
    private static String catalog(String deviceId) {
        String type = registeredType(deviceId);
        String catalog = registered(deviceId, "catalog");
        return catalog != null || type == null ? catalog : type.replaceAll("[^A-Z].*$", "");
    }

    private static String[] registeredChannels(String deviceId) {
        String channels = registered(deviceId, "channels");
        return channels == null || channels.isEmpty() ? new String[0] : channels.split(",");
    }

    private static JSONArray channels(Device d) throws JSONException {
        JSONArray out = new JSONArray();
        for (Map.Entry<String, String> c : d.channelNames.entrySet()) {
            out.put(new JSONObject().put("channelId", c.getKey()).put("channelName", c.getValue()));
        }
        return out;
    }

    private JSONObject share(Account me, String name, JSONObject p) throws JSONException {
        List<String> ids = new ArrayList<>();
        // each device's entry, which carries the device login shared with it
        List<JSONObject> entries = new ArrayList<>();
        List<String> to = new ArrayList<>();
        JSONArray list = p.optJSONArray("deviceList");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                ids.add(list.getJSONObject(i).optString("deviceCode"));
                entries.add(list.getJSONObject(i));
            }
        } else {
            ids.add(p.has("deviceCode") ? p.optString("deviceCode") : p.optString("deviceId"));
            entries.add(p);
        }
        JSONArray infos = p.optJSONArray("shareInfos");
        if (infos != null) {
            for (int i = 0; i < infos.length(); i++) {
                to.add(infos.getJSONObject(i).optString("account"));
            }
        } else {
            to.add(p.optString("account"));
        }
        boolean remove = name.startsWith("Delete") || name.endsWith("Delete");
        for (int k = 0; k < ids.size(); k++) {
            String id = ids.get(k);
            Device d = devices.get(id);
            if (d == null || !me.account.equals(d.owner)) {
                return fail(d == null ? NO_DEVICE : NOT_ALLOWED);
            }
            for (String account : to) {
                if (remove) {
                    d.shares.remove(account);
                    d.logins.remove(account);
                } else if (!accounts.containsKey(account) || accounts.get(account).upgraded != me.upgraded) {
                    // shared only within one platform: an account upgraded to DCloud and one not yet are apart
                    return fail(AUTH_FAILED);
                } else {
                    d.shares.put(account, p.optString("functions"));
                    if (entries.get(k).has("devName")) {
                        d.logins.put(account, new String[]{shareDecrypt(entries.get(k).optString("devName"), id), shareDecrypt(entries.get(k).optString("devPassword"), id)});
                    }
                }
            }
        }
        return ok(remove ? null : new JSONObject().put("userId", accounts.get(to.get(0)).userId));
    }

    private JSONObject shareInfo(Account me, String deviceId) throws JSONException {
        Device d = devices.get(deviceId);
        if (d == null || !me.account.equals(d.owner)) {
            return fail(d == null ? NO_DEVICE : NOT_ALLOWED);
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> s : d.shares.entrySet()) {
            list.put(new JSONObject().put("account", s.getKey()).put("userId", accounts.get(s.getKey()).userId)
                    .put("functions", s.getValue()));
        }
        return ok(new JSONObject().put("shareCount", d.shares.size()).put("shareInfoList", list));
    }

    private boolean alarmMatches(Account me, JSONObject a, JSONObject p) {
        if (visible(me, a.optString("deviceId")) == null || !a.optString("deviceId").equals(p.optString("deviceId"))) {
            return false;
        }
        String channel = p.optString("channelId", "");
        if (!channel.isEmpty() && !channel.equals(a.optString("channelId"))) {
            return false;
        }
        String time = a.optString("time");
        String begin = p.optString("beginTime", "");
        String end = p.optString("endTime", "");
        return (begin.isEmpty() || time.compareTo(begin) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0);
    }

    private JSONArray alarmsOf(Account me, JSONObject p) throws JSONException {
        JSONArray out = new JSONArray();
        int count = p.optInt("count", Integer.MAX_VALUE);
        for (int i = alarms.size() - 1; i >= 0 && out.length() < count; i--) {
            if (alarmMatches(me, alarms.get(i), p)) {
                out.put(new JSONObject(alarms.get(i).toString()));
            }
        }
        return out;
    }

    /** The latest alarm (by time) of each channel asked for, with the count of its unread alarms as "unread". */
    private JSONArray latestAlarms(Account me, JSONObject p) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray devices = p.optJSONArray("deviceList");
        for (int d = 0; devices != null && d < devices.length(); d++) {
            JSONArray channels = devices.getJSONObject(d).optJSONArray("channelIds");
            for (int c = 0; channels != null && c < channels.length(); c++) {
                JSONObject channel = new JSONObject().put("deviceId", devices.getJSONObject(d).optString("deviceId"))
                        .put("channelId", channels.optString(c));
                JSONObject latest = null;
                int unread = 0;
                for (JSONObject a : alarms) {
                    if (alarmMatches(me, a, channel)) {
                        unread += a.optInt("unread");
                        latest = latest == null || a.optString("time").compareTo(latest.optString("time")) > 0 ? a : latest;
                    }
                }
                if (latest != null) {
                    out.put(new JSONObject(latest.toString()).put("unread", unread));
                }
            }
        }
        return out;
    }

    /** Deletes the matching alarms of the ids listed; with none listed, all of them (the channel's, in the time range given). */
    private JSONObject deleteAlarms(Account me, JSONObject p) {
        JSONArray ids = p.has("alarmIds") ? p.optJSONArray("alarmIds") : p.optJSONArray("alarmId");
        List<Long> wantedIds = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            wantedIds.add(ids.optLong(i));
        }
        for (Iterator<JSONObject> it = alarms.iterator(); it.hasNext(); ) {
            JSONObject a = it.next();
            if (alarmMatches(me, a, p) && (wantedIds.isEmpty() || wantedIds.contains(a.optLong("alarmId")))) {
                it.remove();
            }
        }
        return ok(null);
    }

    /**
     * Areas of an alarm hub (ids from 0): added, deleted, renamed or switched on and off, given
     * zones (a part's short address - 1), armed by mode ("T" away, "p1" home, "D" disarmed). An
     * "Auto" arm is refused while a part in a chosen area has a fault (door open, case opened):
     * armResult 1 and the faults by area, and no area changes; "Force" arms anyway.
     */
    private JSONObject areas(Account me, String name, JSONObject p) throws JSONException {
        Device hub = visible(me, p.optString("deviceId"));
        if (hub == null) {
            return fail(NO_DEVICE);
        }
        switch (name) {
            case "AddRoom": {
                int id = hub.nextAreaId++;
                String areaName = p.has("roomName") ? p.optString("roomName") : p.optString("name");
                hub.areas.put(String.valueOf(id), new JSONObject().put("id", id).put("name", areaName).put("mode", "D")
                        .put("enable", true).put("zone", new JSONArray()));
                return ok(new JSONObject().put("roomId", id));
            }
            case "DeleteRoom":
                return hub.areas.remove(p.optString("roomId")) == null ? fail(BAD_PARAMS) : ok(new JSONObject());
            case "UpdateRoom": {
                JSONArray rooms = p.optJSONArray("rooms");
                for (int i = 0; rooms != null && i < rooms.length(); i++) {
                    JSONObject r = rooms.getJSONObject(i);
                    JSONObject area = hub.areas.get(r.optString("roomId"));
                    if (area == null) {
                        return fail(BAD_PARAMS);
                    }
                    area.put("name", r.optString("roomName", area.optString("name")));
                    area.put("enable", r.optBoolean("enable", area.optBoolean("enable")));
                    if (r.has("zone")) {
                        area.put("zone", r.getJSONArray("zone"));
                    }
                }
                return ok(new JSONObject());
            }
            case "SetAllAreaAlarmMode": {
                JSONArray ids = p.optJSONArray("roomIds");
                String mode = p.optString("mode");
                List<JSONObject> chosen = new ArrayList<>();
                for (JSONObject area : hub.areas.values()) {
                    boolean wanted = ids == null || ids.length() == 0;
                    for (int i = 0; ids != null && i < ids.length(); i++) {
                        wanted |= ids.optInt(i) == area.optInt("id");
                    }
                    if (wanted && area.optBoolean("enable")) {
                        chosen.add(area);
                    }
                }
                JSONArray detail = new JSONArray();
                if (!"D".equals(mode) && !"Force".equals(p.optString("profile"))) {
                    for (JSONObject area : chosen) {
                        JSONArray faults = faults(hub, area);
                        if (faults.length() > 0) {
                            detail.put(new JSONObject().put("area", area.optInt("id") + 1).put("zoneAbnormal", faults));
                        }
                    }
                }
                if (detail.length() > 0) {
                    return ok(new JSONObject().put("armResult", 1).put("detail", detail));
                }
                for (JSONObject area : chosen) {
                    area.put("mode", mode);
                }
                return ok(new JSONObject().put("armResult", 0));
            }
            default: {
                JSONArray out = new JSONArray();
                for (JSONObject area : hub.areas.values()) {
                    out.put(new JSONObject(area.toString()));
                }
                return ok(new JSONObject().put("results", out));
            }
        }
    }

    /** The faults of the parts in an area that keep it from arming: a door left open, a case opened. */
    private static JSONArray faults(Device hub, JSONObject area) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject part : hub.parts.values()) {
            if (!inArea(part, area)) {
                continue;
            }
            String reason = "Open".equalsIgnoreCase(part.optString("doorState")) ? "Door open"
                    : "on".equalsIgnoreCase(part.optString("tamper")) ? "Tamper" : null;
            if (reason != null) {
                out.put(new JSONObject().put("index", part.optInt("shortAddr")).put("name", part.optString("name"))
                        .put("reason", reason));
            }
        }
        return out;
    }

    private static boolean inArea(JSONObject part, JSONObject area) {
        JSONArray zone = area.optJSONArray("zone");
        for (int i = 0; zone != null && i < zone.length(); i++) {
            if (zone.optInt(i) == part.optInt("shortAddr") - 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parts (detectors, sirens, keypads...) of an alarm hub, by serial number, each with a short
     * address from 1. An update keeps its fields under the part's own names (smartDevListVolume is
     * the part's volume).
     */
    private JSONObject parts(Account me, String name, JSONObject p) throws JSONException {
        Device hub = visible(me, p.optString("deviceId"));
        if (hub == null) {
            return fail(NO_DEVICE);
        }
        String sn = p.optString("sn", "");
        JSONObject values = new JSONObject();
        for (Iterator<String> it = p.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!k.equals("token") && !k.equals("deviceId") && !k.equals("devUser") && !k.equals("devPassword")) {
                String field = k.replaceFirst("^(smartDevList|wirelessDevConfig|alarm)(?=[A-Z])", "");
                values.put(Character.toLowerCase(field.charAt(0)) + field.substring(1), p.get(k));
            }
        }
        switch (name) {
            case "AddSmartDev": {
                if (sn.isEmpty()) {
                    return fail(BAD_PARAMS);
                }
                JSONObject held = hub.parts.get(sn);
                int shortAddr = 1;
                for (JSONObject part : hub.parts.values()) {
                    shortAddr = Math.max(shortAddr, part.optInt("shortAddr") + 1);
                }
                // a part the hub holds pairs anew (its pairing restarted), at its own address and in its areas
                hub.parts.put(sn, values.put("shortAddr", held != null ? held.optInt("shortAddr") : shortAddr).put("online", 2));
                // a new part starts in the hub's first area; the app then moves it to the one picked
                if (held == null && !hub.areas.isEmpty()) {
                    hub.areas.values().iterator().next().getJSONArray("zone").put(shortAddr - 1);
                }
                return ok(new JSONObject().put("result", true));
            }
            case "DeleteSmartDev":
                return hub.parts.remove(sn) == null ? fail(BAD_PARAMS) : ok(new JSONObject().put("result", true));
            case "GetAccessoryStatus": {
                // a part's status as it reports it: signal, battery, tamper, door ...
                JSONObject part = hub.parts.get(sn);
                return part == null ? fail(BAD_PARAMS) : ok(new JSONObject(part.toString()));
            }
            case "UpdateSmartDev": {
                JSONObject part = hub.parts.get(sn);
                if (part == null) {
                    return fail(BAD_PARAMS);
                }
                for (Iterator<String> it = values.keys(); it.hasNext(); ) {
                    String k = it.next();
                    part.put(k, values.get(k));
                }
                return ok(new JSONObject().put("result", true));
            }
            default: {
                JSONObject area = p.has("roomId") ? hub.areas.get(p.optString("roomId")) : null;
                if (p.has("roomId") && area == null) {
                    return fail(BAD_PARAMS);
                }
                JSONArray out = new JSONArray();
                for (JSONObject part : hub.parts.values()) {
                    if ((sn.isEmpty() || sn.equals(part.optString("sn"))) && (area == null || inArea(part, area))) {
                        // a part reports the hub's heartbeat with its own settings
                        out.put(new JSONObject(part.toString()).put("heartbeatInterval", hub.heartbeatInterval)
                                .put("heartbeatOfflineTimes", hub.heartbeatOfflineTimes));
                    }
                }
                return ok(new JSONObject().put("results", out));
            }
        }
    }

    /** Timed-arming plans of an alarm hub, by timeProfileId (profileId, scenseId in the requests). */
    private JSONObject plans(Account me, String name, JSONObject p) throws JSONException {
        Device hub = visible(me, p.optString("deviceId"));
        if (hub == null) {
            return fail(NO_DEVICE);
        }
        int id = p.optInt("AddScenseMode".equals(name) ? "timeProfileId" : "UpdateScenseMode".equals(name) ? "profileId" : "scenseId");
        JSONObject plan = null;
        for (JSONObject each : hub.plans) {
            if (each.optInt("timeProfileId") == id) {
                plan = each;
            }
        }
        switch (name) {
            case "AddScenseMode":
                hub.plans.add(plan(p, new JSONObject().put("timeProfileId", id > 0 ? id : hub.nextPlanId++)));
                return ok(new JSONObject());
            case "UpdateScenseMode":
                return plan == null ? fail(BAD_PARAMS) : ok(new JSONObject().put("result", plan(p, plan) != null));
            case "DeleteScenseMode":
                return hub.plans.remove(plan) ? ok(new JSONObject()) : fail(BAD_PARAMS);
            default: {
                JSONArray out = new JSONArray();
                for (JSONObject each : hub.plans) {
                    out.put(new JSONObject(each.toString()));
                }
                return ok(new JSONObject().put("results", out));
            }
        }
    }

    /** Copies a plan's fields from the request into the plan, naming the areas it covers. */
    private JSONObject plan(JSONObject p, JSONObject plan) throws JSONException {
        Device hub = devices.get(p.optString("deviceId"));
        for (String k : new String[]{"timeEnable", "timeName", "time", "timeRepeatDay", "profileName", "profileSceneId", "profileAddress"}) {
            if (p.has(k)) {
                plan.put(k, p.get(k));
            }
        }
        JSONArray names = new JSONArray();
        JSONArray address = plan.optJSONArray("profileAddress");
        for (int i = 0; address != null && i < address.length(); i++) {
            JSONObject area = hub.areas.get(address.optString(i));
            names.put(area == null ? address.optString(i) : area.optString("name"));
        }
        return plan.put("profileAddressName", names);
    }

    /** Alarm phone numbers of an alarm hub, by their position in the list. */
    private JSONObject phones(Account me, String name, JSONObject p) throws JSONException {
        Device hub = visible(me, p.optString("deviceId"));
        if (hub == null) {
            return fail(NO_DEVICE);
        }
        int index = p.optInt("index", -1);
        if (!"AddCommunicationList".equals(name) && !"GetCommunicationList".equals(name)
                && (index < 0 || index >= hub.phones.size())) {
            return fail(BAD_PARAMS);
        }
        JSONObject phone = new JSONObject().put("mobile", p.optString("mobile"))
                .put("smsEventType", p.optJSONArray("smsEventType")).put("callEventType", p.optJSONArray("callEventType"));
        switch (name) {
            case "AddCommunicationList":
                hub.phones.add(phone);
                return ok(new JSONObject());
            case "UpdateCommunicationList":
                hub.phones.set(index, phone);
                return ok(new JSONObject());
            case "DeleteCommunicationList":
                hub.phones.remove(index);
                return ok(new JSONObject());
            default: {
                JSONArray out = new JSONArray();
                for (JSONObject each : hub.phones) {
                    out.put(new JSONObject(each.toString()));
                }
                return ok(new JSONObject().put("mobiles", out));
            }
        }
    }

    /**
     * A hub the device stand-in's settings file lists (by serial number) brings its areas, parts
     * and wired network to the cloud when it is bound: "&lt;id&gt;.areas" names the areas,
     * "&lt;id&gt;.parts" lists "sn/name/type/area[/fault]" entries (area index from 0; fault
     * "open" for a door left open, "tamper" for an opened case), "&lt;id&gt;.wired" is
     * "ip/mask/gateway/dns,dns".
     */
    private void seedHub(Account owner, Device hub) throws JSONException {
        Properties file = new Properties();
        try (InputStream in = MemoryCloud.class.getClassLoader().getResourceAsStream("stubs-devices.properties")) {
            if (in == null) {
                return;
            }
            file.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String id = null;
        for (String each : file.getProperty("devices", "").split(",")) {
            if (hub.deviceId.equals(file.getProperty(each.trim() + ".serial"))) {
                id = each.trim();
            }
        }
        if (id == null) {
            return;
        }
        for (String areaName : file.getProperty(id + ".areas", "").split(",")) {
            if (!areaName.trim().isEmpty()) {
                int areaId = hub.nextAreaId++;
                hub.areas.put(String.valueOf(areaId), new JSONObject().put("id", areaId).put("name", areaName.trim())
                        .put("mode", "D").put("enable", true).put("zone", new JSONArray()));
            }
        }
        for (String entry : file.getProperty(id + ".parts", "").split(";")) {
            String[] f = entry.trim().split("/");
            if (f.length < 4) {
                continue;
            }
            int shortAddr = hub.parts.size() + 1;
            JSONObject part = new JSONObject().put("sn", f[0]).put("name", f[1]).put("type", f[2]).put("model", f[2])
                    .put("shortAddr", shortAddr).put("online", 2).put("batteryPercent", 100).put("intensity", 4)
                    .put("tamper", f.length > 4 && f[4].equals("tamper") ? "on" : "off")
                    .put("doorState", f.length > 4 && f[4].equals("open") ? "Open" : "Close");
            hub.parts.put(f[0], part);
            JSONObject area = hub.areas.get(f[3]);
            if (area != null) {
                area.getJSONArray("zone").put(shortAddr - 1);
            }
        }
        String[] wired = file.getProperty(id + ".wired", "").split("/");
        if (wired.length == 4) {
            settings.put("WiredNetwork/" + owner.account + "/" + hub.deviceId + "/", new JSONObject().put("dhcpEnable", false)
                    .put("ipAddress", wired[0]).put("subnetMask", wired[1]).put("defaultGateway", wired[2])
                    .put("dnsServers", new JSONArray(java.util.Arrays.asList(wired[3].split(",")))));
        }
        String apn = file.getProperty(id + ".cellular");
        if (apn != null) {
            settings.put("Cellular/" + owner.account + "/" + hub.deviceId + "/", new JSONObject().put("enable", true)
                    .put("w3g", new JSONObject().put("activate", false)).put("w3g1", new JSONObject().put("apn", apn)));
        }
    }

    /**
     * A hub part's firmware: the version it runs (the device file's "partVersion" of the hub until
     * upgraded) and the one the cloud offers for the hub's parts ("partFirmware", as
     * "version/description"); an upgrade started with the offered package moves on with each
     * progress query (downloading 50, upgrading 100), after which the part runs the new version.
     */
    private JSONObject partFirmware(Account me, String name, JSONObject p) throws JSONException {
        Device hub = visible(me, p.optString("deviceId"));
        String sn = p.has("apId") ? p.optString("apId") : p.optString("sn");
        JSONObject part = hub == null ? null : hub.parts.get(sn);
        if (part == null) {
            return fail(hub == null ? NO_DEVICE : BAD_PARAMS);
        }
        String offered = registered(hub.deviceId, "partFirmware");
        String[] firmware = offered == null ? new String[0] : offered.split("/", 2);
        String running = part.optString("version", String.valueOf(registered(hub.deviceId, "partVersion")));
        boolean newer = firmware.length > 0 && !firmware[0].equals(running);
        String packageUrl = newer ? "memory://firmware/" + hub.deviceId + "/" + sn + "/" + firmware[0] : "";
        switch (name) {
            case "GetAddApInfo":
                return ok(new JSONObject().put("apVersion", running).put("canBeUpgrade", newer).put("isExist", true)
                        .put("upgradeVersion", newer ? firmware[0] : "").put("upgradeUrl", packageUrl)
                        .put("upgradeDescription", newer && firmware.length > 1 ? firmware[1] : ""));
            case "ExecuteApUpgrade":
                if (!newer || !packageUrl.equals(p.optString("packageUrl"))) {
                    return fail(BAD_PARAMS);
                }
                part.put("upgradeStep", 0);
                return ok(new JSONObject());
            default: {
                int step = part.optInt("upgradeStep", -1);
                String status = "idle";
                int percent = 0;
                if (step >= 0) {
                    step++;
                    status = step == 1 ? "downloading" : "upgrading";
                    percent = step == 1 ? 50 : 100;
                    part.put("upgradeStep", step >= 2 ? -1 : step);
                    if (step >= 2) {
                        part.put("version", firmware[0]);
                    }
                }
                return ok(new JSONObject().put("status", status).put("percent", String.valueOf(percent)).put("version", part.optString("version", running)));
            }
        }
    }

    /**
     * A hub's state as it reports it: mains and a full battery, its firmware, wired link up when it
     * has a wired network, Wi-Fi up when it is on one, cellular up when its modem is on, and its SIM
     * cards online where their settings are given.
     */
    private JSONObject hubStatus(Account me, JSONObject p) throws JSONException {
        Device hub = visible(me, p.optString("deviceId"));
        if (hub == null) {
            return fail(NO_DEVICE);
        }
        String key = "/" + me.account + "/" + hub.deviceId + "/";
        JSONObject cellular = settings.get("Cellular" + key);
        boolean modem = cellular != null && cellular.optJSONObject("w3g") != null && cellular.getJSONObject("w3g").optBoolean("activate");
        JSONArray sims = new JSONArray();
        for (int i = 1; i <= 2; i++) {
            boolean given = cellular != null && cellular.optJSONObject("w3g" + i) != null;
            sims.put(new JSONObject().put("index", i).put("status", given ? "Online" : "Offline"));
        }
        return ok(new JSONObject().put("deviceId", hub.deviceId).put("name", hub.name).put("version", hub.version)
                .put("powerType", 2).put("batteryPercent", 100).put("tamper", 0)
                .put("ethState", settings.containsKey("WiredNetwork" + key) ? "Connect" : "Disconnect")
                .put("wifiState", hub.wifi.isEmpty() ? "Disconnect" : "Connect").put("wifiIntensity", hub.wifi.isEmpty() ? 0 : 4)
                .put("cellularState", modem ? "Connect" : "Disconnect").put("cellulIntensity", modem ? 4 : 0)
                .put("simInfo", sims));
    }

    /**
     * A device's time zone with its summer time given by dates ("day") or by weeks ("week"): kept
     * where the time zone query (TimeZoneQueryByDay) reads it, with the mode and, by weeks, the
     * begin and end under their week names.
     */
    private JSONObject timeZone(Account me, String name, JSONObject p) throws JSONException {
        JSONObject stored = new JSONObject().put("deviceId", p.optString("deviceId"))
                .put("areaIndex", p.optString("areaIndex")).put("timeZone", p.optString("timeZone"));
        if (name.endsWith("ByWeek")) {
            stored.put("mode", "week").put("beginWeekSunTime", p.optString("beginSunTime"))
                    .put("endWeekSunTime", p.optString("endSunTime"));
        } else {
            stored.put("mode", "day").put("beginSunTime", p.optString("beginSunTime"))
                    .put("endSunTime", p.optString("endSunTime"));
        }
        return setting(me, "SetTimeZoneByDay", stored);
    }

    /**
     * Set/Update/Config/Operation calls store their params (or their "content") under the call's subject (the name
     * without Set, Get, Update, Query, Config, Operation, Modify, Info), the account, the device and
     * the channel; Get/Query calls answer what was stored. Any other call is a command passed on
     * to the device: it is recorded and answered with no data.
     */
    /** The devices the owner shares with other accounts, by serial number. */
    private JSONArray sharedBy(String owner) {
        JSONArray out = new JSONArray();
        for (Device d : devices.values()) {
            if (owner.equals(d.owner) && !d.shares.isEmpty()) {
                out.put(d.deviceId);
            }
        }
        return out;
    }

    /** Keeps a local device the phone saves to the account, under the names UserDevicesGet gives its fields. */
    private JSONObject saveLocalDevice(Account me, JSONObject p) throws JSONException {
        JSONObject device = new JSONObject(p.toString());
        device.remove("token");
        device.put("deviceSN", device.remove("deviceSerialNumber"));
        device.put("deviceUser", device.remove("deviceUserName"));
        device.put("hasVTO", device.remove("hasVto"));
        me.localDevices.put(p.optString("did"), device);
        return ok(new JSONObject());
    }

    private JSONObject setting(Account me, String name, JSONObject p) throws JSONException {
        String subject = name.replaceAll("Set|Get|Update|Query|Config|Operation|Modify|Info", "");
        String deviceId = p.optString("deviceId", "");
        if (!deviceId.isEmpty() && visible(me, deviceId) == null) {
            return fail(NO_DEVICE);
        }
        String key = subject + "/" + me.account + "/" + deviceId + "/" + p.optString("channelId", "");
        boolean reads = name.startsWith("Get") || name.endsWith("Get") || name.contains("Query");
        boolean writes = !reads && !subject.equals(name);
        if (reads) {
            JSONObject stored = settings.get(key);
            return ok(stored == null ? new JSONObject() : new JSONObject(stored.toString()));
        }
        JSONObject values = new JSONObject(p.toString());
        values.remove("token");
        if (writes && p.optJSONObject("content") != null) {
            // a setting sent as "content" is the device's config itself: the matching Get answers its fields
            values = new JSONObject(p.optJSONObject("content").toString());
        }
        if (writes) {
            JSONObject stored = settings.get(key);
            if (stored == null) {
                settings.put(key, values);
            } else {
                for (Iterator<String> it = values.keys(); it.hasNext(); ) {
                    String k = it.next();
                    stored.put(k, values.get(k));
                }
            }
        } else {
            commands.add(values.put("command", name));
        }
        return ok(null);
    }

    private static JSONObject ok(JSONObject data) {
        return answer(OK, "", data);
    }

    /** A refusal as the cloud gives it: its code, and no words of its own (the app has its texts for codes). */
    private static JSONObject fail(String code) {
        return answer(code, "", null);
    }

    private static JSONObject answer(String code, String desc, JSONObject data) {
        try {
            return new JSONObject().put("code", code).put("desc", desc).put("data", data == null ? new JSONObject() : data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
