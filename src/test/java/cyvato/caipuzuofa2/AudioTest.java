/*
 * Exercises the audio list screen and its players under Robolectric. open builds
 * SBendStoreActivity on the locally loaded items and gives each item's source a length of LENGTH.
 * tap lays out the RecyclerView and clicks a row until the service plays it. The tests then check
 * the play service, the mini player fragment and SAudioPlayerActivity against each other. setUp
 * clears the static SPlayService.instance and ListHolder.items so one test's playback does not
 * carry into the next. Time moves by idling the main looper for set durations, and
 * TestBackend.await polls for conditions reached on other threads.
 */
package cyvato.caipuzuofa2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import app.audiobook.Audiobook;
import app.core.RecipeLoader;
import app.network.ListHolder;
import cyvato.caipuzuofa2.fragment.SQuickControlsFragment;
import cyvato.caipuzuofa2.fragment.lazyloadfragment.SBendStroeFragment;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    /**
     * 65,000 ms, which the mini player shows as 01:05.
     */
    static final int LENGTH = 65_000;
    SBendStoreActivity activity;
    SBendStroeFragment list;
    SQuickControlsFragment controls;
    ActivityController<SBendStoreActivity> controller;

    @Before
    public void setUp() {
        SPlayService.instance = null;
        ListHolder.items.clear();
    }

    /** Opens SBendStoreActivity as Android would, on the local list's packed data; each audio lasts LENGTH. */
    void open() {
        // Each item's imgurl is its audio source. Media info registered here lets
        // ShadowMediaPlayer prepare that source with this duration.
        for (Audiobook a : new RecipeLoader(RuntimeEnvironment.getApplication()).loadPage(0, 100)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a.getImgurl()), new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        }
        controller = Robolectric.buildActivity(SBendStoreActivity.class).setup();
        activity = controller.get();
        // Picks the list fragment and the controls fragment by type from the fragments the
        // activity has attached.
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SBendStroeFragment) list = (SBendStroeFragment) f;
            if (f instanceof SQuickControlsFragment) controls = (SQuickControlsFragment) f;
        }
        // Idling 600 ms lets delayed main-thread work from setup run before tests read the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Taps row i of the list (as laid out by the RecyclerView) and waits until it plays. */
    void tap(int i) {
        // Measuring and a 480x4000 layout make the RecyclerView create view holders, so
        // findViewHolderForAdapterPosition finds row i.
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 480, 4000);
        list.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
        // Both conditions must hold, so a service still playing another index does not end the
        // wait.
        TestBackend.await(() -> activity.playService.isPlaying() && activity.playService.currentIndex == i);
    }

    String title(int i) {
        return list.items.get(i).getContent();
    }

    static int image(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingALocalItemPlaysItWithTheListAsPlaylist() {
        open();
        assertEquals(10, list.items.size());
        tap(1);
        // The listed items become the playlist, so currentIndex maps back to the tapped row.
        assertEquals(10, ListHolder.items.size());
        assertEquals(title(1), ListHolder.items.get(activity.playService.currentIndex).getContent());
        assertEquals(LENGTH, activity.playService.getDuration());
        // The index is also stored under "playpos". The -1 default would mean nothing was stored.
        assertEquals(1, SApplicationController.getSharedPrefs().getInt("playpos", -1));
        // the mini player shows the new track at once
        assertEquals(title(1), controls.titleText.getText().toString());
        assertEquals(android.R.drawable.ic_media_pause, image(controls.playButton));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // After 2,500 ms of looper time the position shows as 00:02, whole seconds only, against
        // the 65,000 ms length shown as 01:05.
        assertEquals("00:02/01:05", controls.timeText.getText().toString());
        // each tap hands the listed items to the loader: one row per item stays
        tap(2);
        // The count stays at the 12 entries the local data holds, the same 12 that paging reaches
        // in the paging test, so handing the items over on two taps adds no duplicate rows.
        assertEquals(12, DatabaseUtils.queryNumEntries(list.recipeLoader.db, "recipe"));
    }

    @Test
    public void miniPlayerControlsActOnTheService() {
        open();
        // nothing chosen yet: only the prompt
        controls.playButton.performClick();
        assertEquals("请选择节目哦", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // play() returns -1 while no track has been chosen.
        assertEquals(-1, activity.playService.play());
        tap(0);
        SPlayService service = activity.playService;
        // The first click pauses and the second resumes. Idling runs the posted updates of the
        // button image.
        controls.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, image(controls.playButton));
        controls.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isPlaying());
        assertEquals(android.R.drawable.ic_media_pause, image(controls.playButton));
        // previous wraps from the first item to the last, next from the last to the first
        controls.prevButton.performClick();
        TestBackend.await(() -> service.isPlaying());
        // From index 0, previous wraps to 9, the last of ten.
        assertEquals(9, service.currentIndex);
        assertEquals(title(9), controls.titleText.getText().toString());
        controls.nextButton.performClick();
        TestBackend.await(() -> service.isPlaying());
        assertEquals(0, service.currentIndex);
        controls.nextButton.performClick();
        TestBackend.await(() -> service.isPlaying());
        assertEquals(1, service.currentIndex);
        // a drag of the seek bar seeks the service
        controls.seekBar.setProgress(30_000);
        // The seek is triggered through the listener's stop-tracking callback, called by hand as a
        // finger lift would call it.
        controls.seekListener.onStopTrackingTouch(controls.seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30_000, service.getCurrentPosition());
    }

    @Test
    public void miniPlayerOpensTheFullPlayer() {
        open();
        tap(1);
        controls.playerEntry.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SAudioPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent itself is used to build the full player.
        SAudioPlayerActivity player = Robolectric.buildActivity(SAudioPlayerActivity.class, intent).setup().get();
        assertEquals(title(1), player.mArtist.getText().toString());
        // The cover rotates while playing and stops on pause.
        assertTrue(player.mrotateImageView.rotating);
        player.mPlay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.playService.isPlaying());
        assertFalse(player.mrotateImageView.rotating);
        player.mNext.performClick();
        TestBackend.await(() -> player.playService.isPlaying());
        // Next from index 1 plays index 2.
        assertEquals(title(2), player.mArtist.getText().toString());
        player.mAudio.setProgress(10_000);
        player.onStopTrackingTouch(player.mAudio);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10_000, player.playService.getCurrentPosition());
    }

    @Test
    public void trackEndPlaysNextOrRepeatsInRepeatMode() {
        open();
        tap(0);
        // Built without an intent, it reaches the service that the earlier tap left playing.
        SAudioPlayerActivity player = Robolectric.buildActivity(SAudioPlayerActivity.class).setup().get();
        SPlayService service = player.playService;
        // in order: the end of a track plays the next one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LENGTH + 100));
        TestBackend.await(() -> service.isPlaying());
        assertEquals(1, service.currentIndex);
        player.mPlayMode.performClick();
        // One click on the mode button switches the service to repeat-one.
        assertEquals(SPlayService.MODE_REPEAT_ONE, service.playMode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LENGTH + 100));
        TestBackend.await(() -> service.isPlaying());
        assertEquals(1, service.currentIndex);
        // After another full length the index is still 1, and a position below LENGTH shows the
        // track started again.
        assertTrue(service.getCurrentPosition() < LENGTH);
    }

    @Test
    public void localListPagesOfTenUpToAnEmptyPage_aPullListsTheFirstPageOnce() {
        open();
        List<Audiobook> items = list.items;
        // Two pulls to refresh must still leave only the first page of ten, not twenty rows.
        for (int pull = 0; pull < 2; pull++) {
            list.recyclerView.refresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        assertEquals(10, items.size());
        list.onLoadMore();
        // The second page adds the remaining two of 12. The next load finds an empty page, adds
        // nothing, and the footer shows the end text.
        assertEquals(12, items.size());
        for (int i = 0; i < 12; i++) {
            // Names run from 1 to 12 across both pages, so pages are appended in order.
            assertEquals("厨房小课堂 第" + (i + 1) + "集", items.get(i).getName());
        }
        list.onLoadMore();
        assertEquals(12, items.size());
        assertEquals("加载完成", list.footerView.getText().toString());
    }

    @Test
    public void theMiniPlayerProgressLoopStopsWithTheScreenAndRestartsWithIt() {
        open();
        tap(1);
        controller.stop();
        // Message what=1 drives the mini player's progress loop. Stopping the activity removes it
        // and restarting posts it again.
        assertFalse(controls.progressHandler.hasMessages(1));
        controller.restart();
        assertTrue(controls.progressHandler.hasMessages(1));
    }

    @Test
    public void aNewCoverIsDrawnInBothPlayers() {
        open();
        tap(1);
        SAudioPlayerActivity player = Robolectric.buildActivity(SAudioPlayerActivity.class).setup().get();
        // The scaled bitmaps from before the change are kept to compare object identity.
        Bitmap mini = controls.albumImage.scaledBitmap, full = player.mrotateImageView.scaledBitmap;
        Bitmap cover = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        controls.albumImage.setrotebitmap(cover);
        player.mrotateImageView.setrotebitmap(cover);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // assertNotSame only checks that a new scaled bitmap object replaced the old one, not its
        // pixels.
        assertNotSame(mini, controls.albumImage.scaledBitmap);
        assertNotSame(full, player.mrotateImageView.scaledBitmap);
    }
}
