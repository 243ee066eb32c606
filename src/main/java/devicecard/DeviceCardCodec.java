package devicecard;

import com.google.gson.Gson;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.Base64Utils;
import com.mm.android.mobilecommon.utils.MD5Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * Writes the device card that the export screens show as a QR code and that DeviceImporter reads
 * back: the devices as a JSON array of their fields, gzip-packed and Base64-coded. With a
 * password the card is "DMSS:" + MD5 of the password + ":" + that data, which the importer checks
 * against the password typed on the scanning phone.
 */
public class DeviceCardCodec {
    private static final DeviceCardCodec INSTANCE = new DeviceCardCodec();

    public static DeviceCardCodec getInstance() {
        return INSTANCE;
    }

    /** The card of the devices given, protected by the password unless it is empty; null if it can't be packed. */
    public String encode(List<Device> devices, String password) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
                zip.write(new Gson().toJson(devices).getBytes(StandardCharsets.UTF_8));
            }
            String data = Base64Utils.encrypt(out.toByteArray());
            return password == null || password.isEmpty() ? data : "DMSS:" + MD5Utility.getMD5(password) + ":" + data;
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
