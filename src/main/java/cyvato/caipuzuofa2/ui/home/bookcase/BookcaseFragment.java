package cyvato.caipuzuofa2.ui.home.bookcase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cyvato.caipuzuofa2.custom.DragSortGridView;
import cyvato.caipuzuofa2.databinding.FragmentBookcaseBinding;

public class BookcaseFragment extends Fragment {
    public FragmentBookcaseBinding binding;
    public BookcasePresenter presenter;


    /**
     * These getters read the current binding, so they only work between onCreateView and
     * onDestroyView.
     */
    public DragSortGridView getGridView(){
        return binding.gvBook;
    }

    public LinearLayout getEmptyLayout(){
        return binding.llNoDataTips;
    }

    public SmartRefreshLayout getRefreshLayout(){
        return binding.srlContent;
    }
    public BookcaseFragment(){
        // The presenter is built with the fragment, before it is attached to a host.
        presenter = new BookcasePresenter(this);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
       binding = FragmentBookcaseBinding.inflate(inflater,container,false);

       // Callbacks are enabled only once the binding exists, because the presenter's start and
       // resume steps reach views through it.
       presenter.enableCallbacks();
       return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped here, so the getters above fail until the next onCreateView.
        binding = null;
    }
}
