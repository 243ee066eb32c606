// Stand-in for the vendor's QR scanner view (camera preview with a QR decoder, not available):
// it keeps whether it is scanning and the flashlight state and decodes nothing, see BaseScannerView.
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.util.AttributeSet;

public class DHScannerView extends BaseScannerView {

    public DHScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
