/*
 * Exercises DashboardActivity against the stub server. It covers the side menu and its screen
 * switching, and the start-up checks for GPS, network, Play services and location permission. It
 * also covers stopping duty, back navigation, and logout started by the user, by the location
 * service or by a broadcast. Last comes the out-of-zone check that sets an online rider offline.
 * Tests share static state (ShadowGoogleApiAvailabilityForTest.result, GlobalMethods.dialog and
 * DashboardActivity.orderStatus), which is set or cleared where a test relies on it. goOnline puts
 * the rider on duty through the same API the app calls, and awaitOrderStatus starts or resumes a
 * dashboard and waits for its order-status reply and what follows from it.
 */
package com.velrivex.deliveryboy.view.HomeScreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.special.ResideMenu.ResideMenu;
import com.velrivex.deliveryboy.AppTest;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.ShadowGoogleApiAvailabilityForTest;
import com.velrivex.deliveryboy.api.ApiService;
import com.velrivex.deliveryboy.api.NetworkManager;
import com.velrivex.deliveryboy.locationService.LocationMonitoringService;
import com.velrivex.deliveryboy.utilis.GlobalMethods;
import com.velrivex.deliveryboy.view.CashOut.CashOutFragment;
import com.velrivex.deliveryboy.view.EarningHistory.EarningHistoryFragment;
import com.velrivex.deliveryboy.view.Help.ContactUsFragment;
import com.velrivex.deliveryboy.view.LegalFragment;
import com.velrivex.deliveryboy.view.Login.SignInActivity;
import com.velrivex.deliveryboy.view.LoginHistory.LoginHistoryFragment;
import com.velrivex.deliveryboy.view.NewOrder.LiveTasksFragment;
import com.velrivex.deliveryboy.view.OrderHistory.OrderHistoryFragment;
import com.velrivex.deliveryboy.view.ProfileFragment;
import com.velrivex.deliveryboy.view.SettingFragment;

import stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard: start, menu, stop duty, back, logout, forced logout, out of zone, GPS result. */
public class DashboardActivityTest extends AppTest {

    @Test
    public void dashboardOpensWithToolbarMenuAndHome() {
        signIn();
        DashboardActivity dashboard = startDashboard();
        assertNotNull(dashboard.toolbarDashboard);
        // The menu entries share one parent with home, so counting its children proves no other
        // entry is present; child 1 of each entry holds its label.
        ViewGroup menu = (ViewGroup) dashboard.home.getParent();
        String[] titles = {"Home", "Order History", "Earning History", "Login History", "Stop Duty", "Contact Us", "Withdraw"};
        assertEquals(titles.length, menu.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(((ViewGroup) menu.getChildAt(i)).getChildAt(1)));
        }
        assertEquals("Ravi Patel", dashboard.tvDriverNames.getText().toString());
        // tvSetting is expected hidden, yet it is still clicked below and must open
        // SettingFragment.
        assertEquals(View.GONE, dashboard.tvSetting.getVisibility());
        assertEquals("Legal", dashboard.tvLegal.getText().toString());
        assertEquals("Logout", dashboard.tvLogout.getText().toString());
        assertTrue(shown(dashboard) instanceof LiveTasksFragment);

        dashboard.imgvToolbarLeft.performClick();
        assertEquals(View.VISIBLE, dashboard.resideMenu.getVisibility());
        View[] entries = {dashboard.OrderHistory, dashboard.EarningsHistory, dashboard.LoginHistory, dashboard.Help,
                dashboard.CashOut, dashboard.imgvDriverImage, dashboard.tvSetting, dashboard.tvLegal, dashboard.home};
        Class<?>[] screens = {OrderHistoryFragment.class, EarningHistoryFragment.class, LoginHistoryFragment.class,
                ContactUsFragment.class, CashOutFragment.class, ProfileFragment.class, SettingFragment.class,
                LegalFragment.class, LiveTasksFragment.class};
        // Entries and screens are paired by index: each click must replace the fragment in
        // frameContainer and close the menu.
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            // Idling the main looper lets the fragment transaction commit before the shown
            // fragment is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shown(dashboard).getClass());
            assertEquals(View.GONE, dashboard.resideMenu.getVisibility());
        }
    }

    @Test
    public void homeNeedsInternetAndGps() {
        signIn();
        // With GPS off, no home fragment is added and, unlike the offline case below, no
        // GlobalMethods dialog is shown.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        DashboardActivity noGps = startDashboard();
        assertNull(shown(noGps));
        assertNull(GlobalMethods.dialog);

        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A null active network makes the dashboard show the internet prompt instead of home.
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        DashboardActivity offline = startDashboard();
        assertNull(shown(offline));
        assertEquals("Please turn on your internet connection", text(GlobalMethods.dialog.findViewById(R.id.txt_dialog_msg)));
    }

    @Test
    public void startUpChainStartsTheLocationServiceOnce() {
        signIn();
        // With Play services reported missing, the start-up chain stops before the location
        // service is started.
        ShadowGoogleApiAvailabilityForTest.result = ConnectionResult.SERVICE_MISSING;
        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());

        ShadowGoogleApiAvailabilityForTest.result = ConnectionResult.SUCCESS;
        // With Play services present but fine location denied, the dashboard requests the
        // permission and still starts no service.
        shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        DashboardActivity dashboard = startDashboard();
        assertNull(shadowOf(app).getNextStartedService());
        assertNotNull(shadowOf(dashboard).getLastRequestedPermission());

        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Once the permission is granted, a pause/resume cycle must start
        // LocationMonitoringService exactly once; the second null read shows the resume did not
        // start it again.
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().pause().resume().get();
        assertEquals(LocationMonitoringService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void stopDutySetsTheRiderOfflineAndReloadsHome() {
        signIn();
        // The rider must be online with an availability log id stored, so that stop duty has a log
        // to close.
        goOnline();
        DashboardActivity dashboard = startDashboard();
        dashboard.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
        dashboard.StopDuty.performClick();
        // Waits on the local status, then checks that the server's rider went offline and its
        // first availability log received an end time.
        waitUntil(() -> prefs.getString("USER_AVAILABILITYSTATUS").equals("offline"));
        assertEquals("offline", server.data.riders.get(0).availability_status);
        assertNotNull(server.data.availability_logs.get(0).end);
        assertEquals(View.GONE, dashboard.resideMenu.getVisibility());
        // Home is reloaded; idling lets the new fragment attach so that its offline panel can be
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, shown(dashboard).getView().findViewById(R.id.llOffline).getVisibility());
    }

    @Test
    public void backPopsAScreenThenAsksBeforeExit() {
        signIn();
        DashboardActivity dashboard = startDashboard();
        // ContactUsFragment is pushed with the flag set to true, so the first back press pops it
        // and returns to live tasks.
        dashboard.setFragment(new ContactUsFragment(), true);
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(dashboard) instanceof LiveTasksFragment);

        // With nothing left to pop, back shows a confirm dialog; cancelling it closes the dialog
        // and keeps the activity running.
        dashboard.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit the app?", text(exit.findViewById(R.id.txt_dialog_msg_)));
        exit.findViewById(R.id.txt_dialog_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void logoutClosesTheLoginLogAndReturnsToSignIn() {
        signIn();
        // The login log id is read before logout, because logout clears the stored user and the
        // server log has to be found by this id.
        String loginLogId = prefs.getString("USER_LOGINLOGID");
        DashboardActivity dashboard = startDashboard();
        dashboard.tvLogout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to logout?", text(confirm.findViewById(R.id.txt_dialog_msg2)));
        // txt_btn1 confirms; once the user id is cleared, the test checks the closed server log,
        // the toast and the return to SignInActivity.
        confirm.findViewById(R.id.txt_btn1).performClick();
        waitUntil(() -> prefs.getUserId_2().isEmpty());
        assertNotNull(server.data.login_logs.stream().filter(l -> l.id.equals(loginLogId)).findFirst().get().end);
        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(SignInActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locationServiceReportsABannedAccountAndTheRiderIsLoggedOut() {
        signIn();
        startDashboard();
        // The server now reports the rider as banned; starting the service and feeding it a
        // location lets it report that, which logs the rider out with the banned message.
        server.data.riders.get(0).status = "banned";
        Robolectric.buildService(LocationMonitoringService.class).create().startCommand(0, 1);
        setLocation(23.07, 72.57);
        waitUntil(() -> prefs.getUserId_2().isEmpty());
        assertEquals("Your account is banned", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forcedLogoutMessageFollowsDeviceIdThenStatus() {
        // Each case is device id, status and expected toast. A device id takes precedence and
        // gives the plain logout message even with a pending status; without one, the status picks
        // the message.
        String[][] cases = {{"other-device", "pending", "Logged out successfully"},
                {null, "pending", "Your account is pending approval by the administrator"},
                {null, "delete", "Your account is deleted"}};
        for (String[] c : cases) {
            // Sign-in is repeated each round because the previous round ended logged out.
            signIn();
            startDashboard();
            Intent broadcast = new Intent(LocationMonitoringService.ACTION_USER_BROADCAST);
            broadcast.putExtra("extra_deviceid", c[0]);
            broadcast.putExtra("extra_status", c[1]);
            android.support.v4.content.LocalBroadcastManager.getInstance(app).sendBroadcast(broadcast);
            waitUntil(() -> prefs.getUserId_2().isEmpty());
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aDashboardBackFromTheBackgroundLogsOutOnceABroadcast() {
        signIn();
        // The dashboard goes through the background and back before the broadcast arrives.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class)
                .setup().pause().stop().restart().resume().get(); // restart() runs onStart too
        shadowOf(Looper.getMainLooper()).idle();
        Intent broadcast = new Intent(LocationMonitoringService.ACTION_USER_BROADCAST);
        broadcast.putExtra("extra_status", "banned");
        android.support.v4.content.LocalBroadcastManager.getInstance(app).sendBroadcast(broadcast);
        waitUntil(() -> prefs.getUserId_2().isEmpty());
        // each logout call of this dashboard shows its progress dialog
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> ((ContextWrapper) d.getContext()).getBaseContext() == dashboard).count());
    }

    @Test
    public void onlineRiderOutsideTheAreaIsSetOfflineUnlessOnAnOrder() {
        signIn();
        goOnline();
        // This point lies outside the delivery area, but the rider's orders are not yet delivered,
        // so the rider stays online.
        setLocation(24.5, 73.5);
        awaitOrderStatus(null);
        assertEquals("online", prefs.getString("USER_AVAILABILITYSTATUS"));

        // With every order delivered, the same check turns the rider offline both locally and on
        // the server and shows the out-of-zone dialog.
        server.data.orders.forEach(o -> o.status = "delivered");
        awaitOrderStatus(null);
        waitUntil(() -> GlobalMethods.dialog != null);
        assertEquals("You are out of delivery zone so your account is set as offline",
                text(GlobalMethods.dialog.findViewById(R.id.txt_dialog_msg)));
        assertEquals("offline", prefs.getString("USER_AVAILABILITYSTATUS"));
        assertEquals("offline", server.data.riders.get(0).availability_status);

        // Back on duty inside the area, the check leaves the rider online.
        goOnline();
        setLocation(23.06, 72.56);
        awaitOrderStatus(null);
        assertEquals("online", prefs.getString("USER_AVAILABILITYSTATUS"));
    }

    @Test
    public void outOfZoneCheckCountsVerticalEdgesWaitsForAFixAndReadsItAfresh() {
        signIn();
        goOnline();
        server.data.orders.forEach(o -> o.status = "delivered");
        // A closed square spanning latitude 23.00 to 23.10 and longitude 72.50 to 72.60, whose
        // last point repeats the first; two of its edges are vertical.
        server.data.delivery_areas = new Gson().fromJson("[{latitude:'23.00',longitude:'72.50'},{latitude:'23.10',longitude:'72.50'},"
                + "{latitude:'23.10',longitude:'72.60'},{latitude:'23.00',longitude:'72.60'},{latitude:'23.00',longitude:'72.50'}]",
                new TypeToken<List<StubServer.Point>>() { }.getType());
        // 23.05, 72.55 is the centre of the square, so the rider stays online.
        setLocation(23.05, 72.55);
        ActivityController<DashboardActivity> dashboard = awaitOrderStatus(null);
        assertEquals("online", prefs.getString("USER_AVAILABILITYSTATUS"));

        // The same controller is resumed and must read the new location afresh instead of the
        // earlier fix, so this point outside the square turns the rider offline.
        setLocation(24.5, 73.5);
        awaitOrderStatus(dashboard);
        assertEquals("offline", prefs.getString("USER_AVAILABILITYSTATUS"));

        goOnline();
        // With no last known GPS fix, the check does not set the rider offline.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        awaitOrderStatus(null);
        assertEquals("online", prefs.getString("USER_AVAILABILITYSTATUS"));
    }

    @Test
    public void gpsTurnedOnOpensLiveTasksOnceThereIsAFix() {
        signIn();
        DashboardActivity dashboard = startDashboard();
        // The home fragment is removed and both providers are turned off, so only the
        // activity-result path can add live tasks again.
        dashboard.getSupportFragmentManager().beginTransaction().remove(shown(dashboard)).commitNow();
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        // Request code 1 with RESULT_OK reports GPS turned on; without a fix, two seconds of
        // looper time still show nothing.
        dashboard.onActivityResult(1, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shown(dashboard));

        // Once a location exists, the next two seconds of main-looper time let the dashboard add
        // LiveTasksFragment.
        setLocation(23.06, 72.56);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shown(dashboard) instanceof LiveTasksFragment);
    }

    /** Rider 1 goes on duty on the server, as the live tasks screen does it. */
    private void goOnline() {
        // Calls the set-online API directly and blocks for the reply, then stores the returned
        // availability log id and the online status under the keys the app reads.
        prefs.putString("AVAILABILTYLOGID", NetworkManager.createRetrofit().create(ApiService.class)
                .callSetOnlineStatusApi("1", "online", "EN").blockingFirst().body().getPayload().getAvailability_log_id());
        prefs.putString("USER_AVAILABILITYSTATUS", "online");
    }

    /**
     * Starts the dashboard, or brings the given one back from the background, and waits for its
     * order-status answer and for what that answer set off.
     */
    private ActivityController<DashboardActivity> awaitOrderStatus(ActivityController<DashboardActivity> dashboard) {
        // Both statics are cleared first, so the waits below see only this run's order-status
        // reply and dialog.
        DashboardActivity.orderStatus = null;
        GlobalMethods.dialog = null;
        // A null controller builds and sets up a new dashboard; otherwise the given one is paused
        // and resumed.
        dashboard = dashboard == null ? Robolectric.buildActivity(DashboardActivity.class).setup() : dashboard.pause().resume();
        waitUntil(() -> DashboardActivity.orderStatus != null);
        // After the reply, 30 passes of a trivially true waitUntil plus a 10 ms sleep (at least
        // 300 ms) let the work the reply set off finish before callers read preferences.
        for (int i = 0; i < 30; i++) {
            waitUntil(() -> true);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        return dashboard;
    }

    /**
     * Returns the fragment currently in frameContainer, or null when none has been added.
     */
    private static Fragment shown(DashboardActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }
}
