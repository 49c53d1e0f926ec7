/*
 * Subclasses SimpleDecoder with a decoder that upper-cases UTF-8 text and records the thread it
 * ran on. Input buffers are taken from the decoder, filled and queued back. Output is polled,
 * because decoding runs on the decoder's own thread. The test checks the order of results, that
 * decoding runs off the caller's thread, that flush drops queued input, that a decode error comes
 * back out of a later dequeue, and finally release.
 */
package com.google.android.exoplayer2.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** A caller's subclass of the threaded decoder base decodes queued input on its own thread. */
public class DecoderTest {

    static class Text extends OutputBuffer {
        String value;
        String thread;
    }

    /** Upper-cases the bytes of each input. */
    static class UpperCaseDecoder extends SimpleDecoder<DecoderInputBuffer, Text, IllegalStateException> {
        UpperCaseDecoder() {
            // The array lengths set the pool sizes: two input buffers and two output buffers.
            super(new DecoderInputBuffer[2], new Text[2]);
        }

        @Override
        protected DecoderInputBuffer createInputBuffer() {
            return new DecoderInputBuffer();
        }

        @Override
        protected Text createOutputBuffer() {
            return new Text();
        }

        @Override
        protected IllegalStateException decode(DecoderInputBuffer input, Text output, boolean reset) {
            // The text length is the buffer's position, because data is read without a flip. For
            // "fail" an exception is returned instead of output, and SimpleDecoder throws it from
            // a later dequeue call.
            if ("fail".equals(new String(input.data.array(), 0, input.data.position(), StandardCharsets.UTF_8))) {
                return new IllegalStateException("cannot decode");
            }
            output.value = new String(input.data.array(), 0, input.data.position(), StandardCharsets.UTF_8).toUpperCase();
            output.thread = Thread.currentThread().getName();
            return null;
        }
    }

    private static void queue(UpperCaseDecoder decoder, String text) {
        DecoderInputBuffer input = decoder.dequeueInputBuffer();
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Grows data to fit the bytes. After put, the position equals the byte count, which decode
        // reads as the length.
        input.ensureSpaceForWrite(bytes.length);
        input.data.put(bytes);
        decoder.queueInputBuffer(input);
    }

    private static Text next(UpperCaseDecoder decoder) throws InterruptedException {
        // Polls up to 200 times at 5 ms, about one second in all. A stored decode error is thrown
        // by dequeueOutputBuffer and leaves this loop unchanged.
        for (int i = 0; i < 200; i++) {
            Text output = decoder.dequeueOutputBuffer();
            if (output != null) {
                return output;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("no output");
    }

    @Test
    public void decodesInOrderOnItsThreadFlushesAndReleases() throws Exception {
        UpperCaseDecoder decoder = new UpperCaseDecoder();
        queue(decoder, "ab");
        queue(decoder, "cd");
        Text first = next(decoder);
        assertEquals("AB", first.value);
        assertTrue(!first.thread.equals(Thread.currentThread().getName()));
        // Returns the first output to the pool of two.
        decoder.releaseOutputBuffer(first);
        assertEquals("CD", next(decoder).value);

        queue(decoder, "gone");
        // flush drops "gone" whether it was decoded or not. The 50 ms sleep gives the decoder
        // thread time to emit anything it would, so the null that follows shows nothing got
        // through.
        decoder.flush();
        Thread.sleep(50);
        assertNull(decoder.dequeueOutputBuffer());
        queue(decoder, "fail");
        try {
            next(decoder);
            throw new AssertionError("the decode error was not thrown");
        } catch (IllegalStateException expected) {
            assertEquals("cannot decode", expected.getMessage());
        }
        decoder.release();
    }
}
