/* Stand-in for ExoPlayer (com.google.android.exoplayer2), not served at this version: OutputBuffer. */
package com.google.android.exoplayer2.a;

public class f extends a {
    /** skippedOutputBufferCount */
    public int b;
}
