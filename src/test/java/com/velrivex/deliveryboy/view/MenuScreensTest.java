/*
 * Checks the remaining dashboard screens against the stub server: contact details, withdrawals
 * within and above the balance, profile fields and photo, the notification switch kept in step
 * with the server and preferences, and the legal page. Each test starts from a signed-in dashboard
 * made in openDashboard. Screens are reached either by menu title through openFromMenu or by
 * clicking a dashboard view through open.
 */
package com.velrivex.deliveryboy.view;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import com.velrivex.deliveryboy.AppTest;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.utilis.GlobalMethods;
import com.velrivex.deliveryboy.view.HomeScreen.DashboardActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contact us, withdraw, profile, settings and legal. */
public class MenuScreensTest extends AppTest {

    /**
     * Set afresh before each test by openDashboard.
     */
    private DashboardActivity dashboard;

    @Before
    public void openDashboard() {
        signIn();
        dashboard = startDashboard();
    }

    /**
     * Clicks a dashboard view, lets the fragment transaction run on the main looper and returns
     * the view of the fragment now in frameContainer; it assumes the click put one there.
     */
    private View open(View menuEntry) {
        menuEntry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        return shown.getView();
    }

    @Test
    public void contactUsShowsTheRidersSupport() {
        View screen = openFromMenu(dashboard, "Contact Us").getView();
        waitUntil(() -> text(screen.findViewById(R.id.tvSupportName)).equals("Rider Support"));
        assertEquals("riders@example.com", text(screen.findViewById(R.id.tvSupportEmail)));
        assertEquals("+1 555 0100", text(screen.findViewById(R.id.tvSupportPhone)));
        assertEquals("Contact Us", dashboard.tv_toolbar_title.getText().toString());
    }

    @Test
    public void withdrawWithinTheBalanceLowersItAndAboveIsRefused() {
        View screen = openFromMenu(dashboard, "Withdraw").getView();
        // The balance is loaded first; withdrawing 5 from 17.25 must leave 12.25 and show the
        // success dialog.
        waitUntil(() -> text(screen.findViewById(R.id.tvBalance)).equals("Balance $17.25"));
        ((EditText) screen.findViewById(R.id.etAmount)).setText("5");
        screen.findViewById(R.id.btnWithdraw).performClick();
        waitUntil(() -> text(screen.findViewById(R.id.tvBalance)).equals("Balance $12.25"));
        assertEquals("Withdraw request sent successfully", text(GlobalMethods.dialog.findViewById(R.id.txt_dialog_msg)));

        ((EditText) screen.findViewById(R.id.etAmount)).setText("100");
        // 100 exceeds the 12.25 left, so the refusal message appears and the server still holds
        // only the first withdrawal.
        screen.findViewById(R.id.btnWithdraw).performClick();
        waitUntil(() -> text(GlobalMethods.dialog.findViewById(R.id.txt_dialog_msg)).equals("Requested amount is more than your balance"));
        assertEquals(1, server.data.withdrawals.size());
    }

    @Test
    public void driverPhotoOpensTheProfile() {
        View screen = open(dashboard.imgvDriverImage);
        waitUntil(() -> text(screen.findViewById(R.id.tvName)).equals("Ravi Patel"));
        assertEquals("9876543210", text(screen.findViewById(R.id.tvMobile)));
        assertEquals("ravi@example.com", text(screen.findViewById(R.id.tvEmail)));
        // A non-null drawable shows that the profile image view received an image.
        assertNotNull(((ImageView) screen.findViewById(R.id.imgvProfile)).getDrawable());
    }

    @Test
    public void notificationsSwitchChangesTheSettingOnTheServer() {
        View screen = open(dashboard.tvSetting);
        Switch notifications = screen.findViewById(R.id.switchNotification);
        // The switch starts on; one click must set both the server's notification value and the
        // stored preference to 0 and leave the switch off.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        waitUntil(() -> server.data.riders.get(0).notification.equals("0"));
        waitUntil(() -> prefs.getString("IS_NOTIFICATION_STATUS").equals("0"));
        assertFalse(notifications.isChecked());
    }

    @Test
    public void legalOpensTheServersLinkInTheWebView() {
        View screen = open(dashboard.tvLegal);
        WebView webView = screen.findViewById(R.id.webView);
        // The WebView must load the stub server's own base URL followed by legal-policy.html.
        waitUntil(() -> (server.url() + "legal-policy.html").equals(shadowOf(webView).getLastLoadedUrl()));
    }
}
