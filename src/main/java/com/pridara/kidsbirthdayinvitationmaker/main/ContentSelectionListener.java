package com.pridara.kidsbirthdayinvitationmaker.main;

/** Told by a picker page which background, image or colour was chosen. */
public interface ContentSelectionListener {
    /**
     * For colours, hexColor holds the digits without '#'.
     */
    void onContentSelected(int index, String profileName, String hexColor);
}
