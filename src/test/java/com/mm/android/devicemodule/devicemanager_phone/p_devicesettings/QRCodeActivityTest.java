/*
 * Opens the QR code screen with a comma-separated device line in the "encodeResult" extra and
 * checks that the image view is visible and holds a bitmap 400 px wide.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.devicemodule.DeviceFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.mm.android.DMSSVDP.R;

/**
 * The device card: the encoded devices it is given show as a 400 px QR code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodeActivityTest {

    @Test
    public void theChosenDevicesShowAsAQrCode() {
        Application app = (Application) DeviceFixture.start();
        String card = "8L0000NVR0001,admin,10.20.0.11,37777";
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class,
                new Intent(app, QRCodeActivity.class).putExtra("encodeResult", card)).setup().get();
        // Runs tasks posted to the main thread during setup, so the image is in place before it is
        // checked.
        ShadowLooper.idleMainLooper();

        ImageView image = activity.findViewById(R.id.qrcode_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The drawable is cast to BitmapDrawable; any other kind of drawable fails the test with a
        // ClassCastException.
        assertEquals(400, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
