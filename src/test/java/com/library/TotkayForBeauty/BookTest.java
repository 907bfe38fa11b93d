/*
 * Drives book through the real launcher under Robolectric and checks paging, the page picker,
 * sharing, ads and pinch zoom. Each test reaches book through bookFromLauncher, so the "chap"
 * extra comes from start, not from the test. The click and pick helpers idle the main looper after
 * acting, because the spinner reports its selection after layout and the ad stubs answer loadAd
 * with posted messages. Interstitials are counted from the log lines the InterstitialAd stub
 * writes on show.
 */
package com.library.TotkayForBeauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsSpinner;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.imagezoom.ImageAttacher;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookTest.AndroidSpinner.class)
public class BookTest {

    /**
     * Robolectric's spinner reports each setSelection at once, even of the position it already has, so
     * book's listener would call itself without end; Android reports only a change, after layout.
     */
    @Implements(AbsSpinner.class)
    public static class AndroidSpinner extends ShadowAdapterView {
        /**
         * Robolectric fills this with the spinner the shadow belongs to.
         */
        @RealObject AbsSpinner spinner;

        @Implementation
        protected void setSelection(int position) {
            // Calls AbsSpinner's own setSelection rather than the shadow's, so the platform code
            // decides whether a change is reported; calling spinner.setSelection here would
            // re-enter this method.
            reflector(SpinnerReflector.class, spinner).setSelection(position);
        }
    }

    @ForType(AbsSpinner.class)
    interface SpinnerReflector {
        @Direct
        void setSelection(int position);
    }

    /** Starts the launcher as Android does and returns the book activity it starts, not yet created. */
    private static ActivityController<book> bookFromLauncher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs start through create, start and resume; its onCreate starts book and
        // finishes.
        start launcher = Robolectric.buildActivity(start.class, main).setup().get();
        assertTrue(launcher.isFinishing());
        // Book is built from the very intent start sent, so its extras are start's; the caller
        // decides when to create it.
        return Robolectric.buildActivity(book.class, shadowOf(launcher).getNextStartedActivity());
    }

    private static book openBook() {
        return bookFromLauncher().setup().get();
    }

    private static void click(book activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted, such as ad callbacks, before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(book activity, int position) {
        ((Spinner) activity.findViewById(R.id.spinner1)).setSelection(position);
        // With AndroidSpinner the selection is reported only after layout, which idling lets
        // happen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertPage(book activity, int picture, int position) {
        ImageView page = activity.findViewById(R.id.imageView1);
        // Compares the drawable's source resource id; spinner positions count from 0 and pictures
        // from 1, so position 0 shows cert001.
        assertEquals(picture, shadowOf(page.getDrawable()).getCreatedFromResId());
        assertEquals(position, ((Spinner) activity.findViewById(R.id.spinner1)).getSelectedItemPosition());
    }

    private static int interstitialsShown() {
        // One log line per show() in the InterstitialAd stub.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void launcherOpensBookOnPageOne() {
        ActivityController<book> controller = bookFromLauncher();
        // The default of 0 makes a missing extra fail rather than pass.
        assertEquals(1, controller.getIntent().getIntExtra("chap", 0));
        book activity = controller.setup().get();
        assertPage(activity, R.drawable.cert001, 0);
        // Positions 0 to 106 cover cert001 to cert107.
        assertEquals(107, ((Spinner) activity.findViewById(R.id.spinner1)).getCount());
        assertNull(activity.getActionBar());
    }

    @Test
    public void nextShowsTheFollowingPageAndStopsOnTheLast() {
        book activity = openBook();
        click(activity, R.id.next);
        assertPage(activity, R.drawable.cert002, 1);
        click(activity, R.id.next);
        assertPage(activity, R.drawable.cert003, 2);
        // Position 106 is the last page, so the next click must leave cert107 shown.
        pick(activity, 106);
        click(activity, R.id.next);
        assertPage(activity, R.drawable.cert107, 106);
    }

    @Test
    public void backShowsThePreviousPageAndStopsOnTheFirst() {
        book activity = openBook();
        click(activity, R.id.back);
        assertPage(activity, R.drawable.cert001, 0);
        // Position 5 shows cert006; one back step gives cert005 at position 4.
        pick(activity, 5);
        click(activity, R.id.back);
        assertPage(activity, R.drawable.cert005, 4);
    }

    @Test
    public void pickerShowsThePickedPage() {
        book activity = openBook();
        pick(activity, 39);
        assertPage(activity, R.drawable.cert040, 39);
        // Page #106 once showed page 107's picture.
        pick(activity, 105);
        assertPage(activity, R.drawable.cert106, 105);
    }

    @Test
    public void shareWritesTheShownPageAndOffersIt() throws Exception {
        book activity = openBook();
        click(activity, R.id.share);
        click(activity, R.id.share);
        File saved = new File(Environment.getExternalStorageDirectory(), "pic_jokes/pic_jokes.png");
        assertTrue(saved.length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse("file:///sdcard/pic_jokes/pic_jokes.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A file in the folder's place: the page can't be saved, so nothing is offered.
        File folder = saved.getParentFile();
        // The png is deleted before its folder because File.delete fails on a directory that is
        // not empty; createNewFile then puts a plain file at the folder's path.
        assertTrue(saved.delete() && folder.delete() && folder.createNewFile());
        // Drops the earlier chooser so the null below can only come from the third share.
        shadowOf(activity).clearNextStartedActivities();
        click(activity, R.id.share);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerJoinsRow3OnlyWhenItLoadsBeforeDestroy() {
        LinearLayout row = openBook().findViewById(R.id.Row3);
        // By the end of setup the stub's posted load answer has run and the banner is the row's
        // first child.
        assertTrue(row.getChildAt(0) instanceof AdView);
        // A refresh loads again; the banner stays where it is.
        ((AdView) row.getChildAt(0)).loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        // The second onAdLoaded must not add the banner again, so the row keeps one child.
        assertEquals(1, row.getChildCount());

        // Only create(): the load answer is still queued, and destroy comes before the looper runs
        // it.
        ActivityController<book> controller = bookFromLauncher().create();
        row = controller.get().findViewById(R.id.Row3);
        assertEquals(0, row.getChildCount());
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, row.getChildCount());
    }

    @Test
    public void interstitialFollowsTheCountOfNextAndBackClicks() {
        book activity = openBook();
        pick(activity, 3);
        // Counting next and back clicks: these three backs, 3 to 2 to 1 to 0, make three and show
        // no ad; next and back make five and bring the first ad; five more nexts make ten and the
        // second.
        for (int i = 0; i < 3; i++) {
            click(activity, R.id.back);
        }
        assertEquals(0, interstitialsShown());
        click(activity, R.id.next);
        click(activity, R.id.back);
        assertEquals(1, interstitialsShown());
        for (int i = 0; i < 5; i++) {
            click(activity, R.id.next);
        }
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void pinchZoomsUpToBooksLimitAndTapsArePassedOn() {
        ImageView page = openBook().findViewById(R.id.imageView1);
        ImageAttacher attacher = (ImageAttacher) shadowOf(page).getOnTouchListener();
        float x = page.getWidth() / 2f, y = page.getHeight() / 2f, half = 100;
        touch(page, MotionEvent.ACTION_DOWN, x, y, half);
        touch(page, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, half);
        for (int i = 0; i < 40; i++) {
            // Each move spreads the fingers by 5%; 40 moves make about 1.05^40, roughly 7.04 times
            // the first gap, so only book's limit keeps the scale near 3.5.
            half *= 1.05f;
            touch(page, MotionEvent.ACTION_MOVE, x, y, half);
        }
        touch(page, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, half);
        touch(page, MotionEvent.ACTION_UP, x, y, half);
        float scale = attacher.getScale();
        // The upper bound allows one 5% step past 3.5, plus rounding.
        assertTrue("scale " + scale, scale > 3.5f && scale < 3.5f * 1.05f + 0.01f);

        // A single one-finger tap with no assertion after it, so this part checks only that
        // passing the tap on does not throw.
        touch(page, MotionEvent.ACTION_DOWN, x, y, 0);
        touch(page, MotionEvent.ACTION_UP, x, y, 0);
        // Runs messages delayed up to a second, such as a tap held back while a double tap is
        // still possible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Sends a touch at y: one finger at x - half and, but on DOWN and UP, a second at x + half. */
    private static void touch(View view, int action, float x, float y, float half) {
        // DOWN and UP carry only the first finger; pointer actions and MOVE carry both.
        int fingers = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ? 1 : 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x - half : x + half;
            coords[i].y = y;
        }
        // Down time is 0 for every event; both precisions are 1, and meta state, buttons, device,
        // edge flags, source and flags are 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, fingers, ids, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }
}
