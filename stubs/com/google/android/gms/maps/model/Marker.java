// Small working replacement for Play services' Marker, written from this project's calls.
package com.google.android.gms.maps.model;

import com.google.android.gms.common.internal.Preconditions;
import com.pridara.kidsbirthdayinvitationmaker.model.MarkerDelegate;

/** A Marker on the map, over the host's delegate. */
public final class Marker {

    private final MarkerDelegate delegate;

    /**
     * No methods here; Play services' Marker has remove, getPosition and more.
     */
    public Marker(MarkerDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }
}
