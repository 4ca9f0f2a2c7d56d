package com.pridara.kidsbirthdayinvitationmaker.model;

import android.os.IInterface;

/**
 * Host-side handle of a circle; the facade only holds it.
 */
public interface CircleDelegate extends IInterface {
}
