package androidx.activity;

/**
 * Static helpers.
 */
public final class h_2 {
    public static StringBuilder m(String a, int i, String b) {
        StringBuilder builder = new StringBuilder();
        builder.append(a);
        builder.append(i);
        builder.append(b);
        return builder;
    }

    public static void p(Object x) {
    }
}
