package com.pridara.kidsbirthdayinvitationmaker.model;

import android.os.IInterface;

/**
 * Host-side handle of a ground overlay; the facade only holds it.
 */
public interface GroundOverlayDelegate extends IInterface {
}
