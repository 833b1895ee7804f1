/*
 * Lists every FontType value in a plain list, then returns the tapped one as the "font" extra with
 * RESULT_OK and closes.
 */
package cyvato.caipuzuofa2.ui.font;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import app.data.enums.FontType;
import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.base.BaseActivity;
import cyvato.caipuzuofa2.databinding.ActivityFontsBinding;

/**
 * Lists the reader's fonts; a tap returns the chosen one as extra "font".
 */
public class FontsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFontsBinding binding = ActivityFontsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.title.tvTitle.setText(R.string.font);
        binding.title.llBack.setOnClickListener(v -> finish());
        // The ArrayAdapter shows each enum constant's toString, and list positions follow the
        // order of values(), which the click lookup relies on.
        binding.lvFonts.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, FontType.values()));
        binding.lvFonts.setOnItemClickListener((parent, view, position, id) -> {
            // For example, a tap on row 2 returns values()[2]; putExtra stores the enum as a
            // Serializable.
            setResult(RESULT_OK, new Intent().putExtra("font", FontType.values()[position]));
            finish();
        });
    }
}
