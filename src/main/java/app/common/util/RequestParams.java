/*
 * Builds request parameters: a locale code from the device language and a signed authorization
 * query suffix from the current account credentials. Both methods are static and keep no state.
 */
package app.common.util;

import android.content.Context;

import com.mm.easy4IpApi.Easy4IpComponentApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import provider.AppContext;

public class RequestParams {

    /**
     * Matches the language with endsWith in a fixed order, and the first match wins. Chinese is
     * split by country: zh with CN gives "CN", any other zh gives "TW". Unlisted languages give
     * "US". The result is always prefixed with "en", so German gives "enDE" and zh_HK gives
     * "enTW".
     */
    public static String getLocaleCode(Context context) {
        String ret;
        Locale locale = context.getResources().getConfiguration().locale;
        String country = locale.getCountry();
        String language = locale.getLanguage();
        if (language.endsWith("zh")) {
            if (country.equalsIgnoreCase("CN")) {
                ret = "CN";
            } else {
                ret = "TW";
            }
        } else if (language.endsWith("es")) {
            ret = "ES";
        } else if (language.endsWith("ko")) {
            ret = "KO";
        } else if (language.endsWith("vi")) {
            ret = "VN";
        } else if (language.endsWith("pt")) {
            ret = "PT";
        } else if (language.endsWith("nl")) {
            ret = "NL";
        } else if (language.endsWith("bg")) {
            ret = "BG";
        } else if (language.endsWith("cs")) {
            ret = "CZ";
        } else if (language.endsWith("de")) {
            ret = "DE";
        } else if (language.endsWith("ru")) {
            ret = "RU";
        } else if (language.endsWith("sr")) {
            ret = "SR";
        } else if (language.endsWith("it")) {
            ret = "IT";
        } else if (language.endsWith("da")) {
            ret = "DK";
        } else if (language.endsWith("nb")) {
            ret = "NO";
        } else if (language.endsWith("sv")) {
            ret = "SE";
        } else if (language.endsWith("fi")) {
            ret = "FI";
        } else if (language.endsWith("tr")) {
            ret = "TR";
        } else if (language.endsWith("pl")) {
            ret = "PL";
        } else if (language.endsWith("hu")) {
            ret = "HU";
        } else if (language.endsWith("fr")) {
            ret = "FR";
        } else if (language.endsWith("ja")) {
            ret = "JP";
        } else {
            ret = "US";
        }

        return "en" +  ret;
    }

    /**
     * Builds a suffix such as "&timestamp=...&nonce=...&sign=" to append to an existing query.
     * nonce and sign are URL-encoded and timestamp is not. Returns "" if the authorization is not
     * JSON or lacks any of the three fields.
     */
    public static String buildAuthQuery() {
        // The authorization is generated fresh on each call from the username and the current
        // login password.
        String authorization = Easy4IpComponentApi.instance().GenerateAuthorization(AppContext.account().getUsername(3),
                AppContext.login().getLoginPassword());
        String timestamp = "";
        String nonce = "";
        String sign = "";
        try {
            JSONObject jsonObject = new JSONObject(authorization);
            // getString throws JSONException for a missing field, which is caught below.
            timestamp = jsonObject.getString("timestamp");
            nonce = jsonObject.getString("nonce");
            sign = jsonObject.getString("sign");

            // Example: nonce "a+b/c" encodes to "a%2Bb%2Fc".
            return "&timestamp=" + timestamp
                    + "&nonce=" + URLEncoder.encode(nonce, "UTF-8")
                    + "&sign=" + URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }
}
