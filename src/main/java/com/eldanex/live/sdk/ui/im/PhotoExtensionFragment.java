/*
 * Shows the photo panel of the conversation input with three actions: take a photo, pick photos,
 * or open the user card. Taking a photo and showing the user card are delegated to the hosting
 * ConversationActivity. Picking starts the shared PhotoPicker directly.
 */
package com.eldanex.live.sdk.ui.im;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldanex.live.R;
import com.eldanex.live.sdk.photopicker.PhotoPicker;

public class PhotoExtensionFragment extends Fragment implements View.OnClickListener {

    public PhotoExtensionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_fragment_photo_extension, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.iv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.iv_choose_photo).setOnClickListener(this);
        view.findViewById(R.id.iv_gift).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The camera path only asks the activity for camera permission here; with any other host
        // the tap is ignored.
        if (id == R.id.iv_take_photo && getActivity() instanceof ConversationActivity) {
            ((ConversationActivity)getActivity()).requestCameraPermission();
        }

        if (id == R.id.iv_choose_photo) {
            // Starts the picker without a camera entry, allowing up to 5 selections shown in 3
            // columns.
            PhotoPicker.getInstance()
                    .setShowCamera(false)
                    .setMaxCount(5)
                    .setColumnCount(3)
                    .start(getActivity());
        }

        if (id == R.id.iv_gift && getActivity() instanceof ConversationActivity) {
            ((ConversationActivity)getActivity()).showUserCard();
        }
    }
}
