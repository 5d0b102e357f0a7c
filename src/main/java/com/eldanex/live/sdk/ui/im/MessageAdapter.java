/*
 * Shows a conversation's messages in a RecyclerView, with a receive or send row layout chosen by
 * message direction. Each bind hands a row its message and the list element after it. refresh()
 * then decides whether to show the timestamp, sets the avatar, clears the content frame and
 * inflates a text, gift, image, voice or fallback layout into it. Rows handle their own taps:
 * images open a full-screen viewer over every image in the list, voice toggles the shared
 * AudioPlayer, and a long-press shows a popup whose items report to the menu callback.
 */
package com.eldanex.live.sdk.ui.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.room.notification.MessageNotifier;
import com.eldanex.live.sdk.ui.BigPicActivity;
import com.eldanex.live.sdk.upload.RoomLog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, kept by reference and not copied; null is allowed and getItemCount reports it
     * as zero. Order matters: refresh compares each row with the element at position + 1, and
     * getImageUris walks the list to build the viewer's URI list.
     */
    private List<MessageWrapper> messages;

    /**
     * These are copied into each holder when the holder is created. They should therefore be set
     * before the first rows are laid out, because holders created earlier keep the value they were
     * given.
     */
    MessageMenuCallback popMenuCallback;
    MessageResendCallback messageResendCallback;

    public MessageAdapter(List<MessageWrapper> messages) {
        this.messages = messages;
    }

    /**
     * Only swaps the reference; nothing here notifies the RecyclerView, so the caller does that
     * after replacing the list.
     */
    public void setMessages(List<MessageWrapper> messages) {
        this.messages = messages;
    }

    public void setPopMenuCallback(MessageMenuCallback popMenuCallback) {
        this.popMenuCallback = popMenuCallback;
    }

    public void setMessageResendCallback(MessageResendCallback resendCallback) {
        this.messageResendCallback = resendCallback;
    }

    /**
     * When false, taps on image and voice rows show a toast instead of opening the viewer or
     * playing audio. Avatar taps and long-press menus are not affected.
     */
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    /**
     * View type 1 (received) gets the receive layout and any other value gets the send layout;
     * both holder kinds receive the adapter's current callbacks.
     */
    public BaseViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder channelViewHolder;
        if (viewType == 1) {
            ReceiveViewHolder receiveViewHolder = new ReceiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_message_item_receive, parent, false));
            channelViewHolder = receiveViewHolder;
            ((ReceiveViewHolder) channelViewHolder).setPopMenuCallback(popMenuCallback);
            ((ReceiveViewHolder) channelViewHolder).setMessageResendCallback(messageResendCallback);
        } else {
            SendViewHolder sendViewHolder = new SendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_message_item_send, parent, false));
            channelViewHolder = sendViewHolder;
            ((SendViewHolder) channelViewHolder).setPopMenuCallback(popMenuCallback);
            ((SendViewHolder) channelViewHolder).setMessageResendCallback(messageResendCallback);
        }
        return channelViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * The neighbour at position + 1 is passed so refresh can hide the timestamp when the two
     * messages are close in time. The last row gets null and always shows its time.
     */
    public void bindViewHolder(BaseViewHolder holder, int position) {
        MessageWrapper nextMessage = null;
        if (position < getItemCount() - 1) {
            nextMessage = messages.get(position + 1);
        }
        holder.bindMessages(messages.get(position), nextMessage);
        // bindMessages must run before refresh, since refresh reads the message and neighbour that
        // it stores.
        holder.refresh();
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for received messages and 0 for all others, matching the two branches in
        // createMessageViewHolder.
        return messages.get(position).message.getMessageDirection() == Message.MessageDirection.RECEIVE ? 1 : 0;
    }

    /**
     * Row for incoming messages. The avatar comes from the conversation target, and voice rows
     * also track and update the listened state.
     */
    class ReceiveViewHolder extends BaseViewHolder {

        String tag = "ReceiveViewHolder";

        public ReceiveViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindAvatar() {
            // With no targetInfo the avatar keeps whatever an earlier bind set on this recycled
            // view. With targetInfo but no image URL it is cleared with a null URI.
            if (message.targetInfo != null) {
                avatarView.setImageURI(message.targetInfo.smallHeadImg != null ? Uri.parse(message.targetInfo.smallHeadImg) : null);
            }
        }

        @Override
        public void bindContent() {
            // Each branch sets contentType, which onClick reads, and assigns the margins it uses.
            // This matters because the layout params object belongs to a recycled view and keeps
            // the values from the previous bind.
            MessageContent content = message.message.getContent();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
            if (content instanceof TextMessage) {
                // A missing extra counts as an empty JSON object. A
                // "giftInfo" key makes it a gift row, and any other object makes it plain text. On
                // JSONException only a log line is written and the container stays empty.
                String messsage = ((TextMessage) content).getExtra();
                JSONObject giftObject = null;
                try {
                    giftObject = new JSONObject(messsage == null ? "{}" : messsage);
                    if (giftObject.has("giftInfo")) {
                        JSONObject json = giftObject.getJSONObject("giftInfo");
                        contentType = 3;
                        layoutParams.topMargin = NetworkUtils.dip2px(context, 5);
                        View v = LayoutInflater.from(context).inflate(R.layout.im_message_item_gift_receive, contentContainer, true);
                        TextView giftNumber = (TextView) v.findViewById(R.id.tv_gift_number);
                        SimpleDraweeView giftView = (SimpleDraweeView) v.findViewById(R.id.sdv_gift);
                        // getString throws if giftCount is missing. By then the gift layout is
                        // already inflated, so the row shows that layout without a count and the
                        // catch below only logs.
                        giftNumber.setText(json.getString("giftCount"));
                        // The gift picture is optional; without giftPotraitUri no image is set on
                        // the drawee here.
                        if (json.has("giftPotraitUri")) {
                            giftView.setImageURI(Uri.parse(json.getString("giftPotraitUri")));
                        }
                    } else {
                        contentType = 0;
                        layoutParams.topMargin = NetworkUtils.dip2px(context, 8);
                        layoutParams.leftMargin = NetworkUtils.dip2px(context, -4);
                        String text = ((TextMessage) content).getContent();
                        View view = LayoutInflater.from(context).inflate(R.layout.im_message_item_text_receive, contentContainer, true);
                        TextView title = (TextView) view.findViewById(R.id.tv_message);
                        title.setText(text);
                    }
                } catch (JSONException e) {
                    RoomLog.logVerbose(tag, e.getMessage());
                }
            } else if (content instanceof ImageMessage) {
                contentType = 1;
                layoutParams.topMargin = NetworkUtils.dip2px(context, 18);
                layoutParams.leftMargin = NetworkUtils.dip2px(context, 10);
                SimpleDraweeView imageView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.im_message_item_image_receive, contentContainer, true).findViewById(R.id.sdv_image);
                Uri uri = ((ImageMessage) content).getRemoteUri();
                // Remote images are decoded with resize options of 140 dp square, and
                // setOldController lets Fresco reuse the drawee's existing controller when the row
                // is recycled. Without a remote URI the thumbnail URI is shown instead.
                if (uri != null) {
                    int width = NetworkUtils.dip2px(context, 140);
                    int height = NetworkUtils.dip2px(context, 140);
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(width, height))
                            .build();
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setOldController(imageView.getController())
                            .setImageRequest(request)
                            .build();
                    imageView.setController(controller);
                } else {
                    imageView.setImageURI(((ImageMessage) content).getThumUri());
                }
            } else if (content instanceof VoiceMessage) {
                contentType = 2;
                layoutParams.topMargin = NetworkUtils.dip2px(context, 8);
                layoutParams.leftMargin = NetworkUtils.dip2px(context, -4);
                View view = LayoutInflater.from(context).inflate(R.layout.im_message_item_voice_receive, contentContainer, true);
                voiceView = (ImageView) view.findViewById(R.id.iv_voice);
                TextView duation = (TextView) view.findViewById(R.id.tv_voice_dutation);
                int time = ((VoiceMessage) content).getDuration();
                // Trailing spaces widen the bubble with duration: one per second up to 20 s, then
                // one per further 3 s. For example, 8 s gives 8 spaces and 29 s gives 20 + 9 / 3 =
                // 23.
                char[] chars = new char[time > 20 ? 20 + (time - 20) / 3 : time];
                Arrays.fill(chars, ' ');
                StringBuilder builder = new StringBuilder();
                builder.append(time).append("''").append(chars);
                duation.setText(builder.toString());
                View indicator = view.findViewById(R.id.v_voice_indicator);
                // The unread dot stays visible until the message's received status reports
                // listened; onClick sets that status on first playback.
                if (message.message.getReceivedStatus().isListened()) {
                    indicator.setVisibility(View.INVISIBLE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }

                // bindMessages has cleared playing. So if the shared player currently holds this
                // message's URI, the row restores the animation and registers itself as the
                // listener, keeping a rebound row in step with playback that started earlier.
                if (((VoiceMessage) content).getUri() != null && ((VoiceMessage) content).getUri().equals(AudioPlayer.getInstance().getUri())) {
                    playing = true;
                    voiceView.setImageResource(R.drawable.li_im_animation_voice_receive);
                    AnimationDrawable animationDrawable = (AnimationDrawable) voiceView.getDrawable();
                    animationDrawable.start();

                    AudioPlayer.getInstance().setAudioPlayListener(this);
                }
            } else {
                // Any other content type gets a fallback layout. contentType 4 matches no tap
                // branch, so tapping such content does nothing.
                contentType = 4;
                layoutParams.topMargin = NetworkUtils.dip2px(context, 18);
                LayoutInflater.from(context).inflate(R.layout.im_message_item_unknown_receive, contentContainer, true);
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Content taps branch on the contentType set by the last bind; avatar taps are handled
            // further down in the same listener.
            if (id == R.id.fl_content) {
                if (contentType == 0) {
                }
                if (contentType == 1) {
                    if (!enabled) {
                        Toast.makeText(context, context.getString(R.string.li_room_im_check), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ImageMessage content = (ImageMessage) message.message.getContent();
                    Uri uri = content.getRemoteUri();
                    // A received image without a remote URI is left out of getImageUris' list, so
                    // the tap is ignored rather than opening the viewer at a missing index.
                    if (uri == null) {
                        return;
                    }
                    ArrayList<String> imageUris = getImageUris();
                    if (imageUris.isEmpty()) {
                        return;
                    }
                    Intent bigIntent = new Intent(v.getContext(), BigPicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList(BigPicActivity.PIC_URLS_KEY, imageUris);
                    // The viewer gets every image URI in the list and starts at this one. Received
                    // images are listed by remote URI, the same key looked up here.
                    bundle.putInt(BigPicActivity.CURRENT_POSITION_KEY, imageUris.indexOf(uri.toString()));
                    bigIntent.putExtra(BigPicActivity.BUNDLE_KEY, bundle);
                    v.getContext().startActivity(bigIntent);
                }
                if (contentType == 2) {
                    if (!enabled) {
                        Toast.makeText(context, context.getString(R.string.li_room_im_check), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    VoiceMessage content = (VoiceMessage) message.message.getContent();
                    // The same tap toggles playback. The playing flag is reset on bind and
                    // otherwise follows the player callbacks below.
                    if (playing) {
                        AudioPlayer.getInstance().stop();
                    } else {
                        // Passing this holder as the listener lets the player callbacks below
                        // drive playing and the icon.
                        AudioPlayer.getInstance().play(v.getContext(), content.getUri(), this);

                        // update local status
                        if (!message.message.getReceivedStatus().isListened()) {
                            // The status object is changed in place, persisted through
                            // RongIMClient with a ReceivedStatusCallback, and the dot is hidden at
                            // once. v is the content frame, so findViewById reaches the voice
                            // layout inflated into it.
                            final Message.ReceivedStatus receivedStatus = message.message.getReceivedStatus();
                            receivedStatus.setListened();
                            RongIMClient.getInstance().setMessageReceivedStatus(message.message.getMessageId(), receivedStatus, new ReceivedStatusCallback(this));
                            View indicator = v.findViewById(R.id.v_voice_indicator);
                            indicator.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            // Avatar taps open the target user's personal page; rows without targetInfo ignore
            // them.
            if (v.getId() == R.id.sdv_head) {
                if (message.targetInfo != null) {
                    LiveSdkManager.openPersonalPage(context, message.targetInfo.uid);
                }
            }
        }

        @Override
        public void onPhotoSelected(Uri uri) {
            // Clears playing and shows the still first frame. voiceView stays null until this
            // holder has bound a voice message, hence the check.
            playing = false;
            if (voiceView != null) {
                voiceView.setImageResource(R.drawable.li_im_ic_voice_receive_frame1);
            }
        }

        @Override
        public void onPhotoCaptured(Uri uri) {
            // voice playing
            playing = true;
            // Swaps in the animated drawable and starts it; the cast relies on that drawable
            // resource being an animation list.
            if (voiceView != null) {
                voiceView.setImageResource(R.drawable.li_im_animation_voice_receive);
                AnimationDrawable animationDrawable = (AnimationDrawable) voiceView.getDrawable();
                animationDrawable.start();
            }
        }

        @Override
        public void onPhotoCropped(Uri uri) {
            // Same reset as onPhotoSelected: playing cleared and the still frame shown.
            playing = false;
            if (voiceView != null) {
                voiceView.setImageResource(R.drawable.li_im_ic_voice_receive_frame1);
            }
        }
    }

    /**
     * Row for outgoing messages. It has a status icon beside the bubble that shows sending or
     * failure, and taps on that icon go to ImageStatusClickListener.
     */
    class SendViewHolder extends BaseViewHolder {

        /**
         * Wraps the bubble and the status icon. Its params carry the bubble margins, while the
         * status icon's own params carry a bottom margin chosen per content type.
         */
        private final LinearLayout contentLayout;
        public ImageView statusView;

        String tag = "SendViewHolder";

        public SendViewHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
            statusView = (ImageView) itemView.findViewById(R.id.iv_sending_status);
            statusView.setOnClickListener(new ImageStatusClickListener(this, MessageAdapter.this));
        }

        @Override
        public void bindAvatar() {
            if (message.senderInfo != null) {
                avatarView.setImageURI(message.senderInfo.smallHeadImg != null ? Uri.parse(message.senderInfo.smallHeadImg) : null);
            }
        }

        @Override
        public void bindContent() {
            Message.SentStatus sentStatus = message.message.getSentStatus();
            // SENDING shows the rotating drawable and FAILED shows the failure icon. Any other
            // status hides the icon with INVISIBLE, so it still keeps its space in the layout.
            if (sentStatus == Message.SentStatus.SENDING) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(R.drawable.li_im_animation_rotate);
            } else if (sentStatus == Message.SentStatus.FAILED) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(R.drawable.li_im_ic_send_fail);
            } else {
                statusView.setVisibility(View.INVISIBLE);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            LinearLayout.LayoutParams statusLayoutParams = (LinearLayout.LayoutParams) statusView.getLayoutParams();
            MessageContent content = message.message.getContent();
            // Parses the extra the same way as the receive row, and also sets the status icon's
            // bottom margin for each bubble kind.
            if (content instanceof TextMessage) {
                String messsage = ((TextMessage) content).getExtra();
                JSONObject giftObject = null;
                try {
                    giftObject = new JSONObject(messsage == null ? "{}" : messsage);
                    if (giftObject.has("giftInfo")) {
                        JSONObject json = giftObject.getJSONObject("giftInfo");
                        contentType = 3;
                        layoutParams.topMargin = NetworkUtils.dip2px(context, 5);
                        statusLayoutParams.bottomMargin = NetworkUtils.dip2px(context, 5);
                        View v = LayoutInflater.from(context).inflate(R.layout.im_message_item_gift_send, contentContainer, true);
                        TextView giftNumber = (TextView) v.findViewById(R.id.tv_gift_number);
                        SimpleDraweeView giftView = (SimpleDraweeView) v.findViewById(R.id.sdv_gift);
                        giftNumber.setText(json.getString("giftCount"));
                        if (json.has("giftPotraitUri")) {
                            giftView.setImageURI(Uri.parse(json.getString("giftPotraitUri")));
                        }
                    } else {
                        contentType = 0;
                        layoutParams.topMargin = NetworkUtils.dip2px(context, 8);
                        statusLayoutParams.bottomMargin = NetworkUtils.dip2px(context, 7);
                        layoutParams.rightMargin = NetworkUtils.dip2px(context, -4);
                        String text = ((TextMessage) content).getContent();
                        View view = LayoutInflater.from(context).inflate(R.layout.im_message_item_text_send, contentContainer, true);
                        TextView title = (TextView) view.findViewById(R.id.tv_message);
                        title.setText(text);
                    }
                } catch (JSONException e) {
                    RoomLog.logVerbose(tag, e.getMessage());
                }
            }
            if (content instanceof ImageMessage) {
                contentType = 1;
                layoutParams.topMargin = NetworkUtils.dip2px(context, 18);
                layoutParams.rightMargin = NetworkUtils.dip2px(context, 10);
                statusLayoutParams.bottomMargin = NetworkUtils.dip2px(context, 0);
                SimpleDraweeView imageView = (SimpleDraweeView)
                        LayoutInflater.from(context)
                                .inflate(R.layout.im_message_item_image_send, contentContainer, true).findViewById(R.id.sdv_image);
                // The sender's local file is preferred and the remote URI is the fallback; either
                // is decoded with 140 dp square resize options.
                Uri uri = ((ImageMessage) content).getLocalUri();
                if (uri == null) {
                    uri = ((ImageMessage) content).getRemoteUri();
                }
                int width = NetworkUtils.dip2px(context, 140);
                int height = NetworkUtils.dip2px(context, 140);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(width, height))
                        .build();
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setOldController(imageView.getController())
                        .setImageRequest(request)
                        .build();
                imageView.setController(controller);
            }
            if (content instanceof VoiceMessage) {
                contentType = 2;
                layoutParams.topMargin = NetworkUtils.dip2px(context, 8);
                layoutParams.rightMargin = NetworkUtils.dip2px(context, -4);
                statusLayoutParams.bottomMargin = NetworkUtils.dip2px(context, 7);
                View view = LayoutInflater.from(context).inflate(R.layout.im_message_item_voice_send, contentContainer, true);
                voiceView = (ImageView) view.findViewById(R.id.iv_voice);
                TextView duation = (TextView) view.findViewById(R.id.tv_voice_dutation);

                int time = ((VoiceMessage) content).getDuration();
                // Uses the same space count as the receive row but places the spaces before the
                // number; 29 s gives 23 leading spaces.
                char[] chars = new char[time > 20 ? 20 + (time - 20) / 3 : time];
                Arrays.fill(chars, ' ');
                StringBuilder builder = new StringBuilder();
                builder.append(chars).append(time).append("''");
                duation.setText(builder.toString());

                // As in the receive row, the row reattaches to playback already running on this
                // URI.
                if (((VoiceMessage) content).getUri() != null && ((VoiceMessage) content).getUri().equals(AudioPlayer.getInstance().getUri())) {
                    playing = true;
                    voiceView.setImageResource(R.drawable.li_im_animation_voice_send);
                    AnimationDrawable animationDrawable = (AnimationDrawable) voiceView.getDrawable();
                    animationDrawable.start();

                    AudioPlayer.getInstance().setAudioPlayListener(this);
                }
            }
            // The changed params are set back on both views, which requests a layout pass with the
            // new margins.
            contentLayout.setLayoutParams(layoutParams);
            statusView.setLayoutParams(statusLayoutParams);
        }

        @Override
        public void onClick(View v) {
            // Image taps open the viewer at this message's local URI, which is the key
            // getImageUris lists for sent images. Voice taps only toggle playback, since sent
            // messages have no listened state to update.
            if (v.getId() == R.id.fl_content) {
                if (contentType == 0) {
                }
                if (contentType == 1) {
                    if (!enabled) {
                        Toast.makeText(context, context.getString(R.string.li_room_im_check), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ImageMessage content = (ImageMessage) message.message.getContent();
                    ArrayList<String> imageUris = getImageUris();
                    if (imageUris.size() == 0) {
                        return;
                    }
                    // A sent image without a local URI is not in the viewer list, so the tap is
                    // ignored.
                    Uri localUri = content.getLocalUri();
                    if (localUri == null) {
                        return;
                    }
                    Intent bigIntent = new Intent(v.getContext(), BigPicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList(BigPicActivity.PIC_URLS_KEY, imageUris);
                    bundle.putInt(BigPicActivity.CURRENT_POSITION_KEY, imageUris.indexOf(localUri.toString()));
                    bigIntent.putExtra(BigPicActivity.BUNDLE_KEY, bundle);
                    v.getContext().startActivity(bigIntent);
                }
                if (contentType == 2) {
                    if (!enabled) {
                        Toast.makeText(context, context.getString(R.string.li_room_im_check), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    VoiceMessage content = (VoiceMessage) message.message.getContent();
                    if (playing) {
                        AudioPlayer.getInstance().stop();
                    } else {
                        AudioPlayer.getInstance().play(v.getContext(), content.getUri(), this);
                    }
                }
            }
        }

        @Override
        public void onPhotoSelected(Uri uri) {
            // Same reset as the receive row, but with the send-side still frame.
            playing = false;
            if (voiceView != null) {
                voiceView.setImageResource(R.drawable.li_im_ic_voice_send_frame1);
            }
        }

        @Override
        public void onPhotoCaptured(Uri uri) {
            //voice playing
            playing = true;
            if (voiceView != null) {
                voiceView.setImageResource(R.drawable.li_im_animation_voice_send);
                AnimationDrawable animationDrawable = (AnimationDrawable) voiceView.getDrawable();
                animationDrawable.start();
            }
        }

        @Override
        public void onPhotoCropped(Uri uri) {
            // Same reset as onPhotoSelected, with the send-side still frame.
            playing = false;
            if (voiceView != null) {
                voiceView.setImageResource(R.drawable.li_im_ic_voice_send_frame1);
            }
        }
    }

    /**
     * Holds the views common to both row kinds and drives the bind flow: bindMessages stores the
     * pair and clears playing, then refresh fills in the time, avatar and content. The holder also
     * acts as click, long-click and player listener for its own row.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, MediaPickerCallback {

        /**
         * True while the shared AudioPlayer is playing this row's voice message. It is cleared on
         * every bind and set again only by bindContent's URI match or by the player callbacks.
         */
        public boolean playing = false;
        public TextView timeView;
        public SimpleDraweeView avatarView;
        public FrameLayout contentContainer;
        public MessageWrapper message;
        public Context context;
        ImageView voiceView;

        /**
         * Records which layout bindContent inflated: 0 text, 1 image, 2 voice, 3 gift, 4
         * unsupported (receive rows only). onClick uses it to pick the tap action.
         */
        public int contentType;

        /**
         * The element after this one in the adapter list, or null for the last row; it is used
         * only for the timestamp decision.
         */
        public MessageWrapper nextMessage;

        /**
         * Created anew on each long-press; PopupItemClickListener reads it to dismiss the popup.
         */
        PopupWindow popupWindow;
        MessageMenuCallback popMenuCallback;
        MessageResendCallback messageResendCallback;

        public BaseViewHolder(View itemView) {
            super(itemView);
            // The avatar and the content frame share this holder as click listener, so the
            // subclasses tell them apart by view id in onClick.
            context = itemView.getContext();
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head);
            contentContainer = (FrameLayout) itemView.findViewById(R.id.fl_content);
            avatarView.setOnClickListener(this);
            contentContainer.setOnLongClickListener(this);
            contentContainer.setOnClickListener(this);
        }

        public void setPopMenuCallback(MessageMenuCallback popMenuCallback) {
            this.popMenuCallback = popMenuCallback;
        }

        public void setMessageResendCallback(MessageResendCallback messageResendCallback) {
            this.messageResendCallback = messageResendCallback;
        }

        public void bindMessages(MessageWrapper message, MessageWrapper nextMessage) {
            playing = false;
            this.message = message;
            this.nextMessage = nextMessage;
        }

        public final void refresh() {
            if (message != null) {
                if (nextMessage == null) {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(MessageNotifier.formatTime(message.message.getSentTime()));
                } else {
                    long lastTime = message.message.getSentTime();
                    long curTime = nextMessage.message.getSentTime();
                    // The time is shown when this message is more than 300000 ms (five minutes)
                    // after its neighbour. For example, 10:10 against 10:00 gives 600000 and shows
                    // it, while 10:03 against 10:00 gives 180000 and hides it with GONE. A
                    // neighbour sent later gives a negative difference and also hides it.
                    if (lastTime - curTime > 300000) {
                        timeView.setVisibility(View.VISIBLE);
                        timeView.setText(MessageNotifier.formatTime(lastTime));
                    } else {
                        timeView.setVisibility(View.GONE);
                    }
                }
                bindAvatar();
                // bindContent inflates with attachToRoot true, so the frame is emptied first;
                // otherwise a recycled row would stack the previous message's layout under the new
                // one.
                contentContainer.removeAllViews();
                bindContent();
            }
        }

        public abstract void bindContent();

        public abstract void bindAvatar();

        void showPopupMenu(Context context, View parent, String[] texts) {
            // Builds a horizontal bar of white text items. Each item is wired to a
            // PopupItemClickListener with its label, and that listener compares the label against
            // the copy and delete strings.
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setBackgroundResource(R.drawable.li_bg_pop_window);

            for (String text : texts) {
                // A 1 px wide, 20 dp tall white separator goes before every item except the first,
                // so two labels give item, separator, item.
                if (linearLayout.getChildCount() > 0) {
                    LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(1, NetworkUtils.dip2px(context, 20));
                    lpView.gravity = Gravity.CENTER_VERTICAL;
                    View separator = new View(context);
                    separator.setBackgroundColor(Color.WHITE);
                    separator.setLayoutParams(lpView);
                    linearLayout.addView(separator);
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, NetworkUtils.dip2px(context, 20));
                lp.gravity = Gravity.CENTER_VERTICAL;
                TextView textView = new TextView(context);
                textView.setPadding(NetworkUtils.dip2px(context, 10), 0, NetworkUtils.dip2px(context, 10), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setText(text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setTextColor(Color.WHITE);
                textView.setLayoutParams(lp);
                linearLayout.addView(textView);
                textView.setOnClickListener(new PopupItemClickListener(this, text, context));
            }
            // The bar is measured before it is shown because its width and height are needed to
            // place it.
            linearLayout.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            int width = linearLayout.getMeasuredWidth();
            int height = linearLayout.getMeasuredHeight();

            popupWindow = new PopupWindow(linearLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside-touchable and focusable lets a tap
            // outside the bar, or the back key, dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.popup_window_anim);
            Rect rect = new Rect();
            contentContainer.getGlobalVisibleRect(rect);
            // Centres the bar over the visible part of the content frame, with its bottom edge on
            // the frame's top. For example, a frame spanning x 100 to 500 and a 200 px wide bar
            // give offsetX = (400 - 200) / 2 + 100 = 200.
            int offsetX = (rect.right - rect.left - width) / 2 + rect.left;
            int offsetY = rect.top - height;
            // 注意要调用showAtLocation()方法。位置是依据手机屏幕的位置。
            popupWindow.showAtLocation(contentContainer, Gravity.NO_GRAVITY, offsetX, offsetY);
        }

        @Override
        public boolean onLongClick(View v) {
            // Text rows offer copy and delete, image and voice rows offer delete only, and other
            // content gets no menu. True is returned in every case, consuming the long-press so it
            // is not also delivered as a click.
            MessageContent content = message.message.getContent();
            if (content instanceof TextMessage) {
                //复制 删除
                showPopupMenu(v.getContext(), v, new String[]{context.getString(R.string.li_room_im_copy), context.getString(R.string.li_room_picker_delete)});
            }
            if (content instanceof ImageMessage) {
                //删除
                showPopupMenu(v.getContext(), v, new String[]{context.getString(R.string.li_room_picker_delete)});
            }
            if (content instanceof VoiceMessage) {
                //删除
                showPopupMenu(v.getContext(), v, new String[]{context.getString(R.string.li_room_picker_delete)});
            }
            return true;
        }
    }

    /**
     * Collects the image URIs for the big-picture viewer: the remote URI for received messages and
     * the local URI for sent ones, skipping nulls. Each is inserted at index 0, so the result is
     * in reverse list order; messages A, B, C give C, B, A.
     */
    private ArrayList<String> getImageUris() {
        ArrayList<String> result = new ArrayList<>();
        for (MessageWrapper wrapper : messages) {
            if (wrapper.message.getContent() instanceof ImageMessage) {   // 是图片消息
                if (wrapper.message.getMessageDirection() == Message.MessageDirection.RECEIVE) {    // 是接收到的图片消息
                    Uri remoteUri = ((ImageMessage) wrapper.message.getContent()).getRemoteUri();
                    if (remoteUri != null) {
                        result.add(0, remoteUri.toString());
                    }
                } else {
                    Uri localUri = ((ImageMessage) wrapper.message.getContent()).getLocalUri();
                    if (localUri != null) {
                        result.add(0, localUri.toString());
                    }
                }
            }
        }
        return result;
    }
}
