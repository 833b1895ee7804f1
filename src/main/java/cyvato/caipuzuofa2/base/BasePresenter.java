/*
 * Base presenter that registers itself with a Lifecycle when constructed and passes each lifecycle
 * event to an empty handle hook that subclasses override. Events reach the hooks only after
 * enableCallbacks has set the enabled flag; events before that are dropped, and nothing here
 * clears the flag again.
 */
package cyvato.caipuzuofa2.base;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public abstract class BasePresenter implements LifecycleObserver {
    public Lifecycle lifecycle;
    public boolean enabled;

    /**
     * ctx is unused. Events the Lifecycle replays to bring this new observer up to the current
     * state arrive while enabled is still false, so they are dropped.
     */
    public BasePresenter(Context ctx, Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    public void enableCallbacks() {
        this.enabled = true;
        // Enabling runs no hook itself; only events that arrive after this call reach the handle
        // methods.
        if (!this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        if (this.enabled) {
            handleCreate();
        }
    }

    public void handleCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (this.enabled) {
            handleStart();
        }
    }

    public void handleStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (this.enabled) {
            handleResume();
        }
    }

    public void handleResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (this.enabled) {
            handlePause();
        }
    }

    public void handlePause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (this.enabled) {
            handleStop();
        }
    }

    public void handleStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (this.enabled) {
            handleDestroy();
        }
    }

    public void handleDestroy() {
    }
}
