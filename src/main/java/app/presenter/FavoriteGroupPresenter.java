/*
 * Shows the member channels of one favourite group, using a FavoriteGroupChannelModel built from
 * the view's context. Bundle or intent data gives the group id under the key "gruopId", defaulting
 * to 1; the model loads that group's channels and the view shows them. Later calls read the group,
 * remove channels or refresh the member list through the model.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.base.mvp.entity.ChannelEntity2;
import com.mm.android.base.mvp.model.FavoriteGroupChannelModel;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.List;

import app.cloud.auth.GroupPresenter;
import app.cloud.auth.GroupView;
import models.FavoriteGroupModel;

public class FavoriteGroupPresenter<T extends GroupView, F extends FavoriteGroupModel> extends BasePresenter<T> implements GroupPresenter {

    protected F model;

    public FavoriteGroupPresenter(T view) {
        super(view);

        initModel();
    }

    protected void initModel() {
        model = (F) new FavoriteGroupChannelModel(mView.get().getContextInfo());
    }

    @Override
    public void setGroupId(int groupId) {
        // Despite its name, this calls the model's removeChannel with the given id instead of
        // storing a group id.
        model.removeChannel(groupId);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);

        // A null bundle skips loading, so the view gets no member list.
        if(bundle == null) return;

        // The key is spelled "gruopId"; a sender using any other spelling gets group 1.
        int temp = bundle.getInt("gruopId", 1);
        List<ChannelEntity2> channelEntities = model.loadChannels(temp);

        mView.get().showMembers(channelEntities);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);

        if(intent == null) return;

        // Uses the same "gruopId" key and default of 1 as the bundle path.
        int temp = intent.getIntExtra("gruopId", 1);
        List<ChannelEntity2> channelEntities = model.loadChannels(temp);

        mView.get().showMembers(channelEntities);
    }

    @Override
    public int getGroupId() {
        return model.getGroupId();
    }

    @Override
    public Group getGroup() {
        return model.getGroup();
    }

    @Override
    public void setSelectedIds(int[] ids) {
        model.removeChannels(ids);
    }

    @Override
    public List<ChannelEntity2> getMembers() {
        // Each call asks the model to refresh and return the channel list.
        return model.refreshChannels();
    }
}
