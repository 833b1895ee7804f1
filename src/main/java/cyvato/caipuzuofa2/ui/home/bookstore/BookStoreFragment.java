package cyvato.caipuzuofa2.ui.home.bookstore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cyvato.caipuzuofa2.databinding.FragmentBookStoreBinding;

public class BookStoreFragment extends Fragment {

    public FragmentBookStoreBinding binding;
    public BookStorePresenter presenter;

    public BookStoreFragment(){
        presenter = new BookStorePresenter(this);
    }


    public FragmentBookStoreBinding getBinding(){
        return binding;
    }

    public RecyclerView getBookRecyclerView(){
        return binding.rvBookList;
    };
    public RecyclerView getTypeRecyclerView(){
        return binding.rvTypeList;
    }
    public SmartRefreshLayout getRefreshLayout(){
        return binding.srlBookList;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist before initData, which reaches views through it.
        binding = FragmentBookStoreBinding.inflate(inflater, container, false);
        presenter.enableCallbacks();
        // Categories start loading with every new view.
        presenter.initData();
        return binding.getRoot();
    }
}
