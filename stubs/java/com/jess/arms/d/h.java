/* Stand-in for MVPArms (com.jess.arms), not served: Preconditions. */
package com.jess.arms.d;

public final class h {
    private h() {
    }

    /** checkNotNull */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** checkNotNull with a message template */
    public static <T> T a(T reference, String template, Object... args) {
        if (reference == null) {
            throw new NullPointerException(String.format(template, args));
        }
        return reference;
    }

    /** checkState with a message template */
    public static void a(boolean expression, String template, Object... args) {
        if (!expression) {
            throw new IllegalStateException(String.format(template, args));
        }
    }
}
