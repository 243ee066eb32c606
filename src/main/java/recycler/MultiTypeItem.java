package recycler;

import android.view.ViewGroup;

import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;

/**
 * An entry of a MultiTypeAdapter list: it names its view type, makes its row and fills it.
 */
public interface MultiTypeItem {
    int getType();

    BaseViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(BaseViewHolder holder, int position, int viewType);
}
