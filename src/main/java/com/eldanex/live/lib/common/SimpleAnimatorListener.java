package com.eldanex.live.lib.common;

import com.eldanex.live.sdk.ui.gift.GiftNumberView2;

/**
 * Animator.AnimatorListener with empty methods, so a listener overrides only what it needs: the
 * gift number view's no-op listener, under the name the room's listeners extend.
 */
public class SimpleAnimatorListener extends GiftNumberView2.SimpleAnimatorListener {
}
