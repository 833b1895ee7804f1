/*
 * Shows a vertical list of category rows. The activity binds its RecyclerView, registers a
 * callback on a NetworkDataLoader, and then asks the loader for the first category's items. When
 * that list arrives, a SRvAdapter is built from it and the category array and attached to the
 * view; the load-more and failure callbacks do nothing.
 */
package cyvato.caipuzuofa2.recyclenestdemo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.audiobook.Audiobook;
import app.network.NetworkDataLoader;

import java.util.List;

import cyvato.caipuzuofa2.R;

public class SMainActivity extends AppCompatActivity {

	public SRvAdapter adapter;
	public NetworkDataLoader loader;

	/**
	 * Each entry becomes one outer row, and index 0 also names the category of the first request.
	 */
	public String [] categories = {"故事","情感","知识","童谣","心理","小说","旅游","评书","文化"};

	@BindView(R.id.c_RecyclerView)
	public RecyclerView recyclerView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rv_main);
		ButterKnife.bind(this);


		loader = new NetworkDataLoader(this);

		// The callback is set before setupRecyclerView calls loadList, so the loader already has
		// its listener when the request starts.
		loader.setCallback(new NetworkDataLoader.ListCallback() {
			@Override
			public void onListLoaded(List<Audiobook> list) {
				// A fresh adapter replaces any earlier one each time a list is reported.
				adapter  = new SRvAdapter(SMainActivity.this , list , categories);
				recyclerView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onMoreLoaded(List<Audiobook> list) {

			}

			@Override
			public void onLoadFailed() {

			}
		});

		setupRecyclerView();
	}

	public final void setupRecyclerView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);

		recyclerView.setFocusableInTouchMode(false);

		// List type "2" asks for the items of one category; "0" is the starting offset.
		loader.loadList("",categories[0],"",LIST_BY_CATEGORY,"0");
	}
	static final String LIST_BY_CATEGORY = "2" ;
}
