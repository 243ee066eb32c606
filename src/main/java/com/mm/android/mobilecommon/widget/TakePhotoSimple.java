/*
 * Starts the camera or the gallery for a result from the fragment if one is set, and otherwise
 * from the activity. It then turns the returned result into a Bitmap. The owning screen has to
 * forward its onActivityResult here, and the request codes are what tell camera and gallery
 * results apart. A decoded picture goes to the handler as message what 1, and a missing or
 * unreadable picture sends nothing.
 */
package com.mm.android.mobilecommon.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Gets a photo from the camera or the gallery for the screen (activity or fragment) that was
 * set. The screen passes its onActivityResult here; a photo that came back is posted to the
 * handler as what 1 with the Bitmap in obj.
 */
public class TakePhotoSimple {

    /**
     * The owning screen's other request codes must differ from these two, or their results would
     * be handled here.
     */
    private static final int REQUEST_CAMERA = 0x7101;
    private static final int REQUEST_PICTURES = 0x7102;

    private final Context context;
    private final Handler handler;
    private Activity activity;
    private Fragment fragment;

    public TakePhotoSimple(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void goCamera() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void goPictures() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, REQUEST_PICTURES);
    }

    private void start(Intent intent, int requestCode) {
        // The fragment is used when both are set, so the result arrives in the fragment's
        // onActivityResult. With neither set, nothing starts.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Handles the results of goCamera and goPictures and ignores all others.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or one with no Intent ends here without sending a message.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // A camera intent with no output location returns only a small preview Bitmap in the
            // "data" extra.
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_PICTURES && data.getData() != null) {
            // A gallery pick returns a content Uri, and that Uri is decoded in full through the
            // content resolver.
            bitmap = decode(data.getData());
        }
        if (bitmap != null && handler != null) {
            // The message is sent only if a Bitmap was obtained and a handler was given.
            handler.obtainMessage(1, bitmap).sendToTarget();
        }
    }

    private Bitmap decode(Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data it cannot decode, and that also leads to no
            // message.
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            // A read or permission failure is logged and treated like a missing picture.
            LogUtil.e("TakePhotoSimple", "cannot read " + uri + ": " + e.getMessage());
            return null;
        }
    }
}
