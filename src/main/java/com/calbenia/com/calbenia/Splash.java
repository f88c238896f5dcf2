package com.calbenia.com.calbenia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calbenia.com.calbenia.SessionManager.SessionManager;

/**
 * The launcher: Home when no location is stored yet, else MainActivity.
 */
public class Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SessionManager(this).checkLogin();
        finish();
    }
}
