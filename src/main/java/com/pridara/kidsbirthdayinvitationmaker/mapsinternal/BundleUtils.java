package com.pridara.kidsbirthdayinvitationmaker.mapsinternal;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Static helpers only; the private constructor keeps it from being instantiated.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** Puts the value with this library's class loader set, so the remote side can read it back. */
    public static void putParcelable(Bundle bundle, String key, Parcelable value) {
        bundle.setClassLoader(BundleUtils.class.getClassLoader());
        bundle.putParcelable(key, value);
    }
}
