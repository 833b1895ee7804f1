package cyvato.caipuzuofa2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the recipe detail screen: keeps the activity as its context.
 */
public class MeiSBaseActivity extends AppCompatActivity {
    public Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only here, so context is null until onCreate has run.
        context = this;
    }
}
