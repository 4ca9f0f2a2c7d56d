package com.pridara.kidsbirthdayinvitationmaker.main;

/** Told when a screen or panel it waits on has closed. */
public interface DismissListener {
    void onDismissed();
}
