/*
 * Binds an EmptyView-typed view through BasePresenter and adds nothing, so all of its behaviour
 * comes from the base class.
 */
package app.alarm2;

import app.message.contract.EmptyView;

import com.mm.android.mobilecommon.mvp.BasePresenter;

/**
 * Message 的 EmptyPresenter，没提供任何逻辑能力
 */
public class ReadOnlyPresenter<T extends EmptyView> extends BasePresenter<T> {
    public ReadOnlyPresenter(T view) {
        super(view);
    }
}
