/*
 * Checks the launch path and the navigation drawer under Robolectric: the splash screen leads to
 * Home until a location is stored and to MainActivity once one is, and each drawer row, for a
 * guest and for a signed-in customer, opens its screen. The session is read back through
 * SessionManager to show that choosing a location stores it and that changing location or logging
 * out clears it. Other tests check that Login keeps typed text across recreation and that About
 * loads its page and drops its wait dialog.
 */
package com.calbenia.com.calbenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calbenia.com.calbenia.SessionManager.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTestSupport {

    /** A row of the drawer's menu, laid out as when the drawer opens. */
    static View drawerRow(Activity activity, int row) {
        // The list is measured with unspecified size and laid out at 600 by 2000 pixels so that
        // its view holders exist; without a layout pass findViewHolderForAdapterPosition finds
        // none.
        RecyclerView list = activity.findViewById(R.id.drawerListItem);
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    static int drawerRowCount(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.drawerListItem)).getAdapter().getItemCount();
    }

    @Test
    public void startChoosesLocationThenShowsTheGuestDrawer() {
        Activity splash = launch(Splash.class);
        // The splash screen finishes itself once it has started the next screen.
        assertTrue(splash.isFinishing());
        Home home = follow(splash, Home.class);
        home.findViewById(R.id.btnTX).performClick();
        // The chosen location is stored under the key "username" of the location details.
        assertEquals("TX", new SessionManager(home).getLocationDeatils().get("username"));

        MainActivity main = follow(home, MainActivity.class);
        // The content frame sits two levels below a DrawerLayout, so the screen is hosted inside
        // the drawer.
        assertTrue(main.getWindow().getDecorView().findViewById(R.id.contentFrame).getParent().getParent() instanceof DrawerLayout);
        assertEquals("", ((TextView) main.findViewById(R.id.lblname)).getText().toString());
        assertEquals(R.drawable.tx, shadowOf(main.findViewById(R.id.drawerheader).getBackground()).getCreatedFromResId());
        // A guest sees nine rows, the last of which is Login.
        assertEquals(9, ((RecyclerView) main.findViewById(R.id.drawerListItem)).getAdapter().getItemCount());
        assertEquals("Login", text(drawerRow(main, 8), R.id.drawerItemText));
    }

    @Test
    public void launcherOpensMainActivityOnceALocationIsStored() {
        location("TN");
        Activity splash = launch(Splash.class);
        follow(splash, MainActivity.class);
    }

    @Test
    public void guestDrawerRowsOpenTheirScreens() {
        location("TX");
        Class<?>[] screens = {MainActivity.class, Services.class, Coupon.class, Package.class, Reward.class,
                Login.class, Product.class, Home.class, Login.class};
        for (int row = 0; row < screens.length; row++) {
            MainActivity main = launch(MainActivity.class);
            drawerRow(main, row).performClick();
            follow(main, (Class<? extends Activity>) screens[row]);
            // Stores TX again before the next launch, so each row starts from the same session
            // whatever the previous row changed.
            location("TX");
        }
    }

    @Test
    public void signedInDrawerRowsOpenTheirScreensAndShowTheName() {
        Class<?>[] screens = {MainActivity.class, ViewProfile.class, Services.class, Coupon.class, Package.class, Reward.class,
                Appointment.class, CheckIn.class, Product.class};
        for (int row = 0; row < screens.length; row++) {
            signedIn("TX", "1", "Maria", "Lopez");
            MainActivity main = launch(MainActivity.class);
            assertEquals("Maria Lopez", ((TextView) main.findViewById(R.id.lblname)).getText().toString());
            // A signed-in drawer has eleven rows; the last two, 9 and 10, are checked in the next
            // test since they clear the session.
            assertEquals(11, ((RecyclerView) main.findViewById(R.id.drawerListItem)).getAdapter().getItemCount());
            drawerRow(main, row).performClick();
            follow(main, (Class<? extends Activity>) screens[row]);
        }
    }

    @Test
    public void changeLocationAndLogOutClearTheSession() {
        // Rows 9 and 10 both open Home and must leave no login, no location and no user name
        // behind.
        for (int row : new int[]{9, 10}) {
            signedIn("TN", "1", "Maria", "Lopez");
            MainActivity main = launch(MainActivity.class);
            drawerRow(main, row).performClick();
            Intent home = shadowOf(main).getNextStartedActivity();
            assertEquals(Home.class.getName(), home.getComponent().getClassName());
            SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
            assertFalse(session.isLoggedIn());
            assertNull(session.getLocationDeatils().get("username"));
            assertNull(session.getuserDeatils().get("UserName"));
        }
    }

    @Test
    public void aScreenInTheDrawerKeepsTypedTextOnRotation() {
        location("TN");
        ActivityController<Login> login = Robolectric.buildActivity(Login.class).setup();
        type(login.get(), R.id.txtUserName, "2105550101");
        // Recreation stands for a rotation; the typed number must survive it.
        login.recreate();
        assertEquals("2105550101", text(login.get(), R.id.txtUserName));
    }

    @Test
    public void mainActivityOpensAboutAndLocation() {
        location("TX");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.btnAbout).performClick();
        About about = follow(main, About.class);
        WebView web = about.findViewById(R.id.webview);
        assertEquals("https://www.beauty-studio.example/about.aspx", shadowOf(web).getLastLoadedUrl());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The page finish is triggered by hand, and the wait dialog must close on it.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.beauty-studio.example/about.aspx");
        assertFalse(wait.isShowing());
        ActivityController<About> leftWhileLoading = Robolectric.buildActivity(About.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Leaving About before its page finishes must still dismiss the loading dialog.
        leftWhileLoading.pause().stop().destroy();
        assertFalse(loading.isShowing());

        main.findViewById(R.id.btnLocation).performClick();
        follow(main, Location.class);
    }
}
