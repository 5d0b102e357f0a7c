/*
 * Reads the time of the last sensitive-word update from the service's time file on a worker thread
 * and passes it to the callback. A missing file, an empty or unreadable first line, or a number
 * that fails to parse all yield the fixed default 1460685971450. LocalTimestampCallback then
 * treats that default as a request to start over.
 */
package com.eldanex.live.service;

import android.text.TextUtils;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.StreamUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

class ReadTimestampTask implements Runnable {

    final SensitiveUpdateService.TimestampCallback callback;
    final SensitiveUpdateService service;

    ReadTimestampTask(SensitiveUpdateService service, SensitiveUpdateService.TimestampCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run() {
        long time = 0;
        if (!service.timeFile.exists()) {
            callback.onTimestamp(1460685971450L);
        } else {
            BufferedReader br = null;
            String data = null;
            try {
                br = new BufferedReader(new FileReader(service.timeFile));
                // Only the first line is read. A read error leaves data null, which the emptiness
                // check below handles like an empty file.
                data = br.readLine();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                StreamUtils.close(br);
            }
            if (TextUtils.isEmpty(data)) {
                callback.onTimestamp(1460685971450L);
            } else {
                try {
                    Logger2.info("SensitiveUpdateService", "Before time :" + data);
                    // The text is trimmed first, so spaces around the stored number are ignored.
                    time = NetworkUtils.parseTimestamp(data.trim());
                    Logger2.info("SensitiveUpdateService", "After time :" + time);
                    callback.onTimestamp(time);
                } catch (NumberFormatException e) {
                    callback.onTimestamp(1460685971450L);
                } catch (Exception e) {
                }
            }
        }
    }

}
