/*
 * Finishes a cloud channel delete started by DeleteClickListener, reading the presenter, the item
 * and the row from that listener. Once the view is inactive it does nothing. When what is 1, the
 * item leaves the adapter data, the store and the manager, an unread change is posted and the list
 * is redrawn; any other result shows a delete-failed toast.
 */
package app.alarm2;

import android.os.Message;
import android.widget.Toast;

import app.message.contract.PushMessageView;
import app.message2.MessageCenterManager;
import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;

class DeleteResultHandler extends LCBusinessHandler {
    final DeleteClickListener listener;

    DeleteResultHandler(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleBusiness(Message msg) {
        if (!((PushMessageView) listener.presenter.mView.get()).isViewActive()) {
            return;
        }
        listener.presenter.dismissProgress();
        if (msg.what == 1) {
            listener.presenter.getSwipeAdapter().getData().remove(listener.info);
            listener.presenter.getMessageStore().removeLatestMessage(listener.info);
            listener.presenter.postUnreadChangeEvent();
            // The deleted row and the view's selected position decide which row reopens in
            // multi-pane.
            listener.presenter.refreshAfterDelete(listener.presenter.getSwipeAdapter()
                    .getData(), listener.position, ((PushMessageView) listener.presenter.mView.get())
                    .getSelectedPosition());
            MessageCenterManager.getInstance().removeChannelMessage(listener.info);
        } else {
            ((PushMessageView) listener.presenter.mView.get()).showToastInfo(R.string
                    .message_message_deletefailed,Toast.LENGTH_SHORT);
        }
    }
}
