package cyvato.caipuzuofa2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import app.network.ListHolder;

/**
 * The app's one player: plays the items of ListHolder.items (an item's audio address is its imgurl)
 * with a MediaPlayer. Positions and durations are in ms. The list screen calls it from a worker
 * thread, hence synchronized.
 */
public class SPlayService implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public static final int MODE_LIST = 0, MODE_REPEAT_ONE = 1;
    /**
     * Created on first get() and kept for the life of the process.
     */
    static SPlayService instance;
    public int currentIndex;
    public int playMode = MODE_LIST;
    /** Told of every change of track or state, on the main thread. */
    public Runnable listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared, started;

    public static synchronized SPlayService get() {
        if (instance == null) instance = new SPlayService();
        return instance;
    }

    public synchronized void playAt(int index) {
        // The index is stored before the range check, so play() can later wrap it back to 0.
        currentIndex = index;
        if (index < 0 || index >= ListHolder.items.size()) return;
        // The previous player is released before it is replaced.
        if (player != null) player.release();
        prepared = false;
        // started is the wish to play. onPrepared starts only if it is still set, so a pause
        // during preparation holds.
        started = true;
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        // a failed item stops there (without this, MediaPlayer would report it as completed)
        player.setOnErrorListener((mp, what, extra) -> true);
        try {
            player.setDataSource(ListHolder.items.get(index).getImgurl());
            player.prepareAsync();
        } catch (Exception e) {
            // A bad address leaves the item unprepared and not started; the listener is still
            // told.
            started = false;
        }
        changed();
    }

    @Override
    public synchronized void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (started) mp.start();
        changed();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Not synchronized itself; playAt and next take the lock.
        if (playMode == MODE_REPEAT_ONE) playAt(currentIndex);
        else next();
    }

    /** Resumes, or starts the current item; gives the index it plays, or -1 with nothing to play. */
    public synchronized int play() {
        if (ListHolder.items.isEmpty()) return -1;
        // The list may have shrunk since the last play; start again from the first item.
        if (currentIndex >= ListHolder.items.size()) currentIndex = 0;
        if (player == null) {
            playAt(currentIndex);
        } else {
            started = true;
            if (prepared) player.start();
            changed();
        }
        return currentIndex;
    }

    public synchronized void pause() {
        started = false;
        // Before preparation only the flag clears, which keeps onPrepared from starting the item.
        if (prepared && player.isPlaying()) player.pause();
        changed();
    }

    public synchronized boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void next() {
        // Wraps around: with 5 items, index 4 goes to 0.
        if (!ListHolder.items.isEmpty()) playAt((currentIndex + 1) % ListHolder.items.size());
    }

    public void previous() {
        int count = ListHolder.items.size();
        // Adding count keeps the result non-negative: index 0 of 5 gives (0 - 1 + 5) % 5 = 4.
        if (count > 0) playAt((currentIndex - 1 + count) % count);
    }

    public synchronized void seekTo(int ms) {
        if (prepared) player.seekTo(ms);
    }

    public synchronized int getDuration() {
        // 0 until prepared, so callers never query an unprepared MediaPlayer.
        return prepared ? player.getDuration() : 0;
    }

    public synchronized int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    private void changed() {
        // Checked again on the main thread, since the listener may be cleared between post and
        // run.
        if (listener != null) handler.post(() -> { if (listener != null) listener.run(); });
    }
}
