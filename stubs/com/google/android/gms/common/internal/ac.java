// Small working replacement for Play services' precondition checks (ac), written from this project's calls.
package com.google.android.gms.common.internal;

import android.os.Looper;

public final class ac {

    /** Returns the reference; a null one is refused. */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** Refuses a call made off the main thread, with the given message. */
    public static void b(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
