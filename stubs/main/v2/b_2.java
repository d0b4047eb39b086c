// Stand-in for the Play services SDK's availability state: whether Play services was found usable.
package v2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class b_2 {
    public static final AtomicBoolean a = new AtomicBoolean();
}
