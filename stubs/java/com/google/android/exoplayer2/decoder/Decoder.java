/* Stand-in for ExoPlayer (com.google.android.exoplayer2), not served at this version: Decoder. */
package com.google.android.exoplayer2.decoder;

public interface Decoder {
    Object dequeueInputBuffer() throws Exception;

    void queueInputBuffer(Object inputBuffer) throws Exception;

    Object dequeueOutputBuffer() throws Exception;

    void flush();

    void release();
}
