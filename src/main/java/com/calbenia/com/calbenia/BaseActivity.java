/*
 * Wraps every subclass screen in a navigation drawer. The overridden setContentView inflates a
 * drawer shell, puts the screen's layout into its content frame, and fills the drawer's list with
 * menu items. The stored user name picks the guest or signed-in menu, and the stored location
 * picks the header background; both are read from SessionManager. The toolbar found in the shell
 * becomes the support action bar and is tied to the drawer through an ActionBarDrawerToggle.
 * showResult gives subclasses a shared dialog for reply messages.
 */
package com.calbenia.com.calbenia;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbenia.com.calbenia.Adapter.DrawerAdapter;
import com.calbenia.com.calbenia.Model.DrawerItems;
import com.calbenia.com.calbenia.SessionManager.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses get the drawer just by calling setContentView with a layout id; the View overloads of
 * setContentView are not overridden, so calling them would bypass the drawer.
 */
public class BaseActivity extends AppCompatActivity {
    DrawerLayout drawer;
    Toolbar toolbar;
    ActionBarDrawerToggle drawerToggle;
    RecyclerView listItems;
    LinearLayout linearLayout;
    TextView lblEmail,lblName,lblProfile,txtlogout;
    RelativeLayout drawerheader;
    FrameLayout frameLayout;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Both lists are rebuilt on each setContentView call and hold items with the same titles and
     * icons, as separate objects; both are handed to the DrawerAdapter.
     */
    public ArrayList<DrawerItems> itemArrayList;
    public ArrayList<DrawerItems> itemSelectedArrayList;
    DrawerAdapter drawerAdapter;
    SharedPreferences sharedPreferences;
    @Override
    public void setContentView(int layoutResId) {
        // Inflated without a parent, because the shell itself becomes the window's root view at
        // the end of this method.
        drawer= (DrawerLayout) getLayoutInflater().inflate(R.layout.drawer,null);
        frameLayout= (FrameLayout) drawer.findViewById(R.id.contentFrame);
        linearLayout= (LinearLayout) drawer.findViewById(R.id.drawerlinearlayout);
        listItems= (RecyclerView) drawer.findViewById(R.id.drawerListItem);

        // A local manager is used here; the layoutManager field of the same name is not assigned.
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listItems.setLayoutManager(layoutManager);
        SessionManager sessionManager=new SessionManager(BaseActivity.this);
        // A null UserName means no one is signed in and chooses the guest branch below.
        HashMap<String, String> user = sessionManager.getuserDeatils();
       String  mUserName = user.get("UserName");
        // Guests get a menu ending in "Login", signed-in users one with profile and "LogOut"
        if(mUserName==null){
            // Titles and icons are paired by index, so both arrays must keep the same length: 9
            // entries here and 11 in the signed-in branch. A shorter icons array would throw
            // ArrayIndexOutOfBoundsException in the loop.
            String titles[] = {"Home", "Services", "Coupons", "Packages", "A2A Rewards", "Book an Appointment","Products","Change Location","Login"};
            int icons[] = {R.drawable.home2,R.drawable.service, R.drawable.packages1,R.drawable.packages1 ,R.drawable.coupon1, R.drawable.reward1,R.drawable.fproduct,R.drawable.location,R.drawable.login};
            itemArrayList=new ArrayList<DrawerItems>();

            for (int i=0;i<titles.length;i++) {
                DrawerItems itmes=new DrawerItems();
                itmes.setTittle(titles[i]);
                itmes.setIcons(icons[i]);
                itemArrayList.add(itmes);
            }

            int icons1[] = {R.drawable.home2,R.drawable.service, R.drawable.packages1,R.drawable.packages1 ,R.drawable.coupon1, R.drawable.reward1,R.drawable.fproduct,R.drawable.location,R.drawable.login};
            itemSelectedArrayList=new ArrayList<DrawerItems>();
            for (int i=0;i<titles.length; i++) {
                DrawerItems itmes=new DrawerItems();
                itmes.setTittle(titles[i]);
                itmes.setIcons(icons1[i]);
                itemSelectedArrayList.add(itmes);
            }

            drawerAdapter=new DrawerAdapter(itemArrayList,itemSelectedArrayList,drawer);
            // The subclass layout is added to the content frame only. The drawer's linear layout
            // gets no attached copy, so each view id stands once in the window and its state is
            // saved and restored from the screen's own view.
            getLayoutInflater().inflate(layoutResId,frameLayout,true);
            getLayoutInflater().inflate(layoutResId,linearLayout,false);
            drawer.setClickable(true);
            drawerAdapter.notifyDataSetChanged();
            listItems.setAdapter(drawerAdapter);
            toolbar = (Toolbar) drawer.findViewById(R.id.app_bar);
            // If the shell has no app_bar view, no support action bar is set and the toggle below
            // gets a null toolbar.
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
            // The open and close callbacks only call the base toggle and add no behavior of their
            // own.
            drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close) {
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                }
            };
            drawerToggle.setDrawerIndicatorEnabled(true);
            // Registering the toggle as the drawer's listener lets it follow drawer slides;
            // setDrawerListener replaces any listener set before.
            drawer.setDrawerListener(drawerToggle);
            // Sets the toolbar indicator to match the drawer's current open or closed state.
            drawerToggle.syncState();
            // Hands the shell, now holding the subclass layout, to the activity as its window
            // content.
            super.setContentView(drawer);

        }
        else {
            // The signed-in menu adds View Profile and Check In and ends with LogOut; the setup
            // after the lists repeats the guest branch step for step.
            String titles[] = {"Home", "View Profile", "Services", "Coupons", "Packages", "A2A Rewards", "Book an Appointment", "Check In", "Products", "Change Location", "LogOut"};
            int icons[] = {R.drawable.home2, R.drawable.my_performance, R.drawable.service, R.drawable.packages1, R.drawable.coupon1, R.drawable.packages1, R.drawable.coupon1, R.drawable.reward1, R.drawable.fproduct, R.drawable.location, R.drawable.logout};
            itemArrayList = new ArrayList<DrawerItems>();
            for (int i = 0; i < titles.length; i++) {
                DrawerItems itmes = new DrawerItems();
                itmes.setTittle(titles[i]);
                itmes.setIcons(icons[i]);
                itemArrayList.add(itmes);
            }

            int icons1[] = {R.drawable.home2, R.drawable.my_performance, R.drawable.service, R.drawable.packages1, R.drawable.coupon1,R.drawable.packages1, R.drawable.coupon1, R.drawable.reward1, R.drawable.fproduct, R.drawable.location, R.drawable.logout};
            itemSelectedArrayList = new ArrayList<DrawerItems>();
            for (int i = 0; i < titles.length; i++) {
                DrawerItems itmes = new DrawerItems();
                itmes.setTittle(titles[i]);
                itmes.setIcons(icons1[i]);
                itemSelectedArrayList.add(itmes);
            }

            drawerAdapter = new DrawerAdapter(itemArrayList, itemSelectedArrayList, drawer);
            getLayoutInflater().inflate(layoutResId, frameLayout, true);
            getLayoutInflater().inflate(layoutResId, linearLayout, false);
            drawer.setClickable(true);
            drawerAdapter.notifyDataSetChanged();
            listItems.setAdapter(drawerAdapter);
            toolbar = (Toolbar) drawer.findViewById(R.id.app_bar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                getSupportActionBar().setHomeButtonEnabled(true);
            }
            drawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close) {
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                }
            };
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawer.setDrawerListener(drawerToggle);
            drawerToggle.syncState();
            super.setContentView(drawer);
        }
        // These lookups search the window, so they only find views once super.setContentView has
        // attached the shell.
        lblName=(TextView)findViewById(R.id.lblname);
        drawerheader= (RelativeLayout) findViewById(R.id.drawerheader);
        HashMap<String, String> locationDetails = sessionManager.getLocationDeatils();
        // The location is read under the key "username" of the location map. It is compared
        // case-sensitively, so only exactly "TX" or "TN" changes the header background, and any
        // other value keeps the shell's default.
        String mLocation = locationDetails.get("username");
        if(mLocation.equals("TX")) {
            Drawable d=getResources().getDrawable(R.drawable.tx);
            drawerheader .setBackground(d);
        }
        if(mLocation.equals("TN")) {
            Drawable d=getResources().getDrawable(R.drawable.tn);
            drawerheader .setBackground(d);
        }
        // Shows the user name read at the top of this method; for a guest this is the null that
        // chose the guest menu.
        lblName.setText(mUserName);
        // The font file is loaded from the app's assets on each call and applied only to the name
        // label.
        Typeface face=Typeface.createFromAsset(getAssets(),"fonts/Ananda Black Personal Use.ttf");
        lblName.setTypeface(face);
    }

    /**
     * Shows a web service reply, or a message in its place, in the screens' "Result" dialog.
     */
    void showResult(String message) {
        // Each call builds and shows a new dialog with a title and message but no buttons, so it
        // stays until the user cancels it, for example with the back key.
        new AlertDialog.Builder(this).setTitle("Result").setMessage(message).create().show();
    }
}
