/*
 * Marks a NotRoomGiftDialog's selectedGift as selected, reading the field when it runs rather than
 * when it is posted.
 */
package com.eldanex.live.sdk.ui.gift.dialog;

class GiftSelectRunnable implements Runnable {
    final NotRoomGiftDialog dialog;

    GiftSelectRunnable(NotRoomGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.selectGift(dialog.selectedGift, true);
    }
}
