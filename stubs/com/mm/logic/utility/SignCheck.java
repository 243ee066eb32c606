/*
 * Stand-in for the vendor's app-signature check (com.mm.logic.utility.SignCheck), a library that
 * can't be had here. It is a licence check and stays in force: it compares the running package's
 * signing certificate with the vendor's release certificate. That certificate is not part of this
 * build and no key is made for it, so the check never passes.
 */
package com.mm.logic.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Arrays;

public class SignCheck {

    /** SHA-256 of the vendor's release certificate: not available to this build. */
    private static final byte[] VENDOR_CERT_SHA256 = null;

    private final Context context;

    public SignCheck(Context context) {
        this.context = context;
    }

    /** True only when the app is signed with the vendor's release certificate. */
    public boolean check() {
        if (VENDOR_CERT_SHA256 == null) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (Signature signature : info.signatures) {
                if (Arrays.equals(VENDOR_CERT_SHA256, digest.digest(signature.toByteArray()))) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
