// Stand-in for the DDNS services' device-list web service (Easy4ip, Quick DDNS, the vendor's DDNS and
// P2P accounts): answers an account's device list as the XML the app's DeviceListParse reads, from the
// devices of stubs-devices.properties that name the DDNS account they registered with ("ddns").
package ddns;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

/**
 * A device registers with a DDNS account as "ddns=type/account/password/domain" (type 0 Easy4ip,
 * 1 Quick DDNS, 2 the vendor's DDNS, 4 P2P); the service lists it under its domain (its serial for
 * types 0 and 4) with the device's port. The DDNS services of types 1 and 2 are sent the password's
 * MD5 (lowercase hex), the others the password itself.
 */
public final class DdnsServer {
    private DdnsServer() {
    }

    /**
     * The account's devices as {@code <return><errorCode>..</errorCode><list>..</list>..</return>}:
     * error 0 with a list entry per device, 2 for an account no device registered with or a wrong
     * password.
     */
    public static String getDeviceList(String account, String password, int type) {
        Properties file = new Properties();
        try (InputStream in = DdnsServer.class.getClassLoader().getResourceAsStream("stubs-devices.properties")) {
            if (in != null) {
                file.load(in);
            }
        } catch (IOException e) {
            return null;
        }
        StringBuilder list = new StringBuilder();
        boolean known = false;
        for (String id : file.getProperty("devices", "").split(",")) {
            String[] ddns = file.getProperty(id.trim() + ".ddns", "").split("/");
            if (ddns.length < 4 || Integer.parseInt(ddns[0]) != type || !ddns[1].equals(account)) {
                continue;
            }
            if (!(type == 1 || type == 2 ? md5(ddns[2]) : ddns[2]).equals(password)) {
                return "<return><errorCode>2</errorCode></return>";
            }
            known = true;
            list.append("<list><domainName>").append(ddns[3]).append("</domainName><devname>").append(ddns[3])
                    .append("</devname><port>").append(file.getProperty(id.trim() + ".port", "37777")).append("</port>");
            if (type == 0 || type == 4) {
                list.append("<devSequence>").append(file.getProperty(id.trim() + ".serial"))
                        .append("</devSequence><loginUserName></loginUserName><loginUserPassword></loginUserPassword>");
            }
            list.append("</list>");
        }
        if (!known) {
            return "<return><errorCode>2</errorCode></return>";
        }
        return "<return><errorCode>0</errorCode>" + list + "</return>";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
