// Small working replacement for Play services' Projection (i), written from this project's calls.
package com.google.android.gms.maps;

import com.google.android.gms.common.internal.Preconditions;
import com.pridara.kidsbirthdayinvitationmaker.listeners.ProjectionDelegate;

/** The map's projection, over the host's delegate. */
public final class i {

    private final ProjectionDelegate a;

    i(ProjectionDelegate delegate) {
        this.a = Preconditions.checkNotNull(delegate);
    }
}
