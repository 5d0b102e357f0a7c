/*
 * A full-screen prize dialog shown after a successful sign-in. Call setPrize before show(). show()
 * fills in the image and the "+count name" text. It starts a background that turns without end and
 * posts a task that closes the dialog after five seconds. onStop cancels the rotation. A tap on
 * the root area removes the pending task and closes the dialog.
 */
package com.eldanex.live.ui.signin;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;

/**
 * 签到获得的奖品
 */

public class SigninPrizeDialog extends Dialog implements View.OnClickListener {

    private String prizeName;
    private int prizeCount;
    private String prizeImageUrl;

    private TextView prizeText;
    private ImageView rotatingBg;
    private SimpleDraweeView prizeImage;
    private Runnable autoDismissTask;
    private ObjectAnimator rotating;

    public SigninPrizeDialog(Context context) {
        super(context, R.style.li_signin_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike SigninDialog, this one can also be closed with back or by tapping outside.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.li_signin_prize, null);
        setContentView(root);
        // The window fills the screen with dimAmount 0, so the area behind it is not darkened.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f;
        params.dimAmount = 0f;
        getWindow().setAttributes(params);
        initViews(root);
    }

    private void initViews(View root) {
        RelativeLayout rootView = (RelativeLayout) root.findViewById(R.id.rl_root);
        RelativeLayout parent = (RelativeLayout) root.findViewById(R.id.rl_parent);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) parent.getLayoutParams();
        // The width and height both use the screen width, so the prize area is a square as wide as
        // the screen.
        lp.width = NetworkUtils.getScreenWidth();
        lp.height = NetworkUtils.getScreenWidth();
        parent.setLayoutParams(lp);
        prizeText = (TextView) root.findViewById(R.id.tv_prize);
        rotatingBg = (ImageView) root.findViewById(R.id.iv_signin_prize_bg);
        // rl_parent gets the same listener, but onClick has no case for it. Taps inside the square
        // are absorbed and do not reach rl_root's dismiss.
        rootView.setOnClickListener(this);
        parent.setOnClickListener(this);
        prizeImage = (SimpleDraweeView) root.findViewById(R.id.sdv_prize);
        // Built once per view setup. show() posts this task and onClick removes it.
        autoDismissTask = new AutoDismissTask(this);
    }
    
    /**
     * Only stores the values. show() reads them, so call this first.
     */
    public void setPrize(String name, int count, String imageUrl) {
        this.prizeName = name;
        this.prizeCount = count;
        this.prizeImageUrl = imageUrl;
    }

    @Override
    public void show() {
        super.show();
        prizeImage.setImageURI(prizeImageUrl);
        // The count and name are joined with no separator. For example, a count of 3 and the name
        // "Rose" give "+3Rose".
        prizeText.setText("+" + prizeCount + prizeName);
        // Closes the dialog 5000 ms after it is shown, unless onClick removes the task first.
        prizeText.postDelayed(autoDismissTask, 5000);
        // Cancels a rotation left over from an earlier show(), so two animators never drive the
        // same view.
        if (rotating != null) {
            rotating.cancel();
        }
        // One full turn every 8000 ms at a constant speed, restarting from 0 and repeating with no
        // limit until onStop cancels it.
        rotating = ObjectAnimator.ofFloat(rotatingBg, "rotation", 0f, 360f);
        rotating.setDuration(8000);
        rotating.setInterpolator(new LinearInterpolator());
        rotating.setRepeatMode(ValueAnimator.RESTART);
        rotating.setRepeatCount(ValueAnimator.INFINITE);
        rotating.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (rotating != null) {
            rotating.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Removes the pending close task before dismissing, so the same dialog is not closed a
            // second time five seconds later.
            case R.id.rl_root:
                prizeText.removeCallbacks(autoDismissTask);
                dismiss();
                break;
        }
    }
}
