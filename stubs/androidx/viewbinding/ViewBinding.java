package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx.viewbinding.ViewBinding: the type of every generated view binding. */
public interface ViewBinding {
    View getRoot();
}
