/* Stand-in for MVPArms (com.jess.arms), not served: Preconditions. */
package com.jess.arms.utils;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** With a message template. */
    public static <T> T checkNotNull(T reference, String template, Object... args) {
        if (reference == null) {
            // String.format here can throw on a bad template, where MVPArms fills %s leniently.
            throw new NullPointerException(String.format(template, args));
        }
        return reference;
    }

    /** With a message template. */
    public static void checkState(boolean expression, String template, Object... args) {
        if (!expression) {
            throw new IllegalStateException(String.format(template, args));
        }
    }
}
