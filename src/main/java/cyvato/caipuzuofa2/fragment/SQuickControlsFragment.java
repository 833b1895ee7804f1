/*
 * Runs a mini player bar that shows the current title, the elapsed and total time and a seek bar,
 * and passes next, play/pause, previous and seek actions to the host activity's playService.
 * Playback state lives in that service, and the fragment only reads it; refreshPlayState copies it
 * into the views when the view is built and whenever the fragment starts. While the service is
 * playing, updateProgress re-posts message 1 to progressHandler every 300 ms to advance the time
 * text and seek bar. onStop cancels that loop, and so does a refresh that finds the service not
 * playing.
 */
package cyvato.caipuzuofa2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.network.ListHolder;
import app.network.NetworkUtil;
import app.network.TimeFormatter;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SBaseActivity;
import cyvato.caipuzuofa2.SAudioPlayerActivity;
import cyvato.caipuzuofa2.circle.FocusTextView;
import cyvato.caipuzuofa2.circle.subrotatecircleimageview;

public class SQuickControlsFragment extends Fragment implements View.OnClickListener {
    public ImageView nextButton;
    public ImageView playButton;
    public ImageView prevButton;
    public RelativeLayout playerEntry;
    public TextView timeText;
    public FocusTextView titleText;
    public SeekBar seekBar;
    public subrotatecircleimageview albumImage;
    /**
     * Host activity, cast in onAttach; playback goes through its playService field, which can be
     * null, so the code checks it before each service call.
     */
    public SBaseActivity baseActivity;
    /**
     * True between onPause and onResume.
     */
    public boolean paused;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not an SBaseActivity.
        baseActivity = (SBaseActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance and its fields across configuration changes; the views are
        // still inflated again in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.s_fragment_controls_s, viewGroup, false);
        timeText = (TextView) view.findViewById(R.id.time_current);
        albumImage = (subrotatecircleimageview) view.findViewById(R.id.album_image);
        nextButton = (ImageView) view.findViewById(R.id.button_next);
        playButton = (ImageView) view.findViewById(R.id.button_play);
        prevButton = (ImageView) view.findViewById(R.id.button_prev);
        titleText = (FocusTextView) view.findViewById(R.id.music_title);
        playerEntry = (RelativeLayout) view.findViewById(R.id.player);
        seekBar = (SeekBar) view.findViewById(R.id.progress);
        // Only onStopTrackingTouch acts, so a seek is sent once, when the thumb is released, not
        // on every drag step.
        seekBar.setOnSeekBarChangeListener(seekListener);
        nextButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        playerEntry.setOnClickListener(this);
        // Must come after every findViewById above, because refreshPlayState touches albumImage,
        // seekBar, timeText and titleText.
        refreshPlayState();
        return view;
    }

    public static SQuickControlsFragment newInstance() {
        return new SQuickControlsFragment();
    }

    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
            // The seek bar max is set from getDuration, so progress is in the service's own
            // position units and goes to seekTo unchanged; for example, with max 180000 and the
            // thumb at the midpoint, this calls seekTo(90000).
            int progress = seekBar.getProgress();
            if (SQuickControlsFragment.this.baseActivity.playService != null) {
                SQuickControlsFragment.this.baseActivity.playService.seekTo(progress);
            }
        }
    };

    @Override
    public void onClick(final View view) {
        // The network check runs before the switch, so every button, including the one that opens
        // the full player, does nothing without a connection.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty ListHolder.items shows a toast instead of acting on any button.
        if (!ListHolder.items.isEmpty()) {
            switch (view.getId()) {
                // An unrecognised view id falls here and does nothing.
                default:
                    return;
                case R.id.button_next:
                    if (this.baseActivity.playService != null) {
                        this.baseActivity.playService.next();
                        return;
                    }
                    return;
                case R.id.button_play:
                    if (this.baseActivity.playService != null) {
                        // Works as a toggle: while playing it pauses and shows the play icon;
                        // otherwise it calls play() and lets playItem choose the icon from the new
                        // state.
                        if (this.baseActivity.playService.isPlaying()) {
                            this.baseActivity.playService.pause();
                            this.playButton.setImageResource(android.R.drawable.ic_media_play);
                            this.albumImage.stopRotation();
                            return;
                        }
                        // The value returned by play() is used as the track index; playItem
                        // ignores a negative value, so in that case only the rotation starts.
                        this.playItem(this.baseActivity.playService.play());
                        this.albumImage.startRotation();
                        return;
                    } else {
                        return;
                    }
                case R.id.button_prev:
                    if (this.baseActivity.playService != null) {
                        this.baseActivity.playService.previous();
                        return;
                    }
                    return;
                case R.id.player:
                    // Opens the full player screen without needing playService.
                    this.startActivity(new Intent(this.baseActivity, SAudioPlayerActivity.class));
                    return;
            }
        } else {
            Toast.makeText(this.baseActivity, "请选择节目哦", Toast.LENGTH_SHORT).show();
        }
    }

    public void playItem(final int index) {
        // Does nothing when the list is empty or the index is negative.
        if (!ListHolder.items.isEmpty() && index >= 0) {
            if (this.baseActivity.playService != null) {
                // The seek bar max must match the service's duration so that progress values and
                // seekTo positions line up.
                this.seekBar.setMax(this.baseActivity.playService.getDuration());
            }
            this.onTrackSelected(index);
            if (this.baseActivity.playService != null) {
                if (this.baseActivity.playService.isPlaying()) {
                    this.playButton.setImageResource(android.R.drawable.ic_media_pause);
                } else {
                    this.playButton.setImageResource(android.R.drawable.ic_media_play);
                }
            }
            // Starts the 300 ms progress loop if the service is now playing, and refreshes the
            // title.
            this.refreshPlayState();
        }
    }

    public final void onTrackSelected(int playIndex) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // onControlsStart is called only when the host class name contains this string, while
        // onStop calls onControlsStop on every host.
        if (getActivity().getClass().getName().contains("SFirstImplementionsActivity")) {
            baseActivity.onControlsStart();
        }
        // Restarts the progress loop that onStop cancelled, if the service is still playing.
        refreshPlayState();
    }

    @Override
    public void onStop() {
        super.onStop();
        baseActivity.onControlsStop();
        // Cancels any pending message 1 so that no progress update runs while the fragment is
        // stopped.
        stopProgressUpdates();
    }

    // Message 1 triggers a progress refresh, which re-posts itself while playing
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1)
                updateProgress();
            super.handleMessage(msg);
        }
    };

    public void stopProgressUpdates() {
        // Removes only queued messages with what == 1, which is the only message this handler acts
        // on.
        progressHandler.removeMessages(1);
    }

    public void updateTitle() {
        // Assumes the service's currentIndex is a valid position in ListHolder.items.
        if (ListHolder.items.size() > 0 && baseActivity.playService != null)
            titleText.setText(ListHolder.items.get(baseActivity.playService.currentIndex).getContent());
    }

    /**
     * Cancels and then re-posts itself every 300 ms while playService exists. The loop continues
     * until stopProgressUpdates is called, for example by refreshPlayState when playback is not
     * running, or by onStop.
     */
    public void updateProgress() {
        // Removing any pending message first means a call made while the loop is already running
        // still leaves only one queued update.
        stopProgressUpdates();
        if (baseActivity.playService != null) {
            // Shows position and duration as "elapsed/total", each formatted by
            // TimeFormatter.formatDuration.
            timeText.setText(TimeFormatter.formatDuration(baseActivity.playService.getCurrentPosition()) + "/" + TimeFormatter.formatDuration(baseActivity.playService.getDuration()));
            seekBar.setProgress(baseActivity.playService.getCurrentPosition());
            progressHandler.sendEmptyMessageDelayed(1, 300L);
        }
    }

    public void refreshPlayState() {
        if (baseActivity.playService != null) {
            // When the service exists but is not playing, only the progress loop stops; the button
            // icon and the rotation are left as they are.
            if (baseActivity.playService.isPlaying()) {
                albumImage.startRotation();
                seekBar.setMax(baseActivity.playService.getDuration());
                updateProgress();
            } else {
                stopProgressUpdates();
            }
        }
        // Runs even without a service; updateTitle does its own checks.
        updateTitle();
    }
}
