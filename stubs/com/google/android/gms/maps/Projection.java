// Small working replacement for Play services' Projection, written from this project's calls.
package com.google.android.gms.maps;

import com.google.android.gms.common.internal.Preconditions;
import com.pridara.kidsbirthdayinvitationmaker.listeners.ProjectionDelegate;

/** The map's projection, over the host's delegate. */
public final class Projection {

    private final ProjectionDelegate delegate;

    Projection(ProjectionDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }
}
