// Small working replacement for Play services' Circle, written from this project's calls.
package com.google.android.gms.maps.model;

import com.google.android.gms.common.internal.Preconditions;
import com.pridara.kidsbirthdayinvitationmaker.model.CircleDelegate;

/** A Circle on the map, over the host's delegate. */
public final class Circle {

    private final CircleDelegate delegate;

    public Circle(CircleDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }
}
