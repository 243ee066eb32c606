package app.serverconfig;

import android.content.Context;
import android.text.TextUtils;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.MD5Utility;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import provider.AppContext;

/**
 * Puts the cloud server the app talks to in place, from the bundled configuration: a test build
 * names its server in raw/config_testing ({"host": "http://127.0.0.1:8080"}); otherwise the
 * server is the DCloud host of the OEM server configuration (raw/server_config, which ConfigParser
 * has read). The server goes to the environment provider, as a child host does.
 */
public final class ServerConfigLoader {

    private ServerConfigLoader() {
    }

    /** Puts the test configuration's server in place, when it names one. */
    public static void loadTestConfig(Context context) {
        String host = readJson(context, R.raw.config_testing).optString("host");
        if (!TextUtils.isEmpty(host)) {
            AppContext.getEnvironmentProvider().setEnvironmentHost(host);
        }
    }

    /**
     * Puts the OEM configuration's DCloud host in place (https), unless a server is in place
     * already; a configuration without a host leaves none.
     */
    public static void loadServerConfig(Context context) {
        if (AppContext.getEnvironmentProvider().isDCloudEnabled()) {
            return;
        }
        String host = OEMMoudle.instance().getDcloudHost(context);
        if (!TextUtils.isEmpty(host)) {
            AppContext.getEnvironmentProvider().setEnvironmentHost("https://" + host);
        }
    }

    /** MD5 of the UTF-8 text, lower-case hex. */
    public static String md5Hex(String text) {
        return MD5Utility.getMD5Lower(text);
    }

    private static JSONObject readJson(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("bundled config unreadable", e);
        }
    }
}
