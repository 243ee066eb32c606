package com.mm.android.mobilecommon.eventbus.event.account;

/**
 * The country the user picked: its name and its code.
 */
public class SelectCountryEvent {

    public final String name;

    public final String code;

    public SelectCountryEvent(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
