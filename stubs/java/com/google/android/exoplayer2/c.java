/* Stand-in for ExoPlayer (com.google.android.exoplayer2), not served at this version: its assertions. */
package com.google.android.exoplayer2;

public final class c {
    private c() {
    }

    /** Assertions. */
    public static final class a_2 {
        private a_2() {
        }

        /** checkArgument */
        public static void a(boolean expression) {
            if (!expression) {
                throw new IllegalArgumentException();
            }
        }

        /** checkState */
        public static void b(boolean expression) {
            if (!expression) {
                throw new IllegalStateException();
            }
        }
    }
}
