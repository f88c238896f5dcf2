package com.calbenia.com.calbenia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calbenia.com.calbenia.SessionManager.SessionManager;

/**
 * Location chooser. It can't extend BaseActivity, which needs a stored location.
 */
public class Home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    /**
     * Each location button carries its code ("TX" or "TN") as its tag.
     */
    public void chooseLocation(View v) {
        new SessionManager(this).createLocation((String) v.getTag());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
