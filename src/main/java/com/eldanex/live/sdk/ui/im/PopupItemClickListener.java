/*
 * Handles a tap on one item of a row's long-press popup. The popup is dismissed first, then the
 * item's label is matched against the localized copy and delete strings to call the holder's menu
 * callback with the bound message.
 */
package com.eldanex.live.sdk.ui.im;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.eldanex.live.R;

import io.rong.imlib.model.MessageContent;
import io.rong.message.VoiceMessage;

class PopupItemClickListener implements View.OnClickListener {

    final MessageAdapter.BaseViewHolder holder;
    final String text;
    final Context context;

    PopupItemClickListener(MessageAdapter.BaseViewHolder holder, String text, Context context) {
        this.holder = holder;
        this.text = text;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        holder.popupWindow.dismiss();
        if (text.equals(context.getString(R.string.li_room_im_copy))) {
            holder.popMenuCallback.onCopyMessage(holder.message);
        }
        // Deleting a voice message also passes its URI to AudioPlayer.stopIfPlaying, after the
        // delete callback has run.
        if (text.equals(context.getString(R.string.li_room_picker_delete))) {
            holder.popMenuCallback.onDeleteMessage(holder.message);
            MessageContent content = holder.message.message.getContent();
            if (content instanceof VoiceMessage) {
                Uri uri = ((VoiceMessage) content).getUri();
                AudioPlayer.getInstance().stopIfPlaying(uri);
            }
        }
    }
}
