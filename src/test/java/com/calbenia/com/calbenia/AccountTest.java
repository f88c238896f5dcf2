/*
 * Robolectric tests of the sign-in and sign-up screens, run against the SalonService each test
 * starts. validated sets a location, launches Login, enters a user, taps Validate and waits for
 * the result text, so tests start from the lookup reply for a known or unknown user. The tests
 * cover a user with a password, wrong or empty input, an account with no password that must choose
 * a branch, signing up and then signing in, and the profile screen. They check the session through
 * signedInName and the stored customer through service.customerByMobile.
 */
package com.calbenia.com.calbenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;

import com.calbenia.com.calbenia.SessionManager.SessionManager;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {

    /**
     * Shared start for tests that need the lookup reply; the wait ends when txtResult turns
     * visible, which is when Login shows that reply.
     */
    private Login validated(String location, String user) {
        location(location);
        Login login = launch(Login.class);
        type(login, R.id.txtUserName, user);
        login.findViewById(R.id.btnValidate).performClick();
        waitFor(() -> login.findViewById(R.id.txtResult).getVisibility() == View.VISIBLE);
        return login;
    }

    /**
     * The session's UserName, or null when nobody is signed in.
     */
    private static String signedInName() {
        return new SessionManager(RuntimeEnvironment.getApplication()).getuserDeatils().get("UserName");
    }

    @Test
    public void signInChecksTheUserThenTheirPasswordAndSendsTheDeviceToken() throws Exception {
        Login login = validated("TX", "2105550101");
        assertEquals("Welcome Maria Lopez kindly login with your password.", text(login, R.id.txtResult));
        // A user who already has a password is shown no branch spinner.
        assertEquals(View.GONE, login.findViewById(R.id.sprBranch).getVisibility());
        type(login, R.id.txtPassword, "rose123");
        login.findViewById(R.id.btnSingIn).performClick();

        MainActivity main = follow(login, MainActivity.class);
        assertEquals("Maria Lopez", text(main, R.id.lblname));
        // After sign-in the drawer has 11 rows, counted with NavigationTest's helper.
        assertEquals(11, NavigationTest.drawerRowCount(main));
        String token = FirebaseInstanceId.getInstance().getToken();
        // The stored token must match the one the app read; a null token is compared with
        // JSONObject.NULL, the value the service's JSON holds in its place.
        assertEquals(token == null ? JSONObject.NULL : token, service.customerByMobile("2105550101").get("DeviceTocken"));
    }

    @Test
    public void wrongPasswordUnknownUserAndEmptyFieldsAreTold() {
        location("TN");
        Login empty = launch(Login.class);
        empty.findViewById(R.id.btnValidate).performClick();
        assertEquals("Please Enter Email or Phone", ShadowToast.getTextOfLatestToast());
        // login is called directly with a null view to reach the two-field check without tapping a
        // button.
        empty.login(null);
        assertEquals("Please Enter Email or Phone and Password", ShadowToast.getTextOfLatestToast());

        Login unknown = validated("TN", "9999999999");
        assertEquals("Details not found, kindly register with us.", text(unknown, R.id.txtResult));

        // An email address works as the user identifier, as a phone number does.
        Login login = validated("TN", "maria@example.com");
        type(login, R.id.txtPassword, "wrong");
        login.findViewById(R.id.btnSingIn).performClick();
        assertEquals("Invalid Login", alertMessage());
        // A refused password leaves the session without a user.
        assertNull(signedInName());
    }

    @Test
    public void accountWithoutPasswordSetsOneAfterChoosingATexasBranch() throws Exception {
        Login login = validated("TX", "2105550102");
        // A user with no password gets the branch spinner and must choose a branch before the
        // password is set.
        assertEquals("Welcome Priya Shah kindly set your password", text(login, R.id.txtResult));
        Spinner branch = login.findViewById(R.id.sprBranch);
        assertEquals(View.VISIBLE, branch.getVisibility());
        type(login, R.id.txtPassword, "lotus9");
        login.findViewById(R.id.btnSingIn).performClick();
        assertEquals("Please Select Branch", ShadowToast.getTextOfLatestToast());

        // Spinner entry 3 maps to branch id 12 here; entry 2 maps to 11 in the sign-up test.
        choose(branch, 3);
        assertEquals("12", login.BranchIDSelection);
        login.findViewById(R.id.btnSingIn).performClick();
        follow(login, MainActivity.class);
        assertEquals("Priya Shah", signedInName());
        // The password typed during this first sign-in becomes the account's password on the
        // service.
        assertEquals("lotus9", service.customerByMobile("2105550102").getString("Password"));
    }

    @Test
    public void signUpThenSignInWithTheNewAccount() throws Exception {
        location("TX");
        Login login = launch(Login.class);
        login.findViewById(R.id.btnSingUp).performClick();
        SignUp signUp = follow(login, SignUp.class);
        signUp.findViewById(R.id.btnSignUp).performClick();
        assertEquals("Please Enter All Fields", ShadowToast.getTextOfLatestToast());

        type(signUp, R.id.txtFirstName, "Nadia");
        type(signUp, R.id.txtLastName, "Khan");
        type(signUp, R.id.txtEmail, "nadia@example.com");
        type(signUp, R.id.txtCellNumber, "2105550177");
        type(signUp, R.id.txtPassword, "jasmine");
        signUp.findViewById(R.id.btnSignUp).performClick();
        follow(signUp, MainActivity.class);
        assertEquals("Nadia Khan", signedInName());

        // A second sign-up with the same cell number but another email is refused, and SignUp's
        // alert shows the service's message.
        SignUp again = launch(SignUp.class);
        type(again, R.id.txtFirstName, "Nadia");
        type(again, R.id.txtLastName, "K");
        type(again, R.id.txtEmail, "other@example.com");
        type(again, R.id.txtCellNumber, "2105550177");
        type(again, R.id.txtPassword, "x");
        again.findViewById(R.id.btnSignUp).performClick();
        assertEquals("Customer Already Exist", alertMessage());

        // Logs out so the sign-in below starts from a session with no user.
        new SessionManager(RuntimeEnvironment.getApplication()).logoutUser();
        Login signIn = validated("TX", "2105550177");
        assertEquals("Welcome Nadia Khan kindly login with your password.", text(signIn, R.id.txtResult));
        type(signIn, R.id.txtPassword, "jasmine");
        // Choosing entry 2 before signing in stores branch 11 on the customer, as the last
        // assertion checks.
        choose((Spinner) signIn.findViewById(R.id.sprBranch), 2);
        signIn.findViewById(R.id.btnSingIn).performClick();
        follow(signIn, MainActivity.class);
        assertEquals("11", service.customerByMobile("2105550177").getString("BranchID"));
    }

    @Test
    public void viewProfileShowsTheSignedInUser() {
        // The session is filled directly, with no service call, so the profile must show exactly
        // these values.
        signedIn("TN", "1", "Maria", "Lopez");
        ViewProfile profile = launch(ViewProfile.class);
        assertEquals("Maria Lopez", text(profile, R.id.txtProfileName));
        assertEquals("First Name: Maria\nLast Name: Lopez\nCustomer ID: 1\nLocation: TN", text(profile, R.id.txtProfileDetails));
    }
}
