// Small working replacement for Play services' LocationSource (d), written from this project's calls.
package com.google.android.gms.maps;

import android.location.Location;

/** A source of the user's location: a(listener) starts it, a() stops it. */
public interface d {

    void a(a listener);

    void a();

    interface a {
        void a(Location location);
    }
}
