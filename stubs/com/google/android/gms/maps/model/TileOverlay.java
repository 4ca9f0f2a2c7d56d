// Small working replacement for Play services' TileOverlay, written from this project's calls.
package com.google.android.gms.maps.model;

import com.google.android.gms.common.internal.Preconditions;
import com.pridara.kidsbirthdayinvitationmaker.model.TileOverlayDelegate;

/** A TileOverlay on the map, over the host's delegate. */
public final class TileOverlay {

    private final TileOverlayDelegate delegate;

    /**
     * No methods here; Play services' TileOverlay has remove, clearTileCache and more.
     */
    public TileOverlay(TileOverlayDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }
}
