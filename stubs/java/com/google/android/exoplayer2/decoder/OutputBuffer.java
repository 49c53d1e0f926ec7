/* Stand-in for ExoPlayer (com.google.android.exoplayer2), not served at this version: OutputBuffer. */
package com.google.android.exoplayer2.decoder;

public class OutputBuffer extends Buffer {
    public int skippedOutputBufferCount;
}
