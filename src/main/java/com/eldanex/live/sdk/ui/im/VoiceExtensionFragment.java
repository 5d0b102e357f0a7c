/*
 * Records a voice message of up to 60 seconds with MediaRecorder on a background RecordThread, and
 * drives the recording panel from the UI thread. The thread and the UI talk through one Handler.
 * The thread posts 101 to check after a second that recording started, 102 when it has, 100 as a
 * once-a-second tick, 104 when a finished clip should be sent, and 103 once the recorder is
 * released. The cancelled flag, which the UI thread can raise, aborts the thread at its
 * checkpoints, and recordState tracks how far MediaRecorder has got so stopRecording knows whether
 * to stop or reset it.
 */
package com.eldanex.live.sdk.ui.im;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.storage.FilePaths;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.view.LineView;

import java.io.File;

public class VoiceExtensionFragment extends Fragment implements Handler.Callback {

    ImageView recordButton;
    ImageView deleteButton;
    /**
     * Built in onCreate with this fragment as callback, so messages posted from RecordThread are
     * handled on the thread that ran onCreate, where the views can be touched.
     */
    Handler handler;

    int recordSeconds = 0;
    /**
     * Volatile because the UI thread sets it in handleMessage while RecordThread reads it between
     * setup steps.
     */
    volatile boolean cancelled = false;

    private TextView tipView;
    private View recordingLayout;
    private TextView durationView;
    private ImageView leftWave;
    private ImageView rightWave;
    private AnimationDrawable leftAnimation;
    private AnimationDrawable rightAnimation;
    private LineView lineView;

    /**
     * Written by RecordThread when setup begins and read on the UI thread by sendVoice, as well as
     * by cancelRecording on whichever thread runs it.
     */
    private String filePath;

    RecordState recordState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(this);
    }

    public VoiceExtensionFragment() {
    }

    /**
     * Minutes, a colon, then two-digit seconds: 65 gives 1:05, and 130 gives 2:10.
     */
    private String formatDuration(int seconds) {
        StringBuilder builder = new StringBuilder();
        builder.append(seconds / 60).append(":");
        int lostSec = seconds % 60;
        if (lostSec > 9) {
            builder.append(lostSec);
        } else {
            builder.append(0).append(lostSec);
        }
        return builder.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_fragment_voice_extension, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tipView = (TextView) view.findViewById(R.id.tv_voice_tip);
        recordingLayout = view.findViewById(R.id.rl_voice_recording);
        durationView = (TextView) view.findViewById(R.id.tv_voice_dutation);
        leftWave = (ImageView) view.findViewById(R.id.iv_voice_recording_left);
        rightWave = (ImageView) view.findViewById(R.id.iv_voice_recording_right);
        recordButton = (ImageView) view.findViewById(R.id.iv_voice_record);
        deleteButton = (ImageView) view.findViewById(R.id.iv_voice_delete);
        leftAnimation = (AnimationDrawable) leftWave.getDrawable();
        rightAnimation = (AnimationDrawable) rightWave.getDrawable();
        lineView = (LineView) view.findViewById(R.id.view_line);
        lineView.setStartPoint(recordButton.getX(), recordButton.getY());
        lineView.setEndPoint(deleteButton.getX(), deleteButton.getY());
        view.setOnTouchListener(new VoiceTouchListener(this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 100) {
            RoomLog.logDebug("VoiceFragment", "接收到消息： 更新时间");
            // Ticks continue only while recording; in any other state this message is dropped
            // without rescheduling, which ends the timer.
            if (recordState == RecordState.RECORDING) {
                recordSeconds++;
                durationView.setText(formatDuration(recordSeconds));
                // A warning at 55 seconds, five before the hard stop.
                if (recordSeconds == 55) {
                    ToastUtils.showToast(getContext(), getString(R.string.li_app_live_max_record_duration));
                }
                // At 60 the panel resets and finishRecording runs on this thread; when a recorder
                // exists it ends as RELEASED, so the tick queued just below is the last and does
                // nothing.
                if (recordSeconds == 60) {
                    updateViewState(12);
                    if (recordThread != null) {
                        recordThread.finishRecording();
                    }
                }
                handler.sendEmptyMessageDelayed(100, 1000);
            }
        }

        if (msg.what == 101) {
            RoomLog.logDebug("VoiceFragment", "接收到消息： 检查录音状态");
            RoomLog.logDebug("VoiceFragment", "record state: " + recordState.getLabel());
            // Sent one second after setup began; if the recorder still isn't RECORDING and nothing
            // has cancelled it, recording is treated as blocked and cancelled is raised so the
            // thread aborts at its next check.
            if (!cancelled && recordState != RecordState.RECORDING) {
                ToastUtils.showToast(getContext(), getResources().getString(R.string.li_room_sound_recording_forbade));
                cancelled = true;
            }
        }

        if (msg.what == 102) {
            RoomLog.logDebug("VoiceFragment", "接收到消息： 开始录音");
            updateViewState(10);
        }

        if (msg.what == 103) {
            RoomLog.logDebug("VoiceFragment", "接收到消息： 停止录音");
            // Clearing the reference means the 60-second check no longer calls into a thread whose
            // recorder is released.
            recordThread = null;
        }

        if (msg.what == 104) {
            RoomLog.logDebug("VoiceFragment", "接收到消息： 发送语音");
            sendVoice();
        }
        return true;
    }

    private void sendVoice() {
        // A clip with no completed tick is rejected with a toast; otherwise the file must exist
        // with nonzero length and the host must be ConversationActivity.
        if (recordSeconds < 1) {
            ToastUtils.showToast(getContext(), getString(R.string.li_room_sound_recording_time_short));
        } else if (isFileValid(filePath) && getActivity() instanceof ConversationActivity) {
            ((ConversationActivity)getActivity()).sendVoice(filePath, recordSeconds);
        }
    }

    private boolean isFileValid(String filePath) {
        if (filePath != null) {
            File file = new File(filePath);
            return file.exists() && file.length() > 0;
        }
        return false;
    }

    RecordThread recordThread;

    class RecordThread extends Thread {
        MediaRecorder recorder;

        @Override
        public void run() {
            startRecording();
        }

        /**
         * Each cancelled check follows a step that can take time, so a cancel from the UI stops
         * setup at the next check and releases what was created; the first check returns before
         * any recorder exists, leaving nothing to clean.
         */
        private void startRecording() {
            try {
                if (cancelled) {
                    RoomLog.logDebug("VoiceFragment", "取消录音，before initial");
                    return;
                }

                recorder = new MediaRecorder();
                recordState = RecordState.INITIAL;
                RoomLog.logDebug("VoiceFragment", "record state: " + recordState.getLabel());
                RoomLog.logDebug("VoiceFragment", "发送消息： 检查录制状态");
                // Armed before configuration, so a setup that stalls or throws still produces the
                // blocked-recording toast one second later.
                handler.sendEmptyMessageDelayed(101, 1000);
                // Named by the current time in milliseconds under the temp directory, with an .amr
                // extension matching the AMR_NB format set below.
                filePath = FilePaths.getTempDir() + File.separator + System.currentTimeMillis() + ".amr";
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recordState = RecordState.INITIALIZED;
                RoomLog.logDebug("VoiceFragment", "record state: " + recordState.getLabel());

                if (cancelled) {
                    RoomLog.logDebug("VoiceFragment", "取消录音，after initialized");
                    cancelRecording();
                    return;
                }
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setOutputFile(filePath);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recordState = RecordState.CONFIGUED;
                RoomLog.logDebug("VoiceFragment", "record state: " + recordState.getLabel());

                recorder.prepare();
                recordState = RecordState.PREPARED;
                RoomLog.logDebug("VoiceFragment", "record state: " + recordState.getLabel());
                if (cancelled) {
                    RoomLog.logDebug("VoiceFragment", "取消录音，after prepare");
                    cancelRecording();
                    return;
                }
                recorder.start();

                if (cancelled) {
                    RoomLog.logDebug("VoiceFragment", "取消录音，after start");
                    cancelRecording();
                    return;
                }

                recordState = RecordState.RECORDING;
                RoomLog.logDebug("VoiceFragment", "record state: " + recordState.getLabel());
                RoomLog.logDebug("VoiceFragment", "发送消息： 开始录音");
                // Recording is confirmed: update the panel, cancel the 101 check, and start the
                // one-second tick.
                handler.sendEmptyMessage(102);
                handler.removeMessages(101);
                RoomLog.logDebug("VoiceFragment", "发送消息： 更新时间");
                handler.sendEmptyMessageDelayed(100, 1000);
            } catch (Exception e) {
                // Any failure during setup is logged and then goes through the same cleanup as a
                // cancel, including deleting the partial file.
                RoomLog.logError("VoiceFragment", e.getMessage(), e);
                cancelRecording();
            }
        }

        final void cancelRecording() {
            stopRecording(true);
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }

        /**
         * Called from handleMessage at the 60-second limit, so stopRecording can run on the UI
         * thread as well as on this one.
         */
        public void finishRecording() {
            stopRecording(false);
        }

        /**
         * The parameter shadows the fragment's cancelled field and only decides whether a stopped
         * clip is sent.
         */
        private void stopRecording(boolean cancelled) {
            try {
                if (recorder != null) {
                    // Only a started recorder can be stopped; in any earlier state reset returns
                    // it to idle before release.
                    if (recordState == RecordState.RECORDING) {
                        RoomLog.logDebug("VoiceFragment", "准备 stop");
                        recorder.stop();
                        RoomLog.logDebug("VoiceFragment", "完成 stop");
                        recordState = RecordState.INITIAL;
                        RoomLog.logDebug("VoiceFragment", "record state: " + recordState.getLabel());
                        if (!cancelled) {
                            RoomLog.logDebug("VoiceFragment", "发送消息： 发送语音");
                            // 104 is posted before the 103 below and the handler runs them in that
                            // order, so sendVoice runs before the thread reference is cleared.
                            handler.sendEmptyMessage(104);
                        }
                    } else {
                        RoomLog.logDebug("VoiceFragment", "准备 reset");
                        recorder.reset();
                        RoomLog.logDebug("VoiceFragment", "完成 reset");
                        recordState = RecordState.INITIAL;
                        RoomLog.logDebug("VoiceFragment", "record state: " + recordState.getLabel());
                    }

                    RoomLog.logDebug("VoiceFragment", "准备 release");
                    recorder.release();
                    RoomLog.logDebug("VoiceFragment", "完成 release");
                    recordState = RecordState.RELEASED;
                    RoomLog.logDebug("VoiceFragment", "record state: " + recordState.getLabel());
                    recorder = null;
                    RoomLog.logDebug("VoiceFragment", "发送消息： 停止录音");
                    handler.sendEmptyMessage(103);
                }
            } catch (Exception e) {
                // If stop or reset throws, the recorder is still released and 103 posted, so the
                // UI clears its thread reference.
                RoomLog.logError("VoiceFragment", e.getMessage(), e);
                if (recorder != null) {
                    recorder.release();
                    recordState = RecordState.RELEASED;
                    handler.sendEmptyMessage(103);
                }
                recorder = null;
            }
        }
    }

    // 12: idle, 10: recording, 11: ready to delete
    final void updateViewState(int callbackState) {
        if (callbackState == 12) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(getString(R.string.li_room_sound_recording_press));
            recordingLayout.setVisibility(View.INVISIBLE);
            durationView.setText("0:00");
            recordButton.setImageResource(R.drawable.li_im_ic_record_unchecked);
            deleteButton.setVisibility(View.INVISIBLE);
            lineView.setVisibility(View.INVISIBLE);
        }

        // Right and top margins from dipToPx of 16 and 4 place the delete button, and the line
        // runs from the middle of the record button's right edge to the middle of the delete
        // button's left edge.
        if (callbackState == 10) {
            tipView.setVisibility(View.INVISIBLE);
            recordingLayout.setVisibility(View.VISIBLE);
            leftAnimation.start();
            rightAnimation.start();
            recordButton.setImageResource(R.drawable.li_im_ic_record_checked);
            deleteButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) deleteButton.getLayoutParams();
            params.rightMargin = NetworkUtils.dipToPx(getContext(), 16f);
            params.topMargin = NetworkUtils.dipToPx(getContext(), 4f);
            deleteButton.setImageResource(R.drawable.li_im_ic_voice_delete_unchecked);
            lineView.setStartPoint(recordButton.getX() + recordButton.getWidth(), recordButton.getY() + recordButton.getHeight() / 2);
            lineView.setEndPoint(deleteButton.getX(), deleteButton.getY() + deleteButton.getHeight() / 2);
            lineView.setVisibility(View.VISIBLE);
        }

        // Keeps the record button checked but swaps the timer for the release tip; the delete
        // button moves to a right margin from dipToPx of 12 with no top margin and takes its
        // checked icon.
        if (callbackState == 11) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(getString(R.string.li_room_sound_recording_loosen));
            recordingLayout.setVisibility(View.INVISIBLE);
            recordButton.setImageResource(R.drawable.li_im_ic_record_checked);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) deleteButton.getLayoutParams();
            params.rightMargin = NetworkUtils.dipToPx(getContext(), 12f);
            params.topMargin = 0;
            deleteButton.setImageResource(R.drawable.li_im_ic_voice_delete_checked);
        }
    }

    /**
     * Mirrors the steps startRecording has passed; the labels are used only in log lines.
     */
    enum RecordState {
        INITIAL("initial"),
        INITIALIZED("initialized"),
        CONFIGUED("configued"),
        PREPARED("prepared"),
        RECORDING("recording"),
        RELEASED("released");

        private String label;

        RecordState(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    @Override
    public void onDestroyView() {
        // Clears every pending tick, 101 check and status message so none runs against views that
        // are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
