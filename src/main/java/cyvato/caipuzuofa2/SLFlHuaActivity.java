package cyvato.caipuzuofa2;

import android.os.Bundle;
import android.widget.TextView;

import cyvato.caipuzuofa2.fragment.lazyloadfragment.SLFlHuaFragment;

/**
 * The recipes of one category (extra "fenleitext"), listed by SLFlHuaFragment.
 */
public class SLFlHuaActivity extends SBaseActivity {
    public String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_flhua);
        // Null when the extra is missing; the title then shows empty, since a TextView treats null
        // text as empty.
        category = getIntent().getStringExtra("fenleitext");
        ((TextView) findViewById(R.id.flhua_title)).setText(category);
        SLFlHuaFragment fragment = new SLFlHuaFragment();
        // The only page of this screen is always shown, so it loads as soon as its view exists.
        fragment.setUserVisibleHint(true);
        // A fresh fragment is added into flhua_content on each create.
        getSupportFragmentManager().beginTransaction().add(R.id.flhua_content, fragment).commit();
    }
}
