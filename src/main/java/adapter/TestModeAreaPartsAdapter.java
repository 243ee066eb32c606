package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.arc.ArcTestModeBean;

import app.device.presenter.AlarmPartPresenter3;
import com.mm.android.DMSSVDP.R;

/**
 * The parts of one area in test mode: each row shows a part's name and whether its test mode is
 * on; a tap on the switch asks the presenter to turn it over, unless the part alarms around the
 * clock.
 */
public class TestModeAreaPartsAdapter extends DHBaseAdapter<ArcTestModeBean> {
    private final AlarmPartPresenter3 presenter;

    public TestModeAreaPartsAdapter(Context context, int layoutId, AlarmPartPresenter3 presenter) {
        super(context, layoutId);
        this.presenter = presenter;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final ArcTestModeBean mode, int position, ViewGroup parent) {
        ((TextView) holder.findViewById(R.id.item_name_tv)).setText(mode.getPartName());
        ImageView modeSwitch = (ImageView) holder.findViewById(R.id.item_select_iv);
        modeSwitch.setSelected(mode.getControlMode());
        modeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.isDefenceAllowed(mode.getPartSN())) {
                    presenter.toggleSensitivity(mode);
                }
            }
        });
    }
}
