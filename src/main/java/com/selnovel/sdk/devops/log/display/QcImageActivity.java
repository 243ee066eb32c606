/*
 * Reads the file named in the intent and cuts its text into pieces of 1000 characters. For each
 * piece it stacks a numbered label and a square QR bitmap in a scrolling vertical list. The start
 * method puts the file into the intent and onCreate reads it back, so the activity needs an intent
 * carrying KEY_FILE. A failure while reading or encoding adds one error line after the pieces
 * already shown.
 */
package com.selnovel.sdk.devops.log.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.selnovel.sdk.devops.util.FileUtil;

import java.io.File;
import java.util.Collections;

/**
 * Shows a text file as QR codes to scan with another device, one code for each 1000 characters,
 * in order.
 */
public class QcImageActivity extends Activity {
    /** When set, the log console shares exports as files only and offers no QR view. */
    public static boolean qrDisabled = false;
    /** When set, the log detail view shares its file at once instead of offering the views. */
    public static boolean directShare = false;

    /**
     * Counted in Java chars, not bytes; each piece is encoded as UTF-8 in qrCode, so non-ASCII
     * text takes more room in its code.
     */
    private static final int CHUNK = 1000;

    public static void start(Context context, File file) {
        Intent intent = new Intent(context, QcImageActivity.class);
        intent.putExtra("KEY_FILE", file);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
        try {
            String text = FileUtil.readText((File) getIntent().getSerializableExtra("KEY_FILE"));
            // Each code is square and as wide as the screen in pixels.
            int size = getResources().getDisplayMetrics().widthPixels;
            // The start == 0 test makes an empty file still give one code, labelled 1/1. Example:
            // 2500 characters give pieces starting at 0, 1000 and 2000, labelled 1/3, 2/3 and 3/3,
            // and the last piece holds 500 characters.
            for (int start = 0, n = 1; start < text.length() || start == 0; start += CHUNK, n++) {
                TextView label = new TextView(this);
                // Ceiling division for the total, at least 1: for 2500 characters, (2500 + 999) /
                // 1000 = 3.
                label.setText(n + "/" + Math.max(1, (text.length() + CHUNK - 1) / CHUNK));
                list.addView(label);
                ImageView image = new ImageView(this);
                // Math.min keeps the last piece's end inside the text.
                image.setImageBitmap(qrCode(text.substring(start, Math.min(text.length(), start + CHUNK)), size));
                list.addView(image);
            }
        } catch (Exception e) {
            TextView error = new TextView(this);
            error.setText("二维码生成失败：" + e);
            list.addView(error);
        }
    }

    private static Bitmap qrCode(String text, int size) throws WriterException {
        // The UTF-8 hint sets how the text's characters become bytes in the code.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        // Copies the matrix pixel by pixel, black for set modules and white for the rest. RGB_565
        // has no alpha, which a black-and-white image does not need.
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
