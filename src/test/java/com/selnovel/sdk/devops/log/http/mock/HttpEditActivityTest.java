/*
 * Runs the request editor against a real local HTTP server. A loopback server echoes each POST
 * body back with status 201, and a logged request pointing at it is opened in the editor. Its body
 * is changed and sent, and the test polls the main looper until the answer is shown. It then
 * checks the status line, the answer text, that the send button is usable again, and that the mock
 * button hands the edited request to the mock editor.
 */
package com.selnovel.sdk.devops.log.http.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.selnovel.sdk.devops.log.http.XRequestInfo;
import com.selnovel.sdk.devops.log.http.XResponseInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.mm.android.DMSSVDP.R;

@RunWith(RobolectricTestRunner.class)
public class HttpEditActivityTest {

    /**
     * A logged request is resent with an edited body; the screen shows the status and the answer,
     * and its mock button opens the mock editor on the request as sent.
     */
    @Test
    public void editedRequestIsResentAndItsAnswerShown() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the URL is built; a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[1024];
                // Copies the body until read reports the end of the stream with -1.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            byte[] answer = ("echo:" + body.toString("UTF-8")).getBytes(StandardCharsets.UTF_8);
            // The length sent matches the bytes written; 201 rather than 200 shows the screen
            // reports the server's real status, as in "response:201" below.
            exchange.sendResponseHeaders(201, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            XHttpInfo info = new XHttpInfo();
            info.request = new XRequestInfo();
            info.request.method = "POST";
            info.request.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
            info.request.body = "{\"n\":1}";
            info.response = new XResponseInfo();
            HttpMockListActivity caller = Robolectric.buildActivity(HttpMockListActivity.class).setup().get();
            // Any started activity serves as the caller; start records its intent on the caller's
            // shadow, and getNextStartedActivity takes it back to build the editor.
            HttpEditActivity.start(caller, info);
            HttpEditActivity screen = Robolectric.buildActivity(HttpEditActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().get();

            ((EditText) screen.findViewById(R.id.et_request)).setText("{\"n\":2}");
            // The answer view may still be empty right after the click, so the loop below waits
            // for it.
            screen.findViewById(R.id.btn_send).performClick();
            TextView answer = screen.findViewById(R.id.tv_response);
            // Each round sleeps 50 ms so work off the main thread can go on, then runs what is
            // posted to the main looper; 1200 rounds cap the wait near 60 s, and a timeout shows
            // up as the asserts below failing.
            for (int i = 0; i < 1200 && answer.getText().length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("response:201", ((TextView) screen.findViewById(R.id.response_code)).getText().toString());
            // The server prefixes the body it received, so this proves the edited body {"n":2} was
            // sent and not the logged {"n":1}.
            assertEquals("echo:{\"n\":2}", answer.getText().toString());
            assertTrue(screen.findViewById(R.id.btn_send).isEnabled());
            // its mock button opens the mock editor on the request as sent
            screen.findViewById(R.id.btn_mock).performClick();
            Intent mock = shadowOf(screen).getNextStartedActivity();
            assertEquals(HttpMockActivity.class.getName(), mock.getComponent().getClassName());
            // The extra named XHttpInfo carries the request as sent, with the edited body.
            assertEquals("{\"n\":2}", ((XHttpInfo) mock.getSerializableExtra("XHttpInfo")).request.body);
        } finally {
            // Stops the server with no delay even when an assertion fails, so its port and thread
            // do not outlive the test.
            server.stop(0);
        }
    }
}
