// Stand-in for the vendor player component, which cannot be had: a kind of live camera the app
// only tells apart by its type (talk results are mapped by it); the app builds none.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class ExpressRTCamera extends Camera {
}
