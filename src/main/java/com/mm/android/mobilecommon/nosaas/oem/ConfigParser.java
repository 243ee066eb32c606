package com.mm.android.mobilecommon.nosaas.oem;

import android.content.Context;
import android.content.res.Resources;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.entity.DCloudServerConfig;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the bundled OEM configuration into OEMMoudle: raw/config, an XML file whose root element
 * holds one element per setting (its name the key, its text the value), and raw/server_config,
 * the JSON list of cloud hosts (DCloudServerConfig). A host the app runs in (the start command's, a
 * test) may name its own server configuration, in that form, in the system property server_config.
 */
public class ConfigParser {

    public static void parseConfigXml(Context context) {
        Resources res = context.getResources();
        try (InputStream in = res.openRawResource(R.raw.config)) {
            OEMMoudle.instance().setValues(parse(in));
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalStateException("bundled config unreadable", e);
        }
        try (InputStream in = res.openRawResource(R.raw.server_config)) {
            OEMMoudle.instance().setServerConfig(DCloudServerConfig.fromJson(System.getProperty("server_config", readText(in))));
        } catch (IOException e) {
            throw new IllegalStateException("bundled server config unreadable", e);
        }
    }

    /** The settings of a config XML: child elements of the root, by name. */
    static Map<String, String> parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        Map<String, String> values = new HashMap<>();
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                String key = parser.getName();
                values.put(key, parser.nextText().trim());
            }
            event = parser.next();
        }
        return values;
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
