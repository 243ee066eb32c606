/*
 * start puts a file path into the intent, and onCreate decodes that whole file into a bitmap and
 * shows it scaled to fit the screen, keeping its aspect ratio.
 */
package com.selnovel.sdk.devops.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one picture file of the file explorer, fitted to the screen.
 */
public class PicViewerActivity extends Activity {

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, PicViewerActivity.class);
        intent.putExtra("KEY_PATH", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // decodeFile returns null when the file can't be decoded, and the view then shows nothing.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("KEY_PATH")));
        setContentView(image);
    }
}
