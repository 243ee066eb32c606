package com.selnovel.sdk.devops.log.data;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A filter handed to the log console in its intent ("KEY_PRE_DEFINED_CONDITION") in place of the
 * saved filter settings: a WHERE clause over LogDatabase's columns with "?" for each value, and
 * the values.
 */
public class SqlCondition implements Serializable {
    public final String selection;
    public final String[] args;

    public SqlCondition(String selection, String... args) {
        this.selection = selection;
        this.args = args;
    }

    @Override
    public String toString() {
        return selection + " " + Arrays.toString(args);
    }
}
