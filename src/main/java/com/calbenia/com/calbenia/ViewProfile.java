/*
 * Fills the profile screen from SessionManager: the display name on its own, then first name, last
 * name, customer id and location code, one per line.
 */
package com.calbenia.com.calbenia;

import android.os.Bundle;
import android.widget.TextView;

import com.calbenia.com.calbenia.SessionManager.SessionManager;

import java.util.HashMap;

/**
 * Shows what the session holds of the signed-in user.
 */
public class ViewProfile extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getuserDeatils();

        TextView name = (TextView) findViewById(R.id.txtProfileName);
        TextView details = (TextView) findViewById(R.id.txtProfileDetails);
        // Values come straight from the session maps; a key with nothing stored appears in the
        // joined details as the text null.
        name.setText(user.get(SessionManager.KEY_UserName));
        details.setText("First Name: " + user.get(SessionManager.KEY_FirstName)
                + "\nLast Name: " + user.get(SessionManager.KEY_LastName)
                + "\nCustomer ID: " + user.get(SessionManager.KEY_id)
                + "\nLocation: " + session.getLocationDeatils().get(SessionManager.KEY_Location));
    }
}
