/*
 * A no-argument function that looks up the li_voice_publish view in the given PublishDialog2 each
 * time it is invoked, yielding null when that view is absent.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.view.View;

import com.eldanex.live.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VoicePublishFinder extends Lambda implements Function0 {
   final PublishDialog2 dialog;

   @Override
   public Object invoke() {
      return this.getVoicePublishView();
   }

   public final View getVoicePublishView() {
      return this.dialog.findViewById(R.id.li_voice_publish);
   }

   VoicePublishFinder(PublishDialog2 dialog) {
      super(0);
      this.dialog = dialog;
   }
}
