/*
 * Runs decoding on its own thread in a producer–consumer loop guarded by one lock. The caller
 * takes a free input with dequeueInputBuffer, fills it and queues it. The decode thread waits
 * until an input is queued and an output is free, decodes outside the lock, and queues the output
 * for dequeueOutputBuffer. Outputs come back through releaseOutputBuffer, flush returns every held
 * buffer to the pools, and release stops the thread.
 */
package com.google.android.exoplayer2.decoder;

import java.util.LinkedList;

/**
 * Base class for {@link Decoder}s that can decode in a different thread.
 *
 * @param <I> The type of input buffer.
 * @param <O> The type of output buffer.
 * @param <E> The type of exception that can be thrown.
 */
public abstract class SimpleDecoder<
        I extends DecoderInputBuffer,
        O extends OutputBuffer,
        E extends Exception>
        implements Decoder<I, O, E> {

    /**
     * Lock guarding every queue, count and flag shared with the decode thread.
     */
    private final Object lock;
    /**
     * Free input buffers held as a stack: availableInputBufferCount counts the free ones at the front.
     * availableOutputBuffers and availableOutputBufferCount do the same for output buffers.
     */
    private final I[] availableInputBuffers;
    /**
     * Runs run() until decode() returns false, which happens after release() or after a decode
     * error.
     */
    private final Thread decodeThread;

    /**
     * The input buffer handed out by dequeueInputBuffer() and not yet queued. At most one exists at a time.
     */
    private I dequeuedInputBuffer;

    /**
     * Top of the free input stack: popping uses --count and pushing uses count++, so the most
     * recently returned buffer is handed out next.
     */
    private int availableInputBufferCount;

    private final O[] availableOutputBuffers;
    private int availableOutputBufferCount;

    /**
     * Inputs waiting for the decode thread, taken oldest first.
     */
    private final LinkedList<I> queuedInputBuffers;
    /**
     * Decoded outputs in decode order, waiting for dequeueOutputBuffer().
     */
    private final LinkedList<O> queuedOutputBuffers;

    /**
     * Error returned by decode(I, O, boolean). Once set, public calls rethrow it and the decode thread
     * stops.
     */
    private E exception;
    /**
     * Set by flush(). The next decode gets reset=true, and a result still in flight is discarded.
     */
    private boolean flushed;
    /**
     * Set by release(). The decode loop checks it each time before taking work.
     */
    private boolean released;

    /**
     * Number of outputs dropped since the last delivered one. It is stored into the next delivered
     * output's skippedOutputBufferCount.
     */
    private int skippedOutputBufferCount;

    /**
     * @param availableInputBuffers The input buffers that will be made available via
     *                              {@link #dequeueInputBuffer()}. The buffers will be used in order.
     */
    protected SimpleDecoder(I[] availableInputBuffers, O[] availableOutputBuffers) {
        lock = new Object();

        queuedInputBuffers = new LinkedList<>();
        queuedOutputBuffers = new LinkedList<>();

        this.availableInputBuffers = availableInputBuffers;
        // The array length fixes the pool size, and the caller's array is filled in place with new
        // buffers.
        availableInputBufferCount = availableInputBuffers.length;
        // createInputBuffer() and createOutputBuffer() run from this constructor, before any subclass fields are assigned.
        for (int i = 0; i < availableInputBufferCount; i++) {
            this.availableInputBuffers[i] = createInputBuffer();
        }

        this.availableOutputBuffers = availableOutputBuffers;
        availableOutputBufferCount = availableOutputBuffers.length;
        for (int i = 0; i < availableOutputBufferCount; i++) {
            this.availableOutputBuffers[i] = createOutputBuffer();
        }

        decodeThread =
                new Thread() {
                    @Override
                    public void run() {
                        SimpleDecoder.this.run();
                    }
                };
        // Started last, once both pools and both queues exist, because the decode loop reads them.
        decodeThread.start();
    }

    /**
     * Creates an input buffer.
     */
    protected abstract I createInputBuffer();

    /**
     * Creates an output buffer.
     */
    protected abstract O createOutputBuffer();

    /**
     * Decode the {@code inputBuffer} and store the decoded frames into {@code outputBuffer}.
     *
     * @param inputBuffer  The buffer to decode.
     * @param outputBuffer The output buffer for decoded frames.
     * @param reset        Whether the decoder must be reset before decoding.
     * @return An exception if an error occurred, such as when the input buffer could not be decoded.
     * Such an exception will be propagated via {@link #dequeueOutputBuffer()}, so
     * in most cases this method should simply return null.
     */
    protected abstract
    E decode(I inputBuffer, O outputBuffer, boolean reset);

    /**
     * Sets the initial size of the decoder's input buffers. If called, must be called before the
     * decoder is used.
     *
     * @param size The initial size of the decoder's input buffers.
     */
    protected final void setInitialInputBufferSize(int size) {
        // Must run while every input buffer is still free, that is, before any dequeueInputBuffer() call.
        com.google.android.exoplayer2.util.Assertions.checkState(availableInputBufferCount == availableInputBuffers.length);
        for (I inputBuffer : availableInputBuffers) {
            inputBuffer.ensureSpaceForWrite(size);
        }
    }

    // Decoder implementation.

    @Override
    public final I dequeueInputBuffer() throws E {
        synchronized (lock) {
            maybeThrowException();
            // At most one input may be out; a second dequeue before queueing fails this check.
            com.google.android.exoplayer2.util.Assertions.checkState(dequeuedInputBuffer == null);
            // Takes from the top of the free stack. Returns null when no buffer is free.
            dequeuedInputBuffer = availableInputBufferCount == 0 ? null : availableInputBuffers[--availableInputBufferCount];
            return dequeuedInputBuffer;
        }
    }

    @Override
    public final void queueInputBuffer(I inputBuffer) throws E {
        synchronized (lock) {
            maybeThrowException();
            // Only the buffer from the last dequeueInputBuffer() may be queued.
            com.google.android.exoplayer2.util.Assertions.checkArgument(inputBuffer == dequeuedInputBuffer);
            queuedInputBuffers.addLast(inputBuffer);
            // The notify happens under the lock, so the decode thread wakes only after this method
            // lets go of it.
            maybeNotifyDecodeLoop();
            // Cleared last, so the next dequeueInputBuffer() may hand out another buffer.
            dequeuedInputBuffer = null;
        }
    }

    @Override
    public final O dequeueOutputBuffer() throws E {
        synchronized (lock) {
            maybeThrowException();
            // Null means nothing has been decoded yet; the caller tries again later.
            if (queuedOutputBuffers.isEmpty()) {
                return null;
            }
            // The caller now holds this buffer and must return it through releaseOutputBuffer().
            // Outputs that are never returned drain the pool, and the decode thread then waits.
            return queuedOutputBuffers.removeFirst();
        }
    }

    /**
     * Returning a consumed output may let the waiting decode thread continue.
     */
    protected void releaseOutputBuffer(O outputBuffer) {
        synchronized (lock) {
            // The buffer is cleared and pushed onto the free output stack for reuse.
            releaseOutputBufferInternal(outputBuffer);
            maybeNotifyDecodeLoop();
        }
    }

    @Override
    public final void flush() {
        synchronized (lock) {
            // Flush: all held buffers go back to the free stacks, and the next decode is told to
            // reset.
            flushed = true;
            skippedOutputBufferCount = 0;
            // An input dequeued but not yet queued is taken back too, so after a flush the caller
            // must dequeue again before queueing.
            if (dequeuedInputBuffer != null) {
                releaseInputBufferInternal(dequeuedInputBuffer);
                dequeuedInputBuffer = null;
            }
            while (!queuedInputBuffers.isEmpty()) {
                releaseInputBufferInternal(queuedInputBuffers.removeFirst());
            }
            // Only queued outputs return here; outputs the caller already took come back through
            // releaseOutputBuffer().
            while (!queuedOutputBuffers.isEmpty()) {
                releaseOutputBufferInternal(queuedOutputBuffers.removeFirst());
            }
        }
    }

    @Override
    public void release() {
        synchronized (lock) {
            released = true;
            // Wakes the decode thread if it is waiting. If it is in the middle of a decode, it
            // sees the flag the next time it takes the lock.
            lock.notify();
        }
        try {
            // Waits for the decode thread to exit. On interrupt it restores the flag and returns
            // without waiting.
            decodeThread.join();
        } catch (InterruptedException e) {
            // Propagate the interrupt.
            Thread.currentThread().interrupt();
        }
    }

    // Internal methods.

    private void releaseInputBufferInternal(I inputBuffer) {
        // Cleared before reuse so that no old data or flags reach the next user.
        inputBuffer.clear();
        availableInputBuffers[availableInputBufferCount++] = inputBuffer;
    }

    private void releaseOutputBufferInternal(O outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers[availableOutputBufferCount++] = outputBuffer;
    }

    /**
     * Throws exception, if any.
     */
    private void maybeThrowException() throws E {
        if (exception != null) {
            throw exception;
        }
    }

    private void maybeNotifyDecodeLoop() {
        // Notifies only when both a queued input and a free output exist, since only the decode
        // thread waits.
        if (canDecodeBuffer()) {
            lock.notify();
        }
    }

    private void run() {
        while (true) {
            try {
                if (!decode()) {
                    return;
                }

            } catch (InterruptedException e) {
                // An interrupt during the wait becomes an unchecked exception on the decode
                // thread.
                throw new IllegalStateException(e);
            }
        }
    }

    private boolean decode() throws InterruptedException {
        I inputBuffer;
        O outputBuffer;
        boolean resetDecoder;
        synchronized (lock) {
            // The loop guards against spurious wakeups.
            while (!released && !canDecodeBuffer()) {
                lock.wait();
            }
            if (released) {
                return false;
            }
            // Takes the oldest input and the top free output. The flushed flag is consumed here,
            // so exactly one decode sees reset=true.
            inputBuffer = queuedInputBuffers.removeFirst();
            outputBuffer = availableOutputBuffers[--availableOutputBufferCount];
            resetDecoder = flushed;
            flushed = false;
        }

        // Decoding runs outside the lock, so other threads can queue and dequeue meanwhile.
        if (inputBuffer.isEndOfStream()) {
            // End of stream skips decode(); the output carries only the flag.
            outputBuffer.addFlag(Buffer.FLAG_END_OF_STREAM);
        } else {
            if (inputBuffer.isDecodeOnly()) {
                // A decode-only input is still decoded, but its output is later dropped and only
                // counted.
                outputBuffer.addFlag(Buffer.FLAG_DECODE_ONLY);
            }
            exception = decode(inputBuffer, outputBuffer, resetDecoder);
            // The decode thread ends here. The stored error is thrown by the next
            // dequeueInputBuffer(), queueInputBuffer(I) or dequeueOutputBuffer().
            if (exception != null) {
                synchronized (lock) {
                    return false;
                }
            }
        }

        synchronized (lock) {
            // A flush during decoding discards this result.
            if (!flushed) {
                if (!outputBuffer.isDecodeOnly()) {
                    // Example: two decode-only outputs raise the count to 2; the next normal
                    // output carries 2, and the count goes back to 0.
                    outputBuffer.skippedOutputBufferCount = skippedOutputBufferCount;
                    skippedOutputBufferCount = 0;
                    queuedOutputBuffers.addLast(outputBuffer);
                } else {
                    skippedOutputBufferCount++;
                    releaseOutputBufferInternal(outputBuffer);
                }
            } else {
                // This returns the output that flush() could not reach because it was being
                // decoded.
                releaseOutputBufferInternal(outputBuffer);
            }
            // The input returns to the free stack in every case, which frees a slot for the
            // caller.
            releaseInputBufferInternal(inputBuffer);
        }

        return true;
    }

    /**
     * Work exists only with at least one queued input and one free output.
     */
    private boolean canDecodeBuffer() {
        return !queuedInputBuffers.isEmpty() && availableOutputBufferCount > 0;
    }
}
