// Small working replacement for Play services' GroundOverlay, written from this project's calls.
package com.google.android.gms.maps.model;

import com.google.android.gms.common.internal.Preconditions;
import com.pridara.kidsbirthdayinvitationmaker.model.GroundOverlayDelegate;

/** A GroundOverlay on the map, over the host's delegate. */
public final class GroundOverlay {

    private final GroundOverlayDelegate delegate;

    public GroundOverlay(GroundOverlayDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }
}
