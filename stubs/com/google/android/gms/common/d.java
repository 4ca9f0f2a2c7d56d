// Stand-in for Play services' "Google Play services not available" checked exception,
// written from this project's calls.
package com.google.android.gms.common;

public class d extends Exception {
    public d(String message) {
        super(message);
    }
}
