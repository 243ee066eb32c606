package com.mm.android.deviceaddphone.p_wificheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

/** The Wi-Fi check tool's first screen while the phone is on Wi-Fi: what the tool checks. */
public class WifiCheckTipFragment extends Fragment {
    public static final Companion Companion = new Companion();

    /** Makes the screen and names its back stack entry. */
    public static final class Companion {
        private Companion() {
        }

        public WifiCheckTipFragment create() {
            return new WifiCheckTipFragment();
        }

        public String backStackName() {
            return WifiCheckTipFragment.class.getSimpleName();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_check, container, false);
        ((TextView) view.findViewById(R.id.wifi_check_text)).setText(R.string.add_device_how_to_connect_wifi_tips);
        return view;
    }
}
