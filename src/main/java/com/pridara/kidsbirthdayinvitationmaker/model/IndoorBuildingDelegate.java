package com.pridara.kidsbirthdayinvitationmaker.model;

import android.os.IInterface;

/**
 * Host-side handle of an indoor building; the facade only holds it.
 */
public interface IndoorBuildingDelegate extends IInterface {
}
