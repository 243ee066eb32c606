/*
 * When the edit tip dialog is confirmed, opens the text editor for the menu's line and hands it
 * the line's position, its text and the extra message.
 */
package com.selnovel.sdk.devops.ui;

import com.selnovel.sdk.devops.log.http.mock.TextEditActivity;

import common.TipDialog;

class ConfirmListener implements TipDialog.OnConfirmListener {
    final MenuListener menuListener;
    final String text;

    ConfirmListener(MenuListener menuListener, String msg) {
        this.menuListener = menuListener;
        this.text = msg;
    }

    @Override
    public void onConfirm() {
        MenuListener listenerInstance = menuListener;
        // Request code 3 sends the editor's result to the fragment's row-saving branch in
        // onActivityResult.
        TextEditActivity.startWithTextAndPosition(listenerInstance.adapter.fragment, listenerInstance.position, listenerInstance.text, text, 3);
    }
}
