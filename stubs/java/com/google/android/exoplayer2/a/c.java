/* Stand-in for ExoPlayer (com.google.android.exoplayer2), not served at this version: Decoder. */
package com.google.android.exoplayer2.a;

public interface c {
    /** dequeueInputBuffer */
    Object a() throws Exception;

    /** queueInputBuffer */
    void a(Object inputBuffer) throws Exception;

    /** dequeueOutputBuffer */
    Object b() throws Exception;

    /** flush */
    void c();

    /** release */
    void d();
}
