package cyvato.caipuzuofa2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cyvato.caipuzuofa2.fragment.SQuickControlsFragment;

/**
 * Base of the app's list screens: holds the load flags its fragments set and gives them the play
 * service, whose changes it hands on to the mini player while the controls are started.
 */
public class SBaseActivity extends AppCompatActivity {
    public SPlayService playService;
    public boolean loaded, loading, refreshing, loadingMore;
    /**
     * Kept in a field as one Runnable, so onControlsStop can compare it by identity.
     */
    private final Runnable controlsUpdater = this::updateControls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so fragments restored during super.onCreate already find the
        // service.
        playService = SPlayService.get();
        super.onCreate(savedInstanceState);
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void onControlsStart() {
        // Replaces any other screen's listener: the screen started last gets the updates.
        playService.listener = controlsUpdater;
        updateControls();
    }

    public void onControlsStop() {
        // Clears only its own listener, so a screen started after this one keeps its own.
        if (playService.listener == controlsUpdater) playService.listener = null;
    }

    // shows the service's current track and state in every mini player of this screen
    public void updateControls() {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            // Fragments whose view does not exist yet are skipped.
            if (f instanceof SQuickControlsFragment && f.getView() != null) {
                SQuickControlsFragment controls = (SQuickControlsFragment) f;
                controls.playItem(playService.currentIndex);
                if (!playService.isPlaying()) controls.albumImage.stopRotation();
            }
        }
    }
}
