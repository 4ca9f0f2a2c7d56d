package com.pridara.kidsbirthdayinvitationmaker.listener;

/** Told which sticker (flag) of which category (filter) was picked. */
public interface StickerSelectListener {
    /**
     * flag is the sticker's index within its category. filter is the page position plus one.
     */
    void onStickerSelected(int flag, int filter);
}
