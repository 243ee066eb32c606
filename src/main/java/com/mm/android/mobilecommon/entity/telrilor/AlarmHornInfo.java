/*
 * Empty serializable type; AllAlarmOutInfo keeps a list of these.
 */
package com.mm.android.mobilecommon.entity.telrilor;

import java.io.Serializable;

public class AlarmHornInfo implements Serializable {
}
