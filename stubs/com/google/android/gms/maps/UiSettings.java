// Small working replacement for Play services' UiSettings, written from this project's calls.
package com.google.android.gms.maps;

import com.google.android.gms.common.internal.Preconditions;
import com.pridara.kidsbirthdayinvitationmaker.listeners.UiSettingsDelegate;

/** The map's UI settings, over the host's delegate. */
public final class UiSettings {

    private final UiSettingsDelegate delegate;

    UiSettings(UiSettingsDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }
}
