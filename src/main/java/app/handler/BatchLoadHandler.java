/*
 * Base for handlers that get paged list results as Messages on the app's looper; nothing is done
 * once canceled. A full page goes to onDataReceived, then onDataLoaded; a non-empty page of
 * another size goes to onDataReceived, then onLoadFailed(-1); a null or empty list gives
 * onLoadFailed(-1); other what values are ignored.
 */
package app.handler;

import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;

import provider.AppContext;

import java.util.List;

public abstract class BatchLoadHandler<T> extends LCBusinessHandler {

    public BatchLoadHandler() {
        super(AppContext.getInstance().getLooper());
    }

    @Override
    public void handleBusiness(Message msg) {
        if (isCanceled()) {
            return;
        }

        // what 1 and 3 carry a result list in obj, 2 carries an error code in arg1
        switch (msg.what) {
            case 1:
            case 3:
                List<T> list = (List<T>) msg.obj;
                if (list == null || list.isEmpty()) {
                    onLoadFailed(-1);
                } else {
                    onDataReceived(list);
                    if (list.size() != getPageSize()) {
                        onLoadFailed(-1);
                    } else {
                        onDataLoaded(list);
                    }
                }

                break;
            case 2:
                onLoadFailed(msg.arg1);
                break;
        }
    }

    public abstract void onDataReceived(List<T> obj);

    public abstract void onDataLoaded(List<T> data);

    public abstract int getPageSize();

    public abstract void onLoadFailed(int code);
}
