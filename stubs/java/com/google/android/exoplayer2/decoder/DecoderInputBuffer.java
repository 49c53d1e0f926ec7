/* Stand-in for ExoPlayer (com.google.android.exoplayer2), not served at this version: DecoderInputBuffer. */
package com.google.android.exoplayer2.decoder;

import java.nio.ByteBuffer;

public class DecoderInputBuffer extends Buffer {
    public ByteBuffer data = ByteBuffer.allocate(0);

    @Override
    public void clear() {
        super.clear();
        data.clear();
    }

    /** Keeps what is written and makes room for length more bytes. */
    public void ensureSpaceForWrite(int length) {
        // Always grows the buffer here, whereas ExoPlayer's version throws IllegalStateException
        // when buffer replacement is disabled.
        if (data.remaining() < length) {
            ByteBuffer bigger = ByteBuffer.allocate(data.position() + length);
            data.flip();
            bigger.put(data);
            data = bigger;
        }
    }
}
