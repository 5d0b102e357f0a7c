// Stand-in for io.rong.imlib.model.MessageContent of the RongCloud IM client (not served): the base
// of the message bodies, with the extra string the app attaches to every message it sends.
package io.rong.imlib.model;

public abstract class MessageContent {

    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
