/*
 * Builds the notice's whole view in code, with no layout file: a white vertical column holding a
 * centered title, the server text and a row of buttons. The mode given at construction picks the
 * title and whether a second button exists, and both buttons end in dismiss(), which closes the
 * dialog the base class shows.
 */
package upgrade;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.dialog.BaseCenterDialog;

/**
 * The app upgrade notice the main screen shows for the server's upgrade notices: mode 1 is a forced
 * upgrade (one button, upgrade), mode 0 an optional one (later or upgrade). The notice text is the
 * server's. Upgrading tells the user the upgrade starts; either button closes the notice.
 */
public class UpgradeNoticeDialog extends BaseCenterDialog<UpgradeNoticeDialog> {

    private final int mode;
    private final String content;

    public UpgradeNoticeDialog(Context context, int mode, String content) {
        super(context);
        this.mode = mode;
        this.content = content;
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        // Sixteen density-independent pixels are turned into pixels for all padding; at density
        // 2.0 this is 32, and the cast drops any fraction, so 1.5 gives 24.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xFFFFFFFF);

        TextView title = new TextView(context);
        title.setText(mode == 1 ? R.string.app_force_upgrade_title : R.string.app_version_update_software_update);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        root.addView(title);

        TextView message = new TextView(context);
        message.setText(content);
        message.setPadding(0, padding, 0, padding);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Any mode other than 1, not just 0, gets the later button, added before upgrade so it
        // sits on the left.
        if (mode != 1) {
            Button later = new Button(context);
            later.setText(R.string.device_compatible_upgrade_later);
            later.setOnClickListener(v -> dismiss());
            // Zero width with weight 1 splits the row evenly between the buttons; in forced mode
            // the lone upgrade button takes the whole row.
            buttons.addView(later, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        Button upgrade = new Button(context);
        upgrade.setText(R.string.device_compatible_upgrade_now);
        upgrade.setOnClickListener(v -> {
            Toast.makeText(context, R.string.upgrade_start, Toast.LENGTH_SHORT).show();
            dismiss();
        });
        buttons.addView(upgrade, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }
}
