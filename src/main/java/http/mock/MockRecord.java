package http.mock;

import androidx.annotation.Nullable;

import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.selnovel.sdk.devops.log.http.XRequestInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One mock entry as listed by MockDatabase. time uses the dateFormat pattern.
 */
public class MockRecord {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public String url;
    public String method;
    public String body;
    public XHttpInfo httpInfo;
    public String time;
    public boolean enabled;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof MockRecord) {
            // Equality uses url only, so GET and POST to the same URL compare equal.
            return ((MockRecord) obj).url.equals(this.url);
        }
        return false;
    }

    /**
     * Stamps the creation time and starts enabled. httpInfo.request must be non-null.
     */
    public MockRecord(XHttpInfo httpInfo) {
        this.httpInfo = httpInfo;
        this.url = httpInfo.request.url;
        this.time = dateFormat.format(new Date());
        XRequestInfo request = httpInfo.request;
        this.method = request.method;
        this.body = request.body;
        this.enabled = true;
    }

    public MockRecord() {

    }
}
