package com.pridara.kidsbirthdayinvitationmaker.model;

import android.os.IInterface;

/**
 * Host-side handle of a polyline; the facade only holds it.
 */
public interface PolylineDelegate extends IInterface {
}
