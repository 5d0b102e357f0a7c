/*
 * Uploads a user image in the background. uploadUserImage checks the TaskEntry, builds the form
 * fields and starts a thread running UploadTask. That task loads the file with readFileBytes and
 * sends it with postMultipart, which writes a hand-built multipart/form-data body over
 * HttpURLConnection. On status 200 postMultipart returns the response body as text, and any other
 * status is reported through the entry's UploadCallback. Files are read wholly into memory before
 * sending.
 */
package com.eldanex.live.utils;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.model.TaskEntry;
import com.eldanex.live.sdk.LiveSdkManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UploadUserUtils {

    /**
     * Returns true as soon as the worker thread starts, not when the upload finishes, and the
     * outcome arrives later through uploadParam.attachment. Returns false without starting
     * anything if the entry is null, size is not positive, or path, name or attachment is null.
     */
    public static boolean uploadUserImage(TaskEntry uploadParam) {
        if (uploadParam != null && uploadParam.size > 0 && uploadParam.path != null && uploadParam.name != null && uploadParam.attachment != null) {
            Map params = new HashMap();
            params.put("uid", uploadParam.size + "");
            params.put("openid", LiveSdkManager.getInstance().getDeviceId());
            params.put("webToken", LiveSdkManager.getInstance().getWebToken());

            new Thread(new UploadTask(uploadParam, params)).start();
            return true;
        }
        Logger2.info("UploadUserUtils", "CLASS UploadUserUtils,FUNC uploadUserImg(),参数uploadParams中有字段为null");
        return false;
    }

    static String postMultipart(final TaskEntry uploadParam, String actionUrl, Map<String, String> params,
                                String filePath, String fieldName, byte[] fileBytes, String code) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream ds = null;
        BufferedInputStream is = null;
        try {
            // The address is parsed by OkHttp's HttpUrl and passed through the app's HTTP config
            // rewrite, so the connection opens whatever URL that rewrite returns.
            URL uri = new URL(com.eldanex.live.lib.http.HttpManager.getInstance().getHttpConfig().rewrite(okhttp3.HttpUrl.parse(actionUrl)).toString());
            HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setRequestProperty("Cache-Control", "no-cache");
            // The boundary is "#". Each part therefore opens with a "--#" line, and the body ends
            // with "--#--".
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=#");
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30)");
            conn.connect();
            ds = new DataOutputStream(conn.getOutputStream());

            if (params != null && !params.isEmpty()) {
                Iterator<String> iterator = params.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String val = params.get(key);
                    ds.writeBytes("--#" + "\r\n");
                    ds.writeBytes("Content-Disposition: form-data; " + "name=\"" + key + "\"" + "\r\n");
                    ds.writeBytes("\r\n");
                    // URL-encoding turns the value into ASCII (e.g. "a b" becomes "a+b"), which
                    // writeBytes can send unchanged since it keeps only each char's low byte.
                    ds.writeBytes(URLEncoder.encode(val.toString(), code) + "\r\n");
                }
            }

            // The file part is written only for non-null, non-empty bytes. Otherwise the request
            // still goes out with just the params.
            if (fileBytes != null && fileBytes.length > 0) {
                ds.writeBytes("--#" + "\r\n");
                // The substring drops the directory, so "/a/b.jpg" is sent as filename
                // "b.jpg".
                ds.writeBytes("Content-Disposition: form-data; " + "name=\"" + fieldName + "\"; " + "filename=\""
                        + filePath.substring(filePath.lastIndexOf(File.separatorChar) + 1) + "\"" + "\r\n");
                ds.writeBytes("\r\n");
                ds.write(fileBytes);
                ds.writeBytes("\r\n");
            }

            ds.writeBytes("--#" + "--" + "\r\n");
            ds.flush();

            byte[] buf = new byte[8192];
            int result = -1;
            // getResponseCode waits for the server's reply. Only a 200 body is read. For any other
            // status onError receives the code and the method returns an empty string, since bos
            // holds nothing.
            if (conn.getResponseCode() == 200) {
                is = new BufferedInputStream(conn.getInputStream());
                while ((result = is.read(buf)) != -1) {
                    bos.write(buf, 0, result);
                    bos.flush();
                }
            } else {
                uploadParam.attachment.onError(conn.getResponseCode());
                is = null;
            }
            String resCode = new String(bos.toByteArray(), code);
            return resCode;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                ds.close();
                is.close();
                bos.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Reads the whole file in 8 KB chunks into memory. Returns null if the file cannot be opened
     * or read, and the streams that were opened are closed either way.
     */
    public static byte[] readFileBytes(String filePath) {
        byte[] fileBytes = null;
        ByteArrayOutputStream byteBuffer = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            byteBuffer = new ByteArrayOutputStream();
            int result = -1;
            byte[] buf = new byte[8192];
            while ((result = inputStream.read(buf)) != -1) {
                byteBuffer.write(buf, 0, result);
                byteBuffer.flush();
            }
            fileBytes = byteBuffer.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (byteBuffer != null) {
                    byteBuffer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileBytes;
    }

    /**
     * onSuccess receives the response text, and onError receives the HTTP status code of a
     * response other than 200.
     */
    public interface UploadCallback {
        void onSuccess(String response);

        void onError(int responseCode);
    }

}
