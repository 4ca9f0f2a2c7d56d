package com.pridara.kidsbirthdayinvitationmaker.model;

import android.os.IInterface;

/**
 * Host-side handle of a polygon; the facade only holds it.
 */
public interface PolygonDelegate extends IInterface {
}
