package com.calbenia.com.calbenia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The drawer's "Home" screen, which also opens the branch list and the about page.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void openLocation(View v) {
        startActivity(new Intent(this, Location.class));
    }

    public void openAbout(View v) {
        startActivity(new Intent(this, About.class));
    }
}
