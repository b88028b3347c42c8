/*
 * Covers SignInActivity against the stub server. The launcher resolves to this activity, and it
 * fills its labels from the server's language strings. A good PIN and password store the rider and
 * open the dashboard, refusals show the server's message in GlobalMethods.dialog, and a stored
 * user id skips the form altogether.
 */
package com.velrivex.deliveryboy.view.Login;

import android.content.Intent;

import com.velrivex.deliveryboy.AppTest;
import com.velrivex.deliveryboy.utilis.GlobalMethods;
import com.velrivex.deliveryboy.view.HomeScreen.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher loads the labels and signs the rider in. */
public class SignInActivityTest extends AppTest {

    @Test
    public void launcherShowsTheFormWithTheServersLabels() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, launch).setup().get();
        assertEquals(SignInActivity.class.getName(), launch.getComponent().getClassName());
        // The button text comes from the server, so the test waits for it; the stored logout
        // message shows that the labels were also saved to preferences.
        waitUntil(() -> activity.btnSignIn.getText().toString().equals("Sign In"));
        assertEquals("PIN", activity.etPin.getHint().toString());
        assertEquals("Logged out successfully", prefs.getLanguageString("MSG_LOGOUT_SUCCESSFULLY"));
    }

    @Test
    public void signInStoresTheRiderAndOpensTheDashboard() {
        SignInActivity activity = submitSignIn("1234", "secret");
        waitUntil(() -> !prefs.getUserId_2().isEmpty());
        assertEquals("1", prefs.getUserId_2());
        assertEquals("Ravi Patel", prefs.getString("USER_NAME"));
        // The stored login log id must match the server's second login log.
        assertEquals(server.data.login_logs.get(1).id, prefs.getString("USER_LOGINLOGID"));
        // Sign-in records the rider as offline, starts the dashboard and finishes itself.
        assertEquals("offline", prefs.getString("USER_AVAILABILITYSTATUS"));
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedSignInShowsTheServersMessage() {
        submitSignIn("1234", "wrong");
        waitUntil(() -> GlobalMethods.dialog != null);
        assertEquals("Invalid PIN or password", text(GlobalMethods.dialog.findViewById(com.velrivex.deliveryboy.R.id.txt_dialog_msg)));
        assertEquals("", prefs.getUserId_2());

        // The dialog static is cleared so the wait below sees only the second refusal's dialog.
        GlobalMethods.dialog = null;
        submitSignIn("5678", "secret");
        waitUntil(() -> GlobalMethods.dialog != null);
        assertEquals("Your account is pending approval by the administrator",
                text(GlobalMethods.dialog.findViewById(com.velrivex.deliveryboy.R.id.txt_dialog_msg)));
    }

    @Test
    public void signedInRiderGoesStraightToTheDashboard() {
        // With USER_ID already set, the activity starts the dashboard before inflating the form,
        // which is why etPin stays null.
        prefs.putString("USER_ID", "1");
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(activity.etPin);
    }
}
