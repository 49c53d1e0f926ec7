/* Stand-in for ExoPlayer (com.google.android.exoplayer2), not served at this version: Buffer, a set of flags. */
package com.google.android.exoplayer2.decoder;

public abstract class Buffer {
    public static final int FLAG_END_OF_STREAM = 4;
    public static final int FLAG_DECODE_ONLY = Integer.MIN_VALUE;
    private int flags;

    public void clear() {
        flags = 0;
    }

    public final void addFlag(int flag) {
        flags |= flag;
    }

    public final boolean isEndOfStream() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    public final boolean isDecodeOnly() {
        return (flags & FLAG_DECODE_ONLY) != 0;
    }
}
