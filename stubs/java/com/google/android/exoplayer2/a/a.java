/* Stand-in for ExoPlayer (com.google.android.exoplayer2), not served at this version: Buffer, a set of flags. */
package com.google.android.exoplayer2.a;

public abstract class a {
    public static final int FLAG_END_OF_STREAM = 4;
    public static final int FLAG_DECODE_ONLY = Integer.MIN_VALUE;
    private int flags;

    /** clear */
    public void a() {
        flags = 0;
    }

    /** addFlag */
    public final void b(int flag) {
        flags |= flag;
    }

    /** isEndOfStream */
    public final boolean c() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    /** isDecodeOnly */
    public final boolean g_() {
        return (flags & FLAG_DECODE_ONLY) != 0;
    }
}
