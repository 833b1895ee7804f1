/*
 * Runs a search screen: the button trims the field's text, refuses empty input with a toast, hides
 * the keyboard, stores the text in keywords and swaps in a fresh SSearchFragment, which lists the
 * hits for keywords[0].
 */
package cyvato.caipuzuofa2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.network.KeyboardUtil;
import cyvato.caipuzuofa2.fragment.lazyloadfragment.SSearchFragment;

/**
 * A search field and button; SSearchFragment lists the hits for keywords[0].
 */
public class SSearchActivity extends SBaseActivity {
    public String[] keywords;
    public EditText searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_search);
        searchText = (EditText) findViewById(R.id.search_text);
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    public void search() {
        String text = searchText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "请输入要搜索的菜名", Toast.LENGTH_SHORT).show();
            return;
        }
        KeyboardUtil.hideKeyboard(searchText, this);
        // Set before the fragment is committed, since the new fragment's query is keywords[0].
        keywords = new String[]{text};
        SSearchFragment fragment = new SSearchFragment();
        // Marks the page visible so it loads at once; replace drops the previous search's
        // fragment, so each search shows only its own results.
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction().replace(R.id.search_content, fragment).commit();
    }
}
