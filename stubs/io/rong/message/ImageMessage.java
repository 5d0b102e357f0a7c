// Stand-in for io.rong.message.ImageMessage of the RongCloud IM client (not served): an image body
// with its thumbnail, local file and remote (uploaded) address.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {

    private final Uri thumUri;
    private final Uri localUri;
    private Uri remoteUri;

    private ImageMessage(Uri thumUri, Uri localUri) {
        this.thumUri = thumUri;
        this.localUri = localUri;
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return new ImageMessage(thumUri, localUri);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    /**
     * Null until the image has been sent; RongIMClient sets it then.
     */
    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }
}
