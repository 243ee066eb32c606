package com.mm.android.playphone.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.playback.BasePreviewPresenter;
import com.mm.android.DMSSVDP.R;

/**
 * Asks which lock of the door station to open: its two locks are listed by number, and the one
 * tapped is opened through the presenter.
 */
public class DoorLockDialogFragment extends DialogFragment {
    private BasePreviewPresenter presenter;

    public void setPresenter(BasePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.door_open_makesure)
                .setItems(new CharSequence[]{"1", "2"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (presenter != null) {
                            presenter.openDoor(which);
                        }
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .create();
    }
}
