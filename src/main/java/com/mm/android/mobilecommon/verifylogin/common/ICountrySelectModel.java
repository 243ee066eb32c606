package com.mm.android.mobilecommon.verifylogin.common;

import java.util.List;
import java.util.Map;

/**
 * The country list of the country select screens and the commit of a chosen country. Each list
 * entry maps "name" (the label) and "value" (the country code, or "title" for a letter header).
 */
public interface ICountrySelectModel {

    List<Map<String, String>> getAdapterData();

    /** The label of the country with this code, "" when the list has none. */
    String getCountryByCode(String code);

    /** Saves the chosen country and resets what depends on it (relay policy, sessions). */
    void onCommitCountry(String countryCode);

    /** Removes the local data of the signed-out account (groups, messages, push entries). */
    void removeData();
}
