// Small working replacement for Play services' LocationSource, written from this project's calls.
package com.google.android.gms.maps;

import android.location.Location;

/** A source of the user's location: activate(listener) starts it, deactivate() stops it. */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
