// Part of the stand-in for the device SDK (vendor JNI library, not available): the devices it plays,
// read once from stubs-devices.properties on the class path.
package com.company.NetSDK;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The devices listed in the settings file, each with its account, channels and recordings. Public
 * only for the player stand-in, which asks which channels send a fisheye picture, the in-memory
 * cloud, which asks a device to check an account, and tests, which read where a PTZ camera points.
 */
public final class SdkDevices {
    static final String FILE = "stubs-devices.properties";

    /** One recording on one channel. */
    static final class Record {
        final long start;
        final long end;
        final int type;

        Record(long start, long end, int type) {
            this.start = start;
            this.end = end;
            this.type = type;
        }
    }

    /**
     * One Wi-Fi network a device sees: name, auth mode and encryption algorithm as the SDK numbers them,
     * and the key it takes ("" when the file gives none).
     */
    static final class Wlan {
        final String ssid;
        final int authMode;
        final int encryption;
        final String key;

        Wlan(String ssid, int authMode, int encryption, String key) {
            this.ssid = ssid;
            this.authMode = authMode;
            this.encryption = encryption;
            this.key = key;
        }
    }

    /** One zone of a wired alarm box: its number, the area (from 1) it belongs to and its state. */
    static final class Zone {
        final int number;
        final int area;
        final int status;

        Zone(int number, int area, int status) {
            this.number = number;
            this.area = area;
            this.status = status;
        }
    }

    /**
     * A part of a gateway: its serial, name, kind (the SDK's sense method of a wireless part, sensor
     * type of a camera's coaxial sensor) and whether it is online.
     */
    static final class Part {
        final String serial;
        final String name;
        final int kind;
        final boolean online;

        Part(String serial, String name, int kind, boolean online) {
            this.serial = serial;
            this.name = name;
            this.kind = kind;
            this.online = online;
        }
    }

    /** A solar power unit: its id, name, status (0 online, 1 alarm, 2 offline) and its readings by point id. */
    static final class SolarUnit {
        final String id;
        final String name;
        final int status;
        final Map<String, Float> readings = new java.util.LinkedHashMap<>();

        SolarUnit(String id, String name, int status) {
            this.id = id;
            this.name = name;
            this.status = status;
        }
    }

    /** One device of the settings file; one without an account waits for InitDevAccount to get one. */
    static final class Device {
        String address;
        /** The name it registered with its DDNS service ("ddns"); it is reached at that name under the service's domain too. */
        String ddnsName;
        int port;
        volatile String user;
        volatile String password;
        String serial;
        String type;
        String mac;
        final List<String> channels = new ArrayList<>();
        final List<List<Record>> records = new ArrayList<>();
        final List<Wlan> wlans = new ArrayList<>();
        /** Wired alarm box: its zones, the arming state of each area and the bypass mode of each zone. */
        final List<Zone> zones = new ArrayList<>();
        final Map<Integer, Integer> armStates = new ConcurrentHashMap<>();
        final Map<Integer, Integer> bypassModes = new ConcurrentHashMap<>();
        /** Wired alarm box: the outputs switched on, as "type/channel" (type 1 siren outputs, 2 switch outputs). */
        final Set<String> outputsOn = ConcurrentHashMap.newKeySet();
        /** Recorder: how many alarm inputs and outputs it has; outputs on are in outputsOn as "io/index". */
        int alarmIns;
        int alarmOuts;
        /** Recorder: the trigger mode of each alarm output (2 auto, 1 manual, 0 off), when its outputs take them. */
        final Map<Integer, Integer> triggerModes = new ConcurrentHashMap<>();
        /** Whether it can switch its alarm linkage off, on a schedule too (its event manager's caps). */
        boolean disableLinkage;
        /** Whether it takes the high-security (safe) login. */
        boolean safeLogin;
        /**
         * PTZ of each channel as {pan, tilt, zoom} (zoom from 1), as the commands left it, and the
         * presets set, by "channel/number".
         */
        final Map<Integer, int[]> ptz = new ConcurrentHashMap<>();
        final Map<String, int[]> presets = new ConcurrentHashMap<>();
        /** The channels whose camera has a wireless gateway, and each one's coaxial sensors. */
        final Map<Integer, List<Part>> gatewayChannels = new java.util.TreeMap<>();
        /** The parts paired with its own (USB) wireless gateway. */
        final List<Part> wirelessParts = new ArrayList<>();
        /** The solar power units it watches. */
        final List<SolarUnit> solarUnits = new ArrayList<>();
        /**
         * The channels whose camera has a white light and a speaker switched over the coaxial cable
         * (the live view's PIR panel); those on are in outputsOn as "light/channel" and "speaker/channel".
         */
        final Set<Integer> coaxial = ConcurrentHashMap.newKeySet();
        /** The channels (from 0) whose streams carry a fisheye picture. */
        final Set<Integer> fishEyeChannels = new java.util.HashSet<>();
        /** Whether the device's alarm is on: as the settings file starts it, until the app clears it. */
        volatile boolean alarm;
        /** Its storage card: size and free space in MB (size 0: no card). Formatting frees it all. */
        volatile int diskVolume;
        volatile int diskFree;
        /** Whether the device pushes to phones (a door station's mobile pusher, with push result codes). */
        boolean push;
        /** Whether its mobile pusher offers push time sections (the push caps' schedule ability). */
        boolean pushSchedule;
        /** Access control device: its door-open records, oldest first (the settings file's, then each remote open). */
        final List<NET_RECORDSET_ACCESS_CTL_CARDREC> doorOpens = new CopyOnWriteArrayList<>();
        /** Door station: the leave-word messages visitors left, oldest first. */
        final List<Record> leaveWords = new ArrayList<>();
        /** Its firmware version, the firmware offered for it ("version/description"), and its upgrade's steps so far (-1: none). */
        volatile String version;
        String firmware;
        volatile int upgradeStep = -1;

        boolean hasAccount() {
            return !password.isEmpty();
        }
    }

    private static List<Device> devices;

    private SdkDevices() {
    }

    static synchronized List<Device> all() {
        if (devices == null) {
            devices = Collections.unmodifiableList(load());
        }
        return devices;
    }

    /**
     * The device at that address and port; a cloud device is reached by its serial number in place of
     * the address, one registered with a DDNS service by its DDNS name.
     */
    static Device byAddress(String address, int port) {
        for (Device d : all()) {
            if ((d.address.equals(address) || d.serial.equals(address)
                    || d.ddnsName != null && address != null && address.toLowerCase(Locale.ROOT).startsWith(d.ddnsName + ".")) && d.port == port) {
                return d;
            }
        }
        return null;
    }

    /** Whether the channel (from 0) of the device at that address (or serial) and port sends a fisheye picture. */
    public static boolean isFishEyeChannel(String address, int port, int channel) {
        Device d = byAddress(address, port);
        return d != null && d.fishEyeChannels.contains(channel);
    }

    /**
     * Whether the device of that serial number has an account and this one (user and password) is
     * not it, as its login would refuse it; false for a device waiting for its first account or not
     * in the file.
     */
    public static boolean refusesAccount(String serial, String user, String password) {
        for (Device d : all()) {
            if (d.serial.equalsIgnoreCase(serial)) {
                return d.hasAccount() && !(d.user.equals(user) && d.password.equals(password));
            }
        }
        return false;
    }

    /** Whether the device of that serial number waits for its first account: until it has one it joins no network. */
    public static boolean waitsForAccount(String serial) {
        for (Device d : all()) {
            if (d.serial.equalsIgnoreCase(serial)) {
                return !d.hasAccount();
            }
        }
        return false;
    }

    /**
     * Changes the password of the device of that serial number, as the cloud passes a change on:
     * only for its account (the user given, or its one account when none is) with the right old
     * password; false when it refuses or is not in the file.
     */
    public static boolean changePassword(String serial, String user, String oldPassword, String newPassword) {
        for (Device d : all()) {
            if (d.serial.equalsIgnoreCase(serial) && d.hasAccount() && (user.isEmpty() || d.user.equals(user)) && d.password.equals(oldPassword)
                    && !newPassword.isEmpty()) {
                d.password = newPassword;
                return true;
            }
        }
        return false;
    }

    /** Where the PTZ camera of that channel points, as {pan, tilt, zoom}: what its commands left (read by tests). */
    public static int[] ptzPosition(String address, int port, int channel) {
        Device d = byAddress(address, port);
        return d == null ? null : ptz(d, channel).clone();
    }

    /** The PTZ state of a channel, made at its start (pointing ahead, zoom 1) when first used. */
    static int[] ptz(Device d, int channel) {
        return d.ptz.computeIfAbsent(channel, c -> new int[]{0, 0, 1});
    }

    /** The parts of a ";" separated list of "serial/name/kind/online" entries. */
    private static void readParts(String list, List<Part> into) {
        for (String entry : list.split(";")) {
            String[] parts = entry.trim().split("/");
            if (parts.length == 4) {
                into.add(new Part(parts[0].trim(), parts[1].trim(), Integer.parseInt(parts[2].trim()),
                        Boolean.parseBoolean(parts[3].trim())));
            }
        }
    }

    /** Adds the channel numbers of a comma separated list to the set. */
    private static void readChannelNumbers(String list, Set<Integer> into) {
        for (String channel : list.split(",")) {
            if (!channel.trim().isEmpty()) {
                into.add(Integer.parseInt(channel.trim()));
            }
        }
    }

    private static List<Device> load() {
        Properties p = new Properties();
        ClassLoader loader = SdkDevices.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(FILE)) {
            if (in == null) {
                throw new IllegalStateException(FILE + " is not on the class path");
            }
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        List<Device> out = new ArrayList<>();
        for (String id : p.getProperty("devices", "").split(",")) {
            id = id.trim();
            if (id.isEmpty()) {
                continue;
            }
            Device d = new Device();
            d.address = p.getProperty(id + ".address");
            String[] ddns = p.getProperty(id + ".ddns", "").split("/");
            d.ddnsName = ddns.length == 4 ? ddns[3] : null;
            d.port = Integer.parseInt(p.getProperty(id + ".port", "37777"));
            d.user = p.getProperty(id + ".user", "");
            d.password = p.getProperty(id + ".password", "");
            d.serial = p.getProperty(id + ".serial");
            d.type = p.getProperty(id + ".type", "");
            d.mac = p.getProperty(id + ".mac", "");
            d.alarm = Boolean.parseBoolean(p.getProperty(id + ".alarm", "false"));
            String[] disk = p.getProperty(id + ".disk", "0/0").split("/");
            d.diskVolume = Integer.parseInt(disk[0].trim());
            d.diskFree = Integer.parseInt(disk[1].trim());
            d.push = Boolean.parseBoolean(p.getProperty(id + ".push", "false"));
            d.pushSchedule = Boolean.parseBoolean(p.getProperty(id + ".pushSchedule", "false"));
            d.version = p.getProperty(id + ".version", "");
            d.alarmIns = Integer.parseInt(p.getProperty(id + ".alarmins", "0"));
            d.alarmOuts = Integer.parseInt(p.getProperty(id + ".alarmouts", "0"));
            String[] modes = p.getProperty(id + ".triggermodes", "").split(",");
            for (int i = 0; i < modes.length && !modes[i].trim().isEmpty(); i++) {
                d.triggerModes.put(i, Integer.parseInt(modes[i].trim()));
            }
            d.disableLinkage = Boolean.parseBoolean(p.getProperty(id + ".disableLinkage", "false"));
            d.safeLogin = Boolean.parseBoolean(p.getProperty(id + ".safeLogin", "true"));
            Set<Integer> gateways = new java.util.HashSet<>();
            readChannelNumbers(p.getProperty(id + ".gateways", ""), gateways);
            for (int channel : gateways) {
                List<Part> sensors = new ArrayList<>();
                readParts(p.getProperty(id + ".sensors." + channel, ""), sensors);
                d.gatewayChannels.put(channel, sensors);
            }
            readParts(p.getProperty(id + ".wireless", ""), d.wirelessParts);
            for (String entry : p.getProperty(id + ".solar", "").split(";")) {
                String[] parts = entry.trim().split("/");
                if (parts.length == 3) {
                    SolarUnit unit = new SolarUnit(parts[0].trim(), parts[1].trim(), Integer.parseInt(parts[2].trim()));
                    for (String reading : p.getProperty(id + ".solar." + unit.id, "").split(",")) {
                        String[] point = reading.trim().split("=");
                        if (point.length == 2) {
                            unit.readings.put(point[0].trim(), Float.parseFloat(point[1].trim()));
                        }
                    }
                    d.solarUnits.add(unit);
                }
            }
            d.firmware = p.getProperty(id + ".firmware", "");
            readChannelNumbers(p.getProperty(id + ".fisheye", ""), d.fishEyeChannels);
            for (String name : p.getProperty(id + ".channels", "").split(",")) {
                if (!name.trim().isEmpty()) {
                    d.channels.add(name.trim());
                }
            }
            readChannelNumbers(p.getProperty(id + ".coaxial", ""), d.coaxial);
            for (int ch = 0; ch < d.channels.size(); ch++) {
                List<Record> list = new ArrayList<>();
                for (String entry : p.getProperty(id + ".records." + ch, "").split(";")) {
                    String[] parts = entry.trim().split("/");
                    if (parts.length == 3) {
                        list.add(new Record(parse(parts[0]), parse(parts[1]), Integer.parseInt(parts[2].trim())));
                    }
                }
                d.records.add(list);
            }
            for (String entry : p.getProperty(id + ".wlan", "").split(",")) {
                String[] parts = entry.trim().split("/");
                if (parts.length >= 3) {
                    d.wlans.add(new Wlan(parts[0], Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()),
                            parts.length > 3 ? parts[3] : ""));
                }
            }
            for (String entry : p.getProperty(id + ".opens", "").split(";")) {
                String[] parts = entry.trim().split("/");
                if (parts.length == 3) {
                    d.doorOpens.add(doorOpen(parseRecent(parts[0]), parts[1].trim(), parts[2].trim(), 0));
                }
            }
            for (String entry : p.getProperty(id + ".leavewords", "").split(";")) {
                String[] parts = entry.trim().split("/");
                if (parts.length == 2) {
                    d.leaveWords.add(new Record(parse(parts[0]), parse(parts[1]), 0));
                }
            }
            for (String entry : p.getProperty(id + ".zones", "").split(",")) {
                String[] parts = entry.trim().split("/");
                if (parts.length == 3) {
                    d.zones.add(new Zone(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                            Integer.parseInt(parts[2].trim())));
                }
            }
            out.add(d);
        }
        return out;
    }

    /** A successful door-open record of door 0 at that time, by card (method 0) or remotely from the app (method 2). */
    static NET_RECORDSET_ACCESS_CTL_CARDREC doorOpen(long millis, String card, String user, int method) {
        NET_RECORDSET_ACCESS_CTL_CARDREC rec = new NET_RECORDSET_ACCESS_CTL_CARDREC();
        toNetTime(millis, rec.stuTime);
        byte[] cardBytes = card.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(cardBytes, 0, rec.szCardNo, 0, Math.min(cardBytes.length, rec.szCardNo.length));
        byte[] userBytes = user.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(userBytes, 0, rec.szUserID, 0, Math.min(userBytes.length, rec.szUserID.length));
        rec.bStatus = true;
        rec.emMethod = method;
        return rec;
    }

    private static long parse(String text) {
        try {
            return format().parse(text.trim()).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(FILE + ": bad time " + text, e);
        }
    }

    /** A time "-N HH:mm:ss": that time of day, N days before the day the device starts. */
    private static long parseRecent(String text) {
        String[] dayAndTime = text.trim().split(" ");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(dayAndTime[0]));
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
        return parse(day + " " + dayAndTime[1]);
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    static long millis(NET_TIME t) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set((int) t.dwYear, (int) t.dwMonth - 1, (int) t.dwDay, (int) t.dwHour, (int) t.dwMinute, (int) t.dwSecond);
        return c.getTimeInMillis();
    }

    static void toNetTime(long millis, NET_TIME t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        t.setTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }
}
