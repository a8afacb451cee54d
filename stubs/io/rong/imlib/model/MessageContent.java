// Stand-in for the Rong IM library (io.rong.imlib.model): base of every message content. A content
// encodes itself to bytes (JSON in this project) and is rebuilt from them through its byte[]
// constructor; it also travels as a Parcelable.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    public MessageContent() {
    }

    /**
     * Subclasses parse {@code data} themselves; the base keeps nothing.
     */
    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();
}
