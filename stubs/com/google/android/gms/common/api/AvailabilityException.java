// Stand-in for com.google.android.gms.common.api.AvailabilityException as the callers' copy of
// Google Play services had it (the served play-services-base keys it by a type the callers don't
// have): the connection results of a batch in which at least one API was unavailable.
package com.google.android.gms.common.api;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;

public class AvailabilityException extends Exception {
    private final ArrayMap<?, ConnectionResult> results;

    public AvailabilityException(ArrayMap<?, ConnectionResult> results) {
        this.results = results;
    }

    @Override
    public String getMessage() {
        StringBuilder text = new StringBuilder();
        boolean allFailed = true;
        for (int k = 0; k < results.size(); k++) {
            ConnectionResult result = results.valueAt(k);
            if (result.isSuccess()) {
                allFailed = false;
            }
            text.append(results.keyAt(k)).append(": ").append(result).append('\n');
        }
        return (allFailed ? "None of the queried APIs are available. " : "Some of the queried APIs are unavailable. ")
                + text.toString().trim();
    }
}
