/*
 * Relays GiftSendView send results to a PackageGiftPanel: it refreshes on cancel, and after a send
 * it first records the count and number, then refreshes.
 */
package com.eldanex.live.sdk.ui.gift;

class PackageGiftSendCallback implements GiftSendView.GiftSendCallback {
    final PackageGiftPanel panel;

    PackageGiftSendCallback(final PackageGiftPanel inPanel) {
        panel = inPanel;
    }

    @Override
    public void onSendCancelled() {
        panel.refresh();
    }

    @Override
    public void onGiftSent(int number) {
        // sendCount and pendingNumber are set before refresh so the refresh sees the new send.
        panel.sendCount++;
        panel.pendingNumber = number;
        panel.refresh();
    }
}
