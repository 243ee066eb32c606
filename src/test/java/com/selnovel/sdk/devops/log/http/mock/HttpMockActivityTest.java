/*
 * Walks the mock flow through the shared mock store. A logged POST is opened in the mock editor,
 * and its response edit button hands the response text to a text editor. A response code with a
 * letter in it is refused and a numeric one is saved. The mock list then shows the saved entry,
 * and the row's switch turns it off.
 */
package com.selnovel.sdk.devops.log.http.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.selnovel.sdk.devops.log.http.XRequestInfo;
import com.selnovel.sdk.devops.log.http.XResponseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.mm.android.DMSSVDP.R;
import http.mock.MockDatabase;

@RunWith(RobolectricTestRunner.class)
public class HttpMockActivityTest {
    private static final String URL = "http://127.0.0.1:8080/gateway/user/login";

    /**
     * The editor refuses a response code that is not a number and saves a mock for a valid one;
     * the mock list shows it and its switch turns it off.
     */
    @Test
    public void mockIsSavedListedAndSwitchedOff() {
        // The store is reached through one shared instance, so it is emptied first; the zero count
        // and the hasMock checks then see only this test's mock.
        MockDatabase.getInstance().clearAll();
        XHttpInfo info = new XHttpInfo();
        info.request = new XRequestInfo();
        info.request.method = "POST";
        info.request.url = URL;
        info.request.body = "{\"account\":\"a@example.com\"}";
        info.response = new XResponseInfo();
        info.response.code = 200;
        info.responseObject = "{\"code\":\"OK\"}";

        HttpMockListActivity empty = Robolectric.buildActivity(HttpMockListActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        HttpMockActivity.start(empty, info);
        Intent opened = shadowOf(empty).getNextStartedActivity();
        HttpMockActivity editor = Robolectric.buildActivity(HttpMockActivity.class, opened).setup().get();
        // the response's edit button opens the text editor on the response
        editor.findViewById(R.id.btn_response_edit).performClick();
        // The text editor is started for a result and gets the logged response object under the
        // extra named text.
        assertEquals("{\"code\":\"OK\"}", shadowOf(editor).getNextStartedActivityForResult().intent.getStringExtra("text"));
        ((EditText) editor.findViewById(R.id.et_response_code)).setText("5O3");
        editor.findViewById(R.id.btn_save).performClick();
        // The code 5O3 holds a letter O, so the save is refused: the editor stays open and nothing
        // is stored for this method and URL.
        assertFalse(editor.isFinishing());
        assertFalse(MockDatabase.getInstance().hasMock("POST", URL));

        ((EditText) editor.findViewById(R.id.et_response_code)).setText("503");
        editor.findViewById(R.id.btn_save).performClick();
        // With 503 the save goes through and the editor finishes; the stored mock carries the
        // typed code, not the logged 200.
        assertTrue(editor.isFinishing());
        assertTrue(MockDatabase.getInstance().hasMock("POST", URL));
        assertEquals(503, MockDatabase.getInstance().queryInfo("POST", URL).response.code);

        // visible() lays the list out, so getChildCount counts the rows actually bound.
        HttpMockListActivity list = Robolectric.buildActivity(HttpMockListActivity.class).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals(1, rows.getChildCount());
        // A row is labelled with the method, a dash, then the URL.
        assertEquals("POST-" + URL, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_url)).getText().toString());
        ((Switch) rows.getChildAt(0).findViewById(R.id.mock_switch)).performClick();
        // After the switch is clicked, hasMock reports false for this method and URL.
        assertFalse(MockDatabase.getInstance().hasMock("POST", URL));
    }
}
