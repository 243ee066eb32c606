/*
 * Full-screen text editor that hands its result back to the caller. It opens either a text extra,
 * pretty-printed when the text is JSON or looks like XML, or a file read through FileUtil. Saving
 * writes the file back, or returns the edited text together with the original and an optional
 * position in the result intent. The recover action finishes without setting a result, which
 * callers see as something other than RESULT_OK. Callers pick a request code to tell results
 * apart, as HttpMockActivity does with 1 and 2.
 */
package com.selnovel.sdk.devops.log.http.mock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnovel.sdk.devops.util.FileUtil;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import util.GsonProvider;
import common.TipDialog;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import provider.AppContext;
import com.mm.android.DMSSVDP.R;

public class TextEditActivity extends Activity {

    private File file;
    /**
     * Chooses the save path; it is true only when the screen was opened without a text extra and
     * read a file instead.
     */
    private boolean fromFile = false;
    /**
     * Holds the text as first shown, after any formatting, and is returned as "original"; for JSON
     * or XML input it is not the raw extra.
     */
    private String text;
    private EditText editText;

    /**
     * The resultCode parameter is passed to startActivityForResult as the request code.
     */
    public static void startForFile(Fragment fragment, File file, int resultCode) {
        Intent intent = new Intent(fragment.getContext(), TextEditActivity.class);
        intent.putExtra("file", file);
        intent.putExtra("showTips", true);
        fragment.startActivityForResult(intent, resultCode);
    }

    /**
     * The position is echoed back in the result so the caller can tell which item was edited, and
     * a non-empty warnTips is shown above the editor.
     */
    public static void startWithTextAndPosition(
            Fragment fragment, int position, String text, String warnTips, int resultCode
    ) {
        Intent intent = new Intent(fragment.getContext(), TextEditActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("showTips", true);
        intent.putExtra("position", position);
        intent.putExtra("warnTips", warnTips);
        fragment.startActivityForResult(intent, resultCode);
    }

    public static void startWithText(Activity activity, String text, int resultCode) {
        Intent intent = new Intent(activity, TextEditActivity.class);
        intent.putExtra("text", text);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Re-indents XML by amount spaces per level and trims the output. On any parse or transform
     * error, the input is returned unchanged.
     */
    public static String formatXml(String xml, String amount) {
        final Source source = new StreamSource(new StringReader(xml));
        final StringWriter stringWriter = new StringWriter();
        try {
            final TransformerFactory factory = TransformerFactory.newInstance();
            // block external DTDs and stylesheets where the factory supports it
            try {
                factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
                factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalStylesheet", "");
            } catch (IllegalArgumentException ignore) {
                // not supported by this factory
            }
            final Transformer transformer = factory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", amount);
            transformer.transform(source, new StreamResult(stringWriter));
            xml = stringWriter.toString();
            return xml.trim();
        } catch(Exception ignore) {
            // ignore
        }
        return xml;
    }

    public String prettyPrintXml(String xml) {
        return formatXml(xml, "2");
    }

    @Override
    protected void onCreate(
            @Nullable Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdp_activity_text_edit);
        editText = findViewById(R.id.edit);

        // A text extra takes precedence; the file extra is read only when no text extra is
        // present.
        if(getIntent().hasExtra("text")) {
            text = getIntent().getStringExtra("text");
            // JSON is reparsed and printed with null members kept and HTML characters left
            // unescaped, so values such as "<" and null fields survive the round trip.
            if(GsonProvider.isJson(text)) {
                text = GsonProvider.configure(
                        new GsonBuilder()
                                .disableHtmlEscaping()
                                .setPrettyPrinting()
                                .serializeNulls()
                                .create()
                ).toJson(JsonParser.parseString(text));
            } else if(text.startsWith("<") && text.endsWith(">")) {
                text = prettyPrintXml(text);
            }
        } else {
            file = (File) getIntent().getSerializableExtra("file");
            fromFile = true;
            text = FileUtil.readText(file);
        }
        if (getIntent().hasExtra("warnTips")) {
            String warnTips = getIntent().getStringExtra("warnTips");
            if (!TextUtils.isEmpty(warnTips)) {
                TextView tvTips = findViewById(R.id.tv_tips);
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(warnTips);
            }
        }
        // Only startForFile and startWithTextAndPosition set showTips, so callers using
        // startWithText never see this dialog.
        if(getIntent().getBooleanExtra("showTips", false)) {
            TipDialog.show("编辑提示", "注意数据格式，不要随意修改，否则可能导致程序崩溃");
        }
        editText.setText(text);
    }

    public void recoverClick(
            View view
    ) {
        finish();
    }

    public void saveClick(
            View view
    ) {
        // The file path returns RESULT_OK with no data, because the edit has already been written
        // to the file.
        if(fromFile) {
            FileUtil.writeText(file, editText.getText().toString());
            setResult(RESULT_OK);
            finish();
            // The toast uses the application context, so it still shows after finish closes this
            // screen.
            Toast.makeText(AppContext.getInstance().getContext(), "保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            if (getIntent().hasExtra("position")) {
                // Position is echoed only when the caller supplied one; the -1 default applies
                // only if that extra is not an int.
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
            }
            intent.putExtra("original", text);
            intent.putExtra("text", editText.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
