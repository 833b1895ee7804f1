/*
 * Shows the shared play service on screen. onStart registers this screen through SBaseActivity and
 * redraws at once, and updateControls starts a progress loop that reposts itself while playing.
 * onStop undoes both, so no updates run while the screen is hidden. The buttons and the seek bar
 * forward to the service, and the mode button also redraws at once.
 */
package cyvato.caipuzuofa2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.network.ListHolder;
import app.network.TimeFormatter;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cyvato.caipuzuofa2.circle.rotatecircleimageview;

/**
 * The full player: the current item and its time, a seek bar, play/pause, previous, next and the
 * play mode (the list in order or the current item again), all on the play service.
 */
public class SAudioPlayerActivity extends SBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public ImageView mVisualEffect;
    public TextView mArtist;
    public TextView mPlayTime;
    public SeekBar mAudio;
    public Button mPlayMode;
    public Button mPre;
    public Button mPlay;
    public Button mNext;
    public rotatecircleimageview mrotateImageView;
    public Unbinder unbinder;
    public Handler handler = new Handler();
    /**
     * One Runnable is kept in a field so that removeCallbacks can find and cancel the same
     * instance that postDelayed queued.
     */
    public Runnable progressTask = this::updateProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_audio_player);
        unbinder = ButterKnife.bind(this);
        mPlayMode.setOnClickListener(this);
        mPre.setOnClickListener(this);
        mPlay.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mAudio.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onControlsStart();
    }

    @Override
    protected void onStop() {
        // Detaching the listener before cancelling the loop keeps a late service change from
        // restarting the loop after it is removed.
        onControlsStop();
        handler.removeCallbacks(progressTask);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void updateControls() {
        // Set before the empty check, so the mode label is right even with no items.
        mPlayMode.setText(playService.playMode == SPlayService.MODE_REPEAT_ONE ? "单曲循环" : "顺序播放");
        // With no items, get(currentIndex) would throw, so the rest is skipped and the button and
        // the bar keep their old state.
        if (ListHolder.items.isEmpty()) return;
        mArtist.setText(ListHolder.items.get(playService.currentIndex).getContent());
        boolean playing = playService.isPlaying();
        mPlay.setBackgroundResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (playing) mrotateImageView.startRotation();
        else mrotateImageView.stopRotation();
        // Max and progress are both in the service's duration units, so the thumb sits at
        // position/duration along the bar.
        mAudio.setMax(playService.getDuration());
        updateProgress();
    }

    // shows the time every 300 ms while playing
    public void updateProgress() {
        // Cancelling first keeps at most one pending task; otherwise each call would start another
        // 300 ms loop.
        handler.removeCallbacks(progressTask);
        mPlayTime.setText(TimeFormatter.formatDuration(playService.getCurrentPosition()) + "/" + TimeFormatter.formatDuration(playService.getDuration()));
        mAudio.setProgress(playService.getCurrentPosition());
        if (playService.isPlaying()) handler.postDelayed(progressTask, 300);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play:
                if (playService.isPlaying()) playService.pause();
                else playService.play();
                break;
            case R.id.pre:
                playService.previous();
                break;
            case R.id.next:
                playService.next();
                break;
            case R.id.play_mode:
                // Flips between the two modes; any other value becomes MODE_LIST.
                playService.playMode = playService.playMode == SPlayService.MODE_LIST ? SPlayService.MODE_REPEAT_ONE : SPlayService.MODE_LIST;
                updateControls();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only on release, with the progress already in duration units.
        playService.seekTo(seekBar.getProgress());
    }
}
