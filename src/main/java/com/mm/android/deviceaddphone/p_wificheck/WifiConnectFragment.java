package com.mm.android.deviceaddphone.p_wificheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

/** The Wi-Fi check tool's screen while the phone is not on Wi-Fi: it asks to connect to one. */
public class WifiConnectFragment extends Fragment {
    public static final Companion Companion = new Companion();

    /** Makes the screen with the extras the tool was opened with. */
    public static final class Companion {
        private Companion() {
        }

        public WifiConnectFragment gotoConnectLayout(@Nullable Bundle extras) {
            WifiConnectFragment fragment = new WifiConnectFragment();
            fragment.setArguments(extras);
            return fragment;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_check, container, false);
        ((TextView) view.findViewById(R.id.wifi_check_text)).setText(R.string.connect_to_wifi);
        return view;
    }
}
