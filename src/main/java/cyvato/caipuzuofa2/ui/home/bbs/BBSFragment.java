package cyvato.caipuzuofa2.ui.home.bbs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cyvato.caipuzuofa2.R;

public class BBSFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without being attached; the fragment manager adds the returned view
        // to the container.
        return inflater.inflate(R.layout.fragment_b_b_s, container, false);
    }
}
