/*
 * Shows one image file full-screen in a gesture view. onCreate sets the layout, reads the path
 * from the "PicPath" extra and wires the click listeners. It then decodes the file and hands the
 * bitmap to the view, so initViews has to run before loadPicture. The bitmap field holds the
 * decoded image for the life of the activity.
 */
package com.mm.android.messagemodule.phone;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.GestureImageView;

import com.mm.android.DMSSVDP.R;

public class FacePictureActivity extends BaseMvpActivity implements View.OnClickListener, GestureImageView.OnGestureClickListener {
    private String picPath;
    private LinearLayout parentLayout;
    private GestureImageView gestureImageView;

    private Bitmap bitmap;

    /**
     * Decodes in two passes: the first reads only the dimensions, and the second decodes the
     * pixels, at half width and height when the pixel count is over the limit. Returns null for a
     * null path or for a file whose size cannot be read.
     */
    private static Bitmap decodeSampledBitmap(String filePath) {
        if (filePath == null) return null;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(filePath, options);           //options的方式可以只获取长宽，而不将图片解码出来
            int outWidthPx = options.outWidth;
            int outHeightPx = options.outHeight;
            // This limit counts pixels (10,485,760). A 4000x3000 image has 12,000,000 pixels, so
            // it gets inSampleSize 2 and decodes at 2000x1500.
            int limitSize = 10 * 1024 * 1024;

            if (outWidthPx == -1 || outHeightPx == -1) return null;

            if (outWidthPx * outHeightPx > limitSize) {
                options.inSampleSize = 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, options);

        } catch (OutOfMemoryError oom) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void readPicPath() {
        picPath = getIntent().getStringExtra("PicPath");
    }

    private void initViews() {
        parentLayout = (LinearLayout) findViewById(R.id.gesture_parent);
        parentLayout.setOnClickListener(this);
        gestureImageView = (GestureImageView) findViewById(R.id.gesture);
        gestureImageView.setOnGestureClickListener(this);
    }

    private void loadPicture(String path) {
        bitmap = decodeSampledBitmap(path);
        // When decoding fails, the view keeps no bitmap instead of being given null.
        if (bitmap != null)
            gestureImageView.setBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.gesture_parent) {

        } else if (id == R.id.gesture) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_module_push_face_picture);
        readPicPath();
        initViews();
        loadPicture(picPath);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {

    }
}
