/*
 * Plays a "saved picture" animation: an image view is loaded from the saved file, reset to the
 * preview's position and size, then moved and shrunk over one second toward a 160dp box near the
 * bottom-left of the screen, and finally faded out over three seconds and hidden. Two static
 * fields hold the running move/scale set and the fade animator. A new call or stopSaveFileAnimator
 * can cancel whatever is running through them. The fade is only created when the set ends, which
 * chains the two phases.
 */
package com.mm.android.mobilecommon.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class AnimatorUtil {

    private static ObjectAnimator objectAnimator;
    private static AnimatorSet animatorSet;
    /**
     * The initial 400 is replaced with 160dp in pixels on each saveFileAnimator call.
     */
    private static int targetWidth = 400;
    private static int targetHeight = 400;

    static ObjectAnimator getObjectAnimator() {
        return objectAnimator;
    }

    static void setObjectAnimator(ObjectAnimator objectAnimator) {
        AnimatorUtil.objectAnimator = objectAnimator;
    }


    /**
     * Slides a view in from one of its own widths to the right back to its laid-out place, with no
     * vertical movement; time is the duration in milliseconds.
     */
    public static TranslateAnimation getR2LAnim(long time) {
        //1,1.0,1,0,1,0,1,0
        TranslateAnimation r2lAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0);

        r2lAnim.setDuration(time);
        return r2lAnim;
    }

    public static void saveFileAnimator(final Activity activity, final String realPath,
                                        final ImageView mSnapPicture, final float prePictureX, final float prePictureY,
                                        final int preWith, final int preHeight) {

        //取消上一个动画
        if (animatorSet != null) {
            // The fields are shared by all calls, so a previous run is stopped before the view is
            // reset.
            animatorSet.cancel();
        }
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }

        //对View进行设置
        targetWidth = UIUtils.dp2px(activity.getApplicationContext(), 160);
        targetHeight = UIUtils.dp2px(activity.getApplicationContext(), 160);

        // The bitmap is decoded at the 160dp target size, the size the view shrinks to.
        mSnapPicture.setImageBitmap(BitmapHelper.getImage(realPath, targetWidth, targetHeight));
        mSnapPicture.setScaleType(ImageView.ScaleType.FIT_XY);
        mSnapPicture.setVisibility(View.VISIBLE);


        //初始化透明度,缩放,X,Y
        mSnapPicture.setScaleX(1.0f);
        mSnapPicture.setScaleY(1.0f);
        mSnapPicture.setX(prePictureX);
        mSnapPicture.setY(prePictureY);
        // The view is resized to the preview size so the scale factors below map it exactly onto
        // the target box.
        ViewGroup.LayoutParams cL = mSnapPicture.getLayoutParams();
        cL.width = preWith;
        cL.height = preHeight;
        mSnapPicture.setLayoutParams(cL);

        // For example, a 320px target and a 1080px preview give scaleX ≈ 0.296.
        float scaleX = targetWidth * 1.0f / preWith;
        float scaleY = targetHeight * 1.0f / preHeight;
        mSnapPicture.setAlpha(1.0f);

        Display display = activity.getWindowManager().getDefaultDisplay();
        int offsetX;
        int offsetY;

        Configuration mConfiguration = activity.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            int width = display.getWidth();
            int hight = display.getHeight();

            // Scaling pivots on the view's centre, so shifting x by half the size difference puts
            // the scaled left edge at 0: preWith 1080 and target 320 give x = -380, with the
            // centre at 160.
            offsetX = -(preWith - targetWidth) / 2;
            // This places the scaled image's top at display height − 250 − targetHeight, so its
            // bottom sits 250px above the display bottom; targetWidth equals targetHeight here,
            // both 160dp.
            offsetY = hight - 250 - targetHeight - (preHeight - targetWidth) / 2;

        } else {
            // The names are swapped, and only width, which holds the display height, is used.
            int height = display.getWidth();
            int width = display.getHeight();

            // offsetBottom is the height lost to scaling, preHeight − targetHeight; half of it
            // lies below the scaled image, so the scaled bottom lands 50dp above the display
            // bottom.
            int offsetBottom = (int) (preHeight - preHeight * scaleY);

            offsetY = width - preHeight + offsetBottom / 2 - UIUtils.dp2px(activity, 50);
            offsetX = -(preWith - targetWidth) / 2;

        }


        animatorSet = new AnimatorSet();

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mSnapPicture, "x", prePictureX, offsetX);
        animatorX.setDuration(1000);

        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mSnapPicture, "y", prePictureY, offsetY);
        animatorY.setDuration(1000);

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(mSnapPicture, "scaleX", 1, scaleX);
        animatorScaleX.setDuration(1000);

        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(mSnapPicture, "scaleY", 1, scaleY);
        animatorScaleY.setDuration(1000);

        animatorSet.playTogether(animatorScaleX, animatorScaleY, animatorX, animatorY);
        // The set duration applies to every child, matching their own 1000ms.
        animatorSet.setDuration(1000);
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The fade is kept in the static field so stopSaveFileAnimator or the next call
                // can cancel it.
                objectAnimator = ObjectAnimator.ofFloat(mSnapPicture, "alpha", 1, 0);
                objectAnimator.setDuration(3000);
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mSnapPicture.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                objectAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();

    }

    /**
     * Cancels both phases and clears the fields, so the next saveFileAnimator finds nothing to
     * cancel.
     */
    public static void stopSaveFileAnimator() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
    }
}
