package com.pridara.kidsbirthdayinvitationmaker.model;

import android.os.IInterface;

/**
 * Host-side handle of a marker; the facade only holds it.
 */
public interface MarkerDelegate extends IInterface {
}
