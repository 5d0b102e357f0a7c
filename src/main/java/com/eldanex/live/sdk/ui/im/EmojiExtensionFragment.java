/*
 * Hosts the emoji panel of the conversation input: it inflates a tab bar with a send button and
 * places an EmojiFragment into its content area. The click listener given through
 * setOnEmojiClickListener is handed to that inner fragment in onCreate. Tapping send asks the
 * hosting ConversationActivity to send the typed text.
 */
package com.eldanex.live.sdk.ui.im;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.sdk.ui.im.emojilib.EmojiClickListener;
import com.eldanex.live.sdk.ui.im.emojilib.EmojiFragment;

public class EmojiExtensionFragment extends Fragment implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private EmojiClickListener emojiClickListener;
    private EmojiFragment emojiFragment;

    private ImageView emojiTab;
    private ImageView likeTab;
    private TextView sendView;

    public EmojiExtensionFragment() {

    }

    /**
     * Must be called before onCreate, because the value is passed to the EmojiFragment only there
     * and a later call does not reach it.
     */
    public void setOnEmojiClickListener(EmojiClickListener clickListener) {
        emojiClickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getFragmentManager();
        emojiFragment = new EmojiFragment();
        emojiFragment.setOnEmojiClickListener(emojiClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_fragment_emoji_extension, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        emojiTab = (ImageView) view.findViewById(R.id.iv_tab_emoji);
        likeTab = (ImageView) view.findViewById(R.id.iv_tab_like);
        sendView = (TextView) view.findViewById(R.id.tv_send);
        emojiTab.setOnClickListener(this);
        likeTab.setOnClickListener(this);
        sendView.setOnClickListener(this);

        // Added through the manager from getFragmentManager rather than a child manager, tagged
        // EmojiFragment, into fl_content of this fragment's layout.
        fragmentManager.beginTransaction()
                .add(R.id.fl_content, emojiFragment, "EmojiFragment")
                .commit();
    }

    @Override
    public void onClick(View v) {
        // Only the send view acts here, and only when the host is ConversationActivity; with any
        // other host the tap is ignored.
        if (v.getId() == R.id.tv_send && getActivity() instanceof ConversationActivity) {
            ((ConversationActivity)getActivity()).sendText();
        }
    }

}
