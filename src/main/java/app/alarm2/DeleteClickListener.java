/*
 * Handles the confirm button of the delete dialog for one cloud channel row: it closes the dialog,
 * shows the presenter's progress dialog and asks the message store to delete by child type, device
 * id and child id, with a DeleteResultHandler built from this listener receiving the answer.
 */
package app.alarm2;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;

class DeleteClickListener implements CommonAlertDialog.OnClickListener {
    final MessageCenterPresenter presenter;
    final UniChannelLatestMessageInfo info;
    final int position;

    DeleteClickListener(MessageCenterPresenter presenter, UniChannelLatestMessageInfo info, int
            position) {
        this.presenter = presenter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int which) {
        dialog.dismiss();
        presenter.showProgress();
        presenter.getMessageStore().deleteChannelMessages(info.getChildType(), info.getDeviceId(), info
                .getChildId(), new DeleteResultHandler(DeleteClickListener.this));
    }
}
