package com.pridara.kidsbirthdayinvitationmaker.model;

import android.os.IInterface;

/**
 * Host-side handle of a tile overlay; the facade only holds it.
 */
public interface TileOverlayDelegate extends IInterface {
}
