/*
 * Introduces the app in a few lines of text, opened from the drawer's Linear_pro. The toolbar's up
 * arrow finishes it and returns to the main screen.
 */
package com.dorririo.rojmel.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorririo.rojmel.R;

import java.util.Objects;

public class IntroActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Must come after setContentView, since the binder searches the window's decor view for
        // R.id.toolbar and throws if it is absent.
        ButterKnife.bind(this);
        initializeToolbar();
    }

    private void initializeToolbar() {
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.intro));
        // requireNonNull fails fast if no action bar is set; once setSupportActionBar has run, the
        // action bar wraps the toolbar, so the next line can skip the check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Restyles each TextView child of the toolbar, including the title set above; the font
        // asset is loaded again for each one found.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                Typeface titletypeface = Typeface.createFromAsset(getAssets(), "fonts/proximanovaregular.ttf");
                tv.setTypeface(titletypeface, Typeface.BOLD);
            }
        }

        toolbar.setNavigationOnClickListener(view -> finish());
    }
}
