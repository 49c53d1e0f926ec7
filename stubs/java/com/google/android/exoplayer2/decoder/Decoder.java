/* Stand-in for ExoPlayer (com.google.android.exoplayer2), not served at this version: Decoder. */
package com.google.android.exoplayer2.decoder;

public interface Decoder<I, O, E extends Exception> {
    I dequeueInputBuffer() throws E;

    void queueInputBuffer(I inputBuffer) throws E;

    O dequeueOutputBuffer() throws E;

    void flush();

    void release();
}
