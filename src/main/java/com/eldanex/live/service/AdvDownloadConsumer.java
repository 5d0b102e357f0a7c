/*
 * Downloads an ad video once an RxJava stream delivers its URL. The body of an OkHttp call made
 * with the service's client is read fully into memory and written as the ad's createTime plus
 * ".mp4" in the ad video directory. The ad's createTime becomes the stored version only after that
 * write succeeds. Whatever happens after a URL arrives, the stream is closed and the owning
 * DownloadADVService stops itself.
 */
package com.eldanex.live.service;

import com.eldanex.live.lib.utils.FileUtils;
import com.eldanex.live.lib.util.StreamUtils;
import com.eldanex.live.model.AdInfo;
import com.eldanex.live.sdk.storage.FilePaths;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.ui.home.AdvManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;

class AdvDownloadConsumer implements Consumer {

    final AdInfo adv;
    final DownloadADVService service;

    AdvDownloadConsumer(DownloadADVService service, AdInfo adv) {
        this.service = service;
        this.adv = adv;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The emitted item must be the URL string; any other type fails this cast with a
        // ClassCastException.
        downloadAdv((String) o);
    }

    public void downloadAdv(String url) {
        // A null URL does nothing at all, and in that case the service is not stopped here.
        if (url != null) {
            InputStream caIs = null;
            try {
                RoomLog.logAdv("DownloadADVService", "start download!");
                Request request = new Request.Builder().url(url).build();
                // execute() blocks the calling thread until the response arrives, and the body is
                // then read as a stream.
                caIs = service.adRequester.newCall(request).execute().body().byteStream();
                byte caBuf[] = DownloadADVService.readStream(caIs);
                if (caBuf != null) {
                    FileUtils.createDirs(FilePaths.getAdvVideoDir());
                    StringBuilder sbFilePath = new StringBuilder();
                    sbFilePath.append(FilePaths.getAdvVideoDir()).append(File.separator);
                    // Example: createTime 42 gives "<adv video dir>/42.mp4", and the same number,
                    // as the string "42", is what saveVersion records.
                    sbFilePath.append(adv.createTime).append(".mp4");
                    // The version is recorded only once the video is written.
                    if (DownloadADVService.writeBytesToFile(caBuf, sbFilePath.toString())) {
                        AdvManager.saveVersion("" + adv.createTime);
                    }
                    RoomLog.logAdv("DownloadADVService", "end download!");
                } else {
                    RoomLog.logAdv("DownloadADVService", "download error!");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // This finally block runs after success, after an empty read and after an
                // IOException, so every non-null URL ends with the stream closed and the service
                // stopping itself.
                StreamUtils.close(caIs);
                service.stopSelf();
            }
        }
    }



}
