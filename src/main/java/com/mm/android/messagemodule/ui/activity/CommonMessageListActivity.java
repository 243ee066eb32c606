package com.mm.android.messagemodule.ui.activity;

import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;
import messagehelper.MessageKeys;

/**
 * The list of one entry of the message center's head (MessageKeys.KEY_ENTRY_ID, the entry's view
 * id): personal messages or system messages.
 */
public class CommonMessageListActivity extends MessageHostActivity {

    @Override
    protected Fragment createFragment() {
        if (getIntent().getIntExtra(MessageKeys.KEY_ENTRY_ID, 0) == R.id.personal_news) {
            title.setTitleTextCenter(R.string.message_module_personal);
            return new PersonalMessageFragment();
        }
        title.setTitleTextCenter(R.string.message_module_system);
        return new SystemMessageFragment();
    }
}
