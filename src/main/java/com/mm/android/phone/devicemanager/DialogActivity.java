package com.mm.android.phone.devicemanager;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;

/**
 * The page provider's dialog activity class (getDialogActivityClass); nothing in the app opens it,
 * so it is a plain screen with no content of its own.
 */
public class DialogActivity extends BaseFragmentActivity {
}
