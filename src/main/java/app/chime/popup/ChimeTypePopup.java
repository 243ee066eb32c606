/*
 * A popup where the user picks one of two chime types; each choice toggles two check icons and
 * records a type code. bindViews must run before setSelectedType, because it looks up the check
 * icons that setSelectedType changes. The OK button hands the chosen code to the listener and
 * closes the popup, and it does nothing while no type is chosen.
 */
package app.chime.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.popup.BasePopup;
import com.mm.android.DMSSVDP.R;

/**
 * Popup for choosing the chime type.
 */
public class ChimeTypePopup extends BasePopup {
    private RelativeLayout electronicChimeLayout;
    private RelativeLayout mechanicalChimeLayout;

    private ImageView electronicChimeCheck;
    private ImageView mechanicalChimeCheck;

    // -1 none, 1 mechanical, 2 electronic
    private int selectedType = -1;

    private OnChimeSelectedListener typeListener;

    public ChimeTypePopup(View world, int width, int height) {
        super(world, width, height);
    }

    /**
     * Each row click shows its own check, hides the other one and sets the code, so at most one
     * check is visible after a click.
     */
    public void bindViews(Activity activity) {
        View mView = getContentView();
        this.electronicChimeLayout = (RelativeLayout) mView.findViewById(R.id.ll_electronic_chime);
        this.mechanicalChimeLayout = (RelativeLayout) mView.findViewById(R.id.ll_mechanical_chime);
        this.electronicChimeCheck = (ImageView) mView.findViewById(R.id.iv_electronic_chime_checked);
        this.mechanicalChimeCheck = (ImageView) mView.findViewById(R.id.iv_mechanical_chime_checked);

        TextView okTv = (TextView) mView.findViewById(R.id.third_party_chime_ok);

        electronicChimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                electronicChimeCheck.setVisibility(View.VISIBLE);
                mechanicalChimeCheck.setVisibility(View.INVISIBLE);
                selectedType = 2;
            }
        });

        mechanicalChimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mechanicalChimeCheck.setVisibility(View.VISIBLE);
                electronicChimeCheck.setVisibility(View.INVISIBLE);
                selectedType = 1;
            }
        });

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No choice yet, so the popup stays open and the listener is not called.
                if (selectedType == -1) {
                    return;
                }

                // The popup closes even when no listener is set.
                if (typeListener != null) {
                    typeListener.onSelected(selectedType);
                }

                ChimeTypePopup.this.dismiss();
            }
        });
    }

    /**
     * Hides both checks, then shows the one for the type; any other value, such as 0, leaves both
     * hidden but is still stored, so OK would report 0.
     */
    public void setSelectedType(int type) {
        selectedType = type;
        electronicChimeCheck.setVisibility(View.INVISIBLE);
        mechanicalChimeCheck.setVisibility(View.INVISIBLE);

        if (type == 1) {
            mechanicalChimeCheck.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            electronicChimeCheck.setVisibility(View.VISIBLE);
        }
    }

    public void setTypeListener(OnChimeSelectedListener typeListener) {
        this.typeListener = typeListener;
    }

    public interface OnChimeSelectedListener {
        void onSelected(int selectedType);
    }

}
