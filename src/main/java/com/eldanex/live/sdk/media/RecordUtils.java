/*
 * Helpers for voice recording: they build a timestamped mp3 File under a fixed folder on external
 * storage, locate that folder, report free space on the data partition in megabytes, and probe
 * whether the microphone can start recording right now.
 */
package com.eldanex.live.sdk.media;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class RecordUtils
{
    public static File createRecordFile()
    {
        // Missing folders are created, but only a File object is returned for the recording; the
        // file itself is not created.
        File directory = new File(Environment.getExternalStorageDirectory(), "guagua_record");
        if (!directory.exists())
        {
            directory.mkdirs();
        }
        // Names come from the current millisecond, so two calls within the same millisecond get
        // the same name.
        return new File(directory, System.currentTimeMillis() + ".mp3");
    }

    public static File getRecordDirectory()
    {
        // Builds the same folder path as createRecordFile but never creates the folder.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + java.io.File.separator +"guagua_record");
    }

    @SuppressWarnings("deprecation")
    public static long getAvailableStorageMb(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Example: 4096-byte blocks with 262144 free give 1024 MB; the product is computed in
        // long.
        long blockSize = 0;
        long availableBlocks = 0;
        // The long getters exist from API 18 on; older devices use the int versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            availableBlocks = stat.getAvailableBlocksLong();
            blockSize = stat.getBlockSizeLong();
        } else {
            availableBlocks = stat.getAvailableBlocks();
            blockSize = stat.getBlockSize();
        }
        // return in MB
        return blockSize * availableBlocks / 1024 / 1024;
    }

    /**
     * 检测麦克风是否被占用
     */
    public static boolean isMicrophoneAvailable() throws Exception {
        boolean canRecord = true;
        int src = MediaRecorder.AudioSource.MIC;
        int sampleRate = 44100;
        int channels = AudioFormat.CHANNEL_IN_STEREO;
        int encoding = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channels, encoding);
        // Opens a 44.1 kHz stereo 16-bit capture with the minimum buffer size; errors thrown by
        // this constructor propagate to the caller.
        AudioRecord audioRecord = new AudioRecord(src, sampleRate, channels, encoding, bufferSize);
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            // A failed start releases the recorder before rethrowing, so the exception still
            // reaches the caller.
            audioRecord.release();
            throw e;
        }
        // If the recorder is not recording after start, the result is false; each path releases
        // the recorder before returning.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            canRecord = false;
            audioRecord.release();
        } else {
            audioRecord.stop();
            audioRecord.release();
        }
        return canRecord;
    }
}
