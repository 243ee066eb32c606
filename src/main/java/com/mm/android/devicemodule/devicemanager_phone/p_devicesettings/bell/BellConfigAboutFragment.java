/*
 * Lists the serials passed under "aboutedRingList" in a plain ListView. On a tap, it publishes the
 * chosen serial in a DeviceManagerCommonEvent with BELL_CONFIG_ABOUT_SELECT_ACTION and then
 * finishes the host activity. newInstance attaches the caller's bundle, and onCreateView reads
 * that bundle each time the view is built.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;

import java.util.ArrayList;

/**
 * The bell sheet's about page: the devices linked with the bell ("aboutedRingList", serials). A tap
 * publishes the chosen serial ("devSN") as the about-select event and closes the sheet.
 */
public class BellConfigAboutFragment extends Fragment {

    /**
     * A null bundle leaves the fragment without arguments, and onCreateView then shows an empty
     * list.
     */
    public static BellConfigAboutFragment newInstance(Bundle args) {
        BellConfigAboutFragment fragment = new BellConfigAboutFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final ArrayList<String> linked = getArguments() == null ? null : getArguments().getStringArrayList("aboutedRingList");
        // Falls back to an empty list so the adapter and the tap handler both hold a non-null
        // list; with no serials there is no row to tap.
        final ArrayList<String> serials = linked == null ? new ArrayList<String>() : linked;
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, serials));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position indexes the same list the adapter shows, so the published serial is
                // the one on the tapped row.
                bundle.putString("devSN", serials.get(position));
                new DeviceManagerCommonEvent(DeviceManagerCommonEvent.BELL_CONFIG_ABOUT_SELECT_ACTION, bundle).notifyEvent();
                // Closes the whole host activity, not just this fragment, once the event has been
                // sent.
                requireActivity().finish();
            }
        });
        return list;
    }
}
