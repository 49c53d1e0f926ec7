/* Stand-in for ExoPlayer (com.google.android.exoplayer2), not served at this version: DecoderInputBuffer. */
package com.google.android.exoplayer2.a;

import java.nio.ByteBuffer;

public class e extends a {
    public ByteBuffer data = ByteBuffer.allocate(0);

    @Override
    public void a() {
        super.a();
        data.clear();
    }

    /** ensureSpaceForWrite: keeps what is written and makes room for length more bytes. */
    public void e(int length) {
        if (data.remaining() < length) {
            ByteBuffer bigger = ByteBuffer.allocate(data.position() + length);
            data.flip();
            bigger.put(data);
            data = bigger;
        }
    }
}
