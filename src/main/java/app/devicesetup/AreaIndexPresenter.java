/*
 * Keeps the area index passed in by the launching Intent and returns it from getCount, so the view
 * can read which area was chosen.
 */
package app.devicesetup;

import android.content.Intent;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.ui.CountPresenter;
import app.ui.EmptyStateView;

public class AreaIndexPresenter<T extends EmptyStateView> extends BasePresenter<T> implements CountPresenter {
    private  int areaIndex;

    public AreaIndexPresenter(T view) {
        super(view);
    }

    @Override
    public int getCount() {
        return areaIndex;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent!=null) {
            // A missing "AreaIndex" extra gives 0, which is also the value if no Intent ever
            // arrives.
            areaIndex=intent.getIntExtra("AreaIndex",0);
        }
    }
}
