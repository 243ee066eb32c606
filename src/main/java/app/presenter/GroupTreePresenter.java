/*
 * Lets the user pick list elements within a group, using a FavoriteTreeModel built from the view's
 * context. A bundle sets the group name and the model's group id, which defaults to 1. An intent
 * sets the group name and shows the elements the model loads from that intent.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.base.mvp.model.FavoriteTreeModel;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.List;

import app.cloud.auth.ListElementListView;
import app.cloud.auth.ListElementPresenter;
import models.FavoriteTreeModel2;

public class GroupTreePresenter<T extends ListElementListView, F extends FavoriteTreeModel2> extends BasePresenter<T> implements ListElementPresenter {

    protected F model;

    private String groupName;

    public GroupTreePresenter(T view) {
        super(view);

        initModel();
    }

    @Override
    public List<ListElement> getElements() {

        return model.getElements();
    }

    protected void initModel() {
        model = (F) new FavoriteTreeModel(mView.get().getContextInfo());
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);

        if(bundle == null) return;

        groupName = bundle.getString("groupName");
        int groupId = bundle.getInt("groupId", 1);

        model.setGroupId(groupId);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);

        if(intent == null) return;

        // Reads the name from the intent's extras, while the elements come from the model's
        // loadElements.
        groupName = intent.getExtras().getString("groupName");

        mView.get().showElements(model.loadElements(intent));
    }

    @Override
    public Group getGroup() {
        return model.getGroup();
    }

    @Override
    public void setElements(List<ListElement> elements) {
        // A null or empty selection leaves the model's elements unchanged and sends 0 to the view;
        // otherwise the model stores the elements and the view gets -1.
        if (elements == null || elements.isEmpty()) {
            mView.get().onItemSelected(0);
        } else {
            model.setElements(elements);
            mView.get().onItemSelected(-1);
        }
    }

    @Override
    public List<ListElement> filterElements(List<ListElement> elements, int type) {
        // All filtering for the given type is done by the model.
        return model.filterElements(elements, type);
    }
}
