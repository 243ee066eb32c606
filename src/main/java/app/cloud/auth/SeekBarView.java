/*
 * View contract, not based on IBaseView, declaring SeekBar tracking callbacks with the same
 * signatures as Android's SeekBar.OnSeekBarChangeListener, plus selection change, progress reset,
 * progress dialog and toast calls.
 */
package app.cloud.auth;

import android.util.SparseBooleanArray;
import android.widget.SeekBar;

public interface SeekBarView {

    void onSelectionChanged(SparseBooleanArray selected, int total);

    void resetProgress();

    void hideProgressDialog();

    void onProgressChanged(SeekBar seekBarVerify, int index, boolean fromUser);

    void onStartTrackingTouch(SeekBar seekBarVerify);

    void onStopTrackingTouch(SeekBar seekBarVerify);

    void showProgressDialog();

    void showToast(int code, int delay);
}
