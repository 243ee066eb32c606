/*
 * Serializable class with no fields or methods of its own.
 */
package com.mm.android.mobilecommon.entity.cloud;

import java.io.Serializable;

public class SharedAccountEntity implements Serializable {
}
