/*
 * Declares eight methods with no bodies. The three SeekBar methods take the same parameters as
 * Android's SeekBar.OnSeekBarChangeListener, although this interface does not extend it.
 */
package app.ui.callback;

import android.util.SparseBooleanArray;
import android.widget.SeekBar;

public interface ProgressViewCallback {
    void onSelectionChanged(SparseBooleanArray selection, int total);

    void onReset();

    void hideProgressDialog();

    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    void onStartTrackingTouch(SeekBar seekBar);

    void onStopTrackingTouch(SeekBar seekBar);

    void showProgressDialog();

    void showToast(int res, int duration);
}
