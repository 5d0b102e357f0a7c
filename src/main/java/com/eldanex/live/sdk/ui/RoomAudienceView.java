/*
 * Audience-side room view contract, adding nothing to RoomBaseView.
 */
package com.eldanex.live.sdk.ui;

public interface RoomAudienceView extends RoomBaseView {
}
