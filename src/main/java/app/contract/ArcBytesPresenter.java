/*
 * Presenter contract that passes raw byte arrays both in and out, and reports and clears a buffer
 * length.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ArcBytesPresenter extends IBasePresenter {
    void parseBytesResponse(byte[] response);
    void sendBytesCommand(byte[] command);
    int getBytesLength();
    void clearBytesBuffer();
}
