package com.pridara.kidsbirthdayinvitationmaker.listeners;

import android.os.IInterface;

/**
 * Host-side handle of the map's projection; the facade only holds it.
 */
public interface ProjectionDelegate extends IInterface {
}
