/*
 * View contract showing a count, an index, or a result with code, title and message.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface PlaybackResultView extends IBaseView {
    void showCount2(int count);

    void showIndex2(int index);

    void showResult2(int code, String title, String message);
}
