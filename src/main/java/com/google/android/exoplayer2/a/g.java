package com.google.android.exoplayer2.a;

import java.util.LinkedList;
import com.google.android.exoplayer2.decoder.Decoder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.OutputBuffer;

/**
 * Base class for {@link c}s that can decode in a different thread.
 *
 * @param <I> The type of input buffer.
 * @param <O> The type of output buffer.
 * @param <E> The type of exception that can be thrown.
 */
public abstract class g<
        I extends DecoderInputBuffer,
        O extends OutputBuffer,
        E extends Exception>
        implements Decoder {

    /**
     * Lock guarding every queue, count and flag shared with the decode thread.
     */
    private final Object b_3;
    /**
     * Free input buffers held as a stack: g_3 counts the free ones at the front. f_3 and h_2 do
     * the same for output buffers.
     */
    private final I[] e;
    private final Thread a;

    /**
     * The input buffer handed out by e() and not yet queued. At most one exists at a time.
     */
    private I i;

    private int g_3;

    private final O[] f_3;
    private int h_2;

    private final LinkedList<I> c;
    private final LinkedList<O> d_3;

    /**
     * Error returned by a(I, O, boolean). Once set, public calls rethrow it and the decode thread
     * stops.
     */
    private E j;
    /**
     * Set by c(). The next decode gets reset=true, and a result still in flight is discarded.
     */
    private boolean k;
    private boolean l;

    /**
     * Number of outputs dropped since the last delivered one. It is stored into the next delivered
     * output's b.
     */
    private int m;

    /**
     * @param availableInputBuffers The input buffers that will be made available via
     *                              {@link #e()}. The buffers will be used in order.
     */
    protected g(I[] availableInputBuffers, O[] availableOutputBuffers) {
        b_3 = new Object();

        c = new LinkedList<>();
        d_3 = new LinkedList<>();

        this.e = availableInputBuffers;
        g_3 = availableInputBuffers.length;
        // g() and h() run from this constructor, before any subclass fields are assigned.
        for (int i = 0; i < g_3; i++) {
            this.e[i] = g();
        }

        this.f_3 = availableOutputBuffers;
        h_2 = availableOutputBuffers.length;
        for (int i = 0; i < h_2; i++) {
            this.f_3[i] = h();
        }

        a =
                new Thread() {
                    @Override
                    public void run() {
                        g.this.k();
                    }
                };
        a.start();
    }

    /**
     * Creates an input buffer.
     */
    protected abstract I g();

    /**
     * Creates an output buffer.
     */
    protected abstract O h();

    /**
     * Decode the {@code inputBuffer} and store the decoded frames into {@code outputBuffer}.
     *
     * @param inputBuffer  The buffer to decode.
     * @param outputBuffer The output buffer for decoded frames.
     * @param reset        Whether the decoder must be reset before decoding.
     * @return An exception if an error occurred, such as when the input buffer could not be decoded.
     * Such an exception will be propagated via {@link #f()}, so
     * in most cases this method should simply return null.
     */
    protected abstract
    E a(I inputBuffer, O outputBuffer, boolean reset);

    /**
     * Sets the initial size of the decoder's input buffers. If called, must be called before the
     * decoder is used.
     *
     * @param size The initial size of the decoder's input buffers.
     */
    protected final void a(int size) {
        // Must run while every input buffer is still free, that is, before any e() call.
        com.google.android.exoplayer2.util.Assertions.checkState(g_3 == e.length);
        for (I inputBuffer : e) {
            inputBuffer.ensureSpaceForWrite(size);
        }
    }

    // c implementation.

    @Override
    public Object dequeueInputBuffer() throws Exception {
        return e();
    }

    @Override
    public void queueInputBuffer(Object inputBuffer) throws Exception {
        a((I) inputBuffer);
    }

    @Override
    public Object dequeueOutputBuffer() throws Exception {
        return f();
    }

    public final I e() throws E {
        synchronized (b_3) {
            i();
            com.google.android.exoplayer2.util.Assertions.checkState(i == null);
            // Takes from the top of the free stack. Returns null when no buffer is free.
            i = g_3 == 0 ? null : e[--g_3];
            return i;
        }
    }

    public final void a(I inputBuffer) throws E {
        synchronized (b_3) {
            i();
            // Only the buffer from the last e() may be queued.
            com.google.android.exoplayer2.util.Assertions.checkArgument(inputBuffer == i);
            c.addLast(inputBuffer);
            j();
            i = null;
        }
    }

    public final
    O f() throws E {
        synchronized (b_3) {
            i();
            if (d_3.isEmpty()) {
                return null;
            }
            return d_3.removeFirst();
        }
    }

    /**
     * Returning a consumed output may let the waiting decode thread continue.
     */
    protected void a(O outputBuffer) {
        synchronized (b_3) {
            b(outputBuffer);
            j();
        }
    }

    @Override
    public final void flush() {
        synchronized (b_3) {
            // Flush: all held buffers go back to the free stacks, and the next decode is told to
            // reset.
            k = true;
            m = 0;
            if (i != null) {
                b(i);
                i = null;
            }
            while (!c.isEmpty()) {
                b(c.removeFirst());
            }
            while (!d_3.isEmpty()) {
                b(d_3.removeFirst());
            }
        }
    }

    @Override
    public void release() {
        synchronized (b_3) {
            l = true;
            b_3.notify();
        }
        try {
            // Waits for the decode thread to exit. On interrupt it restores the flag and returns
            // without waiting.
            a.join();
        } catch (InterruptedException e) {
            // Propagate the interrupt.
            Thread.currentThread().interrupt();
        }
    }

    // Internal methods.

    private void b(I inputBuffer) {
        inputBuffer.clear();
        e[g_3++] = inputBuffer;
    }

    private void b(O outputBuffer) {
        outputBuffer.clear();
        f_3[h_2++] = outputBuffer;
    }

    /**
     * Throws exception, if any.
     */
    private void i() throws E {
        if (j != null) {
            throw j;
        }
    }

    private void j() {
        // Notifies only when both a queued input and a free output exist, since only the decode
        // thread waits.
        if (m()) {
            b_3.notify();
        }
    }

    private void k() {
        while (true) {
            try {
                if (!l()) {
                    return;
                }

            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private boolean l() throws InterruptedException {
        I inputBuffer;
        O outputBuffer;
        boolean resetDecoder;
        synchronized (b_3) {
            // The loop guards against spurious wakeups.
            while (!l && !m()) {
                b_3.wait();
            }
            if (l) {
                return false;
            }
            inputBuffer = c.removeFirst();
            outputBuffer = f_3[--h_2];
            resetDecoder = k;
            k = false;
        }

        // Decoding runs outside the lock, so other threads can queue and dequeue meanwhile.
        if (inputBuffer.isEndOfStream()) {
            outputBuffer.addFlag(4);
        } else {
            if (inputBuffer.isDecodeOnly()) {
                outputBuffer.addFlag(Integer.MIN_VALUE);
            }
            j = a(inputBuffer, outputBuffer, resetDecoder);
            // The decode thread ends here. The stored error is thrown by the next e(), a(I) or
            // f().
            if (j != null) {
                synchronized (b_3) {
                    return false;
                }
            }
        }

        synchronized (b_3) {
            // A flush during decoding discards this result.
            if (!k) {
                if (!outputBuffer.isDecodeOnly()) {
                    outputBuffer.skippedOutputBufferCount = m;
                    m = 0;
                    d_3.addLast(outputBuffer);
                } else {
                    m++;
                    b(outputBuffer);
                }
            } else {
                b(outputBuffer);
            }
            b(inputBuffer);
        }

        return true;
    }

    /**
     * Work exists only with at least one queued input and one free output.
     */
    private boolean m() {
        return !c.isEmpty() && h_2 > 0;
    }
}
