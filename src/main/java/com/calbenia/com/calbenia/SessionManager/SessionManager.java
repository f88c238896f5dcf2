/*
 * Keeps the login flag, user fields, a location code and a service room id in one private
 * SharedPreferences file, and reads them back as maps. Every write goes through the single editor
 * made in the constructor and is committed synchronously, so a later read sees it. isLoggedIn
 * reads the flag set by createLogin or createLocation, and checkLogin sends the user to Home or
 * MainActivity by it. logoutUser wipes the whole file before starting Home, so every getter then
 * yields null values.
 */
package com.calbenia.com.calbenia.SessionManager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calbenia.com.calbenia.Home;
import com.calbenia.com.calbenia.MainActivity;

import java.util.HashMap;

public class SessionManager {
    SessionManager sessionManager;

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    /**
     * All keys below share this one file, which is why logoutUser's clear removes every one of
     * them.
     */
    private static final String PREF_NAME = "AndroidHivePref";

    private static final String IS_LOGIN = "IsLoggedIn";


    public static final String KEY_id = "id";
    public static final String KEY_FirstName = "FirstName";
    public static final String KEY_LastName = "LastName";
    /**
     * Stored under "username", a separate key from KEY_UserName's "UserName" because preference
     * keys are case-sensitive.
     */
    public static final String KEY_Location = "username";
    public static final String KEY_serviceRoom = "KEY_serviceRoom";
    public static final String KEY_UserName = "UserName";

    public SessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is reused for every write; commit returns a success boolean that these
        // methods ignore.
        editor = pref.edit();
    }

    public void createLocation(String locationCode) {
        // Setting a location also marks the session logged in, so isLoggedIn returns true even if
        // createLogin never ran.
        editor.putBoolean(IS_LOGIN, true);
        editor.commit();
        editor.putString(KEY_Location, locationCode);
        editor.commit();
    }

    public void createLogin(String Id,String username,String firstname,String lastname) {
        editor.putBoolean(IS_LOGIN, true);
        editor.commit();
        editor.putString(KEY_id, Id);
        editor.putString(KEY_UserName, username);
        editor.putString(KEY_FirstName, firstname);
        editor.putString(KEY_LastName, lastname);
        editor.commit();
    }


    /**
     * Unlike the other create methods, this leaves the login flag untouched.
     */
    public void createServiceRoom(String id) {
        editor.commit();
        editor.putString(KEY_serviceRoom, id);
        editor.commit();
    }

    public HashMap<String, String> getServiceDeatils() {
        HashMap<String, String> user = new HashMap<>();
        // The map always has exactly one key; its value is null if no service room was ever
        // stored.
        user.put(KEY_serviceRoom, pref.getString(KEY_serviceRoom, null));
        return user;
    }

    public HashMap<String, String> getLocationDeatils() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_Location, pref.getString(KEY_Location, null));
        return user;
    }

    public HashMap<String, String> getuserDeatils() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_id, pref.getString(KEY_id, null));
        user.put(KEY_UserName, pref.getString(KEY_UserName, null));
        user.put(KEY_FirstName, pref.getString(KEY_FirstName, null));
        user.put(KEY_LastName, pref.getString(KEY_LastName, null));
        return user;
    }


    public void logoutUser(){
        // Clearing removes IS_LOGIN too, so isLoggedIn returns false afterwards.
        editor.clear();
        editor.commit();

        Intent i = new Intent(context, Home.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces the CLEAR_TOP added just above; with NO_HISTORY the result is
        // NEW_TASK, CLEAR_TOP, CLEAR_TASK and NO_HISTORY, so the existing task's activities are
        // cleared before Home starts.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(i);
    }


    public boolean isLoggedIn() {
        // Falls back to false when the flag was never written or was cleared.
        return pref.getBoolean(IS_LOGIN, false);
    }

    public void checkLogin() {
        if (!this.isLoggedIn()) {
            // user is not logged in, send him to Home
            Intent i = new Intent(context, Home.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // setFlags overwrites the CLEAR_TOP from the line above, leaving only NEW_TASK set.
            i.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
        else{
            Intent i = new Intent(context, MainActivity.class);
            context.startActivity(i);
        }
    }

}
