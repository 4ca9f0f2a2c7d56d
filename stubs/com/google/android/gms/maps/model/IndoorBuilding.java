// Small working replacement for Play services' IndoorBuilding, written from this project's calls.
package com.google.android.gms.maps.model;

import com.google.android.gms.common.internal.Preconditions;
import com.pridara.kidsbirthdayinvitationmaker.model.IndoorBuildingDelegate;

/** An indoor building, over the host's delegate. */
public final class IndoorBuilding {

    private final IndoorBuildingDelegate delegate;

    public IndoorBuilding(IndoorBuildingDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }
}
