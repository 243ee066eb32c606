/*
 * Checks the text editor's round trip: XML passed in through startWithText is shown re-indented,
 * and the text typed before saving comes back unchanged in the result intent.
 */
package com.selnovel.sdk.devops.log.http.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import com.mm.android.DMSSVDP.R;

@RunWith(RobolectricTestRunner.class)
public class TextEditActivityTest {

    /** XML handed to the editor is shown re-indented, and the edited text goes back as the result. */
    @Test
    public void xmlIsReindentedAndTheEditGoesBack() {
        Activity caller = Robolectric.buildActivity(HttpMockListActivity.class).setup().get();
        // The editor is started for a result; the expected text below indents the child element by
        // two spaces.
        TextEditActivity.startWithText(caller, "<config><port>37777</port></config>", 2);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        TextEditActivity editor = Robolectric.buildActivity(TextEditActivity.class, request.intent).setup().get();
        EditText text = editor.findViewById(R.id.edit);
        // contains allows other text around the formatted block, and the first argument prints the
        // actual text when the check fails.
        assertTrue(text.getText().toString(), text.getText().toString().contains("<config>\n  <port>37777</port>\n</config>"));

        text.setText("<config><port>80</port></config>");
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The result is the text exactly as typed, not re-indented.
        assertEquals("<config><port>80</port></config>", shadowOf(editor).getResultIntent().getStringExtra("text"));
    }
}
