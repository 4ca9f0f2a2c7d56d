package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.IInterface;

/**
 * Host-side handle of the map's UI settings; the facade only holds it.
 */
public interface UiSettingsDelegate extends IInterface {
}
