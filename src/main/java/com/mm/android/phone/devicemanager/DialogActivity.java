package com.mm.android.phone.devicemanager;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;

/**
 * The page provider's preview class (getPreviewClass); nothing in the app opens it, so it is a
 * plain screen with no content of its own.
 */
public class DialogActivity extends BaseFragmentActivity {
}
