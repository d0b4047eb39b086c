/*
 * Exercises RecyclerView internals on the server list and on a carousel, and also tests a small
 * object pool. The scrolling test fills the list with fifty servers and makes the window visible
 * so prefetching can run. It then scrolls one row at a time, inspecting the recycler's cache, its
 * pool and the attached children. This follows one holder from the screen through the cache and
 * pool and back onto the screen. The helpers find holders by adapter position and return null when
 * none matches.
 */
package app.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltefen.proxy.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListInternalsTest {

    static ViewHolder cached(RecyclerView list, int position) {
        for (Object holder : list.mRecycler.cachedViews) {
            if (((ViewHolder) holder).position == position) return (ViewHolder) holder;
        }
        return null;
    }

    static ViewHolder shown(RecyclerView list, int position) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewHolder holder = RecyclerView.getChildViewHolderInt(list.getChildAt(i));
            if (holder.position == position) return holder;
        }
        return null;
    }

    @Test
    public void scrollPrefetchesNextRowAndReusesPooledHolders() throws Exception {
        app.servers.ServerListTest.writeServers(50);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(com.zaltefen.proxy.R.id.server_list);
        // Android's window manager shows the resumed activity's window; Robolectric leaves it hidden.
        ((android.view.ViewRootImpl) activity.getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
        // Advancing 20 ms of main-looper time lets a frame pass, which registers the list with the
        // prefetch scheduler.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        assertTrue(list.prefetchScheduler.views.contains(list));
        int shownRows = list.getChildCount();
        // More than two rows and fewer than fifty means the list overflows, so scrolling must bind
        // new rows.
        assertTrue(shownRows > 2 && shownRows < 50);
        View first = list.getChildAt(0);
        ViewHolder firstHolder = RecyclerView.getChildViewHolderInt(first);
        // Row height is the gap between the tops of the first two children, so each scrollBy below
        // moves exactly one row.
        int rowHeight = list.getChildAt(1).getTop() - first.getTop();

        list.scrollBy(0, rowHeight);
        // The position just past the last attached row is the one prefetch should bind next;
        // before idling, nothing for it is cached.
        int next = RecyclerView.getChildViewHolderInt(list.getChildAt(list.getChildCount() - 1)).position + 1;
        assertNull(cached(list, next));
        // Idling runs the posted prefetch task.
        shadowOf(Looper.getMainLooper()).idle();
        // Bound ahead of need, not yet shown.
        ViewHolder prefetched = cached(list, next);
        assertNotNull(prefetched);
        assertTrue(prefetched.isBound());
        assertNull(shown(list, next));

        list.scrollBy(0, rowHeight);
        // The next scroll attaches that same holder, so no fresh binding was needed.
        assertSame(prefetched, shown(list, next));

        // The first row's holder leaves through the cache into the pool and shows another row.
        boolean pooled = false;
        // Up to twelve one-row scrolls; the loop stops once the first holder has been seen in the
        // pool and is attached again at its new position.
        for (int i = 0; i < 12 && !(pooled && shown(list, firstHolder.position) == firstHolder); i++) {
            list.scrollBy(0, rowHeight);
            shadowOf(Looper.getMainLooper()).idle();
            // Walks the pool's linked list of holders; the pool is null until something has been
            // recycled into it.
            for (HolderLink link = list.mRecycler.pool == null ? null : list.mRecycler.pool.head; link != null; link = link.next) {
                pooled |= link.holder == firstHolder;
            }
        }
        assertTrue(pooled);
        assertSame(firstHolder, shown(list, firstHolder.position));
        // Its new position lies beyond the rows first shown, so the holder was rebound to a
        // different row.
        assertTrue(firstHolder.position > shownRows);
    }

    @Test
    public void carouselDebugDecorationDrawsWithKeylineWidth() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        com.google.android.material.carousel.CarouselLayoutManager carousel =
                new com.google.android.material.carousel.CarouselLayoutManager(0);
        list.setLayoutManager(carousel);
        carousel.setDebuggingEnabled(list, true);
        // Before drawing, the debug paint has stroke width 5; after a draw it equals the keyline
        // width dimension from resources.
        assertEquals(5f, carousel.debugDecoration.paint.getStrokeWidth(), 0f);
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals(activity.getResources().getDimension(com.zaltefen.proxy.R.dimen.m3_carousel_debug_keyline_width),
                carousel.debugDecoration.paint.getStrokeWidth(), 0f);
    }

    @Test
    public void objectPoolKeepsAtMostItsSize() {
        pool.ObjectPool objects = new pool.ObjectPool(2, 1);
        // An empty pool returns null rather than creating an object.
        assertNull(objects.acquire());
        Object a = new Object(), b = new Object(), c = new Object();
        assertTrue(objects.release(a));
        assertSame(a, objects.acquire());
        assertTrue(objects.release(a));
        assertTrue(objects.release(b));
        // With a and b held, the pool is full at two and refuses c; acquire then returns the most
        // recently released object first.
        assertFalse(objects.release(c));
        assertSame(b, objects.acquire());
        assertSame(a, objects.acquire());
        assertNull(objects.acquire());
    }
}
