package com.velrivex.deliveryboy;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.squareup.picasso.PicassoProvider;
import com.velrivex.deliveryboy.api.NetworkManager;
import com.velrivex.deliveryboy.utilis.AppPrefrence;
import com.velrivex.deliveryboy.utilis.GlobalMethods;
import com.velrivex.deliveryboy.view.HomeScreen.DashboardActivity;
import com.velrivex.deliveryboy.view.Login.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the app's tests: a fresh stub backend per test, the device's Play services,
 * location permission and a GPS fix inside the delivery area.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailabilityForTest.class)
public abstract class AppTest {

    protected StubServer server;
    protected Application app;
    protected AppPrefrence prefs;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(NetworkManager.BASE_URL_PROPERTY, server.url());
        app = RuntimeEnvironment.getApplication();
        // what the device does for the manifest's provider at start
        Robolectric.setupContentProvider(PicassoProvider.class, "com.velrivex.deliveryboy.com.squareup.picasso");
        prefs = AppPrefrence.getInstance(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        setLocation(23.06, 72.56);
        ShadowGoogleApiAvailabilityForTest.result = ConnectionResult.SUCCESS;
        DashboardActivity.mAlreadyStartedService = false;
        GlobalMethods.dialog = null;
        GlobalMethods.listner = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void setLocation(double latitude, double longitude) {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
    }

    /** Runs the main looper while the io threads answer, until condition holds (at most 10 s). */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Waits until the list shows exactly its adapter's n rows (the loading placeholders have 5). */
    protected static void waitForRows(RecyclerView list, int n) {
        waitUntil(() -> list.getAdapter().getItemCount() == n && list.getChildCount() == n);
    }

    /** Signs rider 1 in through the launcher's form, as a user does. */
    protected void signIn() {
        submitSignIn("1234", "secret");
        waitUntil(() -> !prefs.getUserId_2().isEmpty());
    }

    /** Opens the launcher, waits for its labels and submits the form with pin and password. */
    protected SignInActivity submitSignIn(String pin, String password) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        waitUntil(() -> !prefs.getLanguageString("LANGUAGE_CODE").isEmpty());
        ((TextView) activity.findViewById(R.id.etPin)).setText(pin);
        ((TextView) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnSignIn).performClick();
        return activity;
    }

    protected DashboardActivity startDashboard() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the side-menu entry with this title, as the rider does, and returns the screen shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T openFromMenu(DashboardActivity dashboard, String title) {
        ArrayList<View> found = new ArrayList<>();
        dashboard.resideMenu.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) dashboard.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
