/*
 * Hosts the delivery rider's main screen: a slide-out ResideMenu swaps fragments, and the
 * live-tasks fragment is shown once GPS is on. Each onResume runs a location setup chain: check
 * Play services, then network, then location permissions, and finally start
 * LocationMonitoringService once per process. Each onResume also fetches the delivery areas,
 * stores them as polygon vertices, and then asks the server whether an order is in progress. If no
 * order is in progress, the rider is online and the current position falls outside the polygon,
 * the rider is set offline. A local broadcast from the location service can force logout, which
 * calls the server, clears preferences and restarts at sign-in.
 */
package com.velrivex.deliveryboy.view.HomeScreen;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrivex.deliveryboy.BaseActivity;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.api.ApiService;
import com.velrivex.deliveryboy.api.NetworkManager;
import com.velrivex.deliveryboy.locationService.GPSTracker;
import com.velrivex.deliveryboy.locationService.LocationMonitoringService;
import com.velrivex.deliveryboy.model.checkorderstatusapiresponse.CheckOrderStatusApiResponse;
import com.velrivex.deliveryboy.model.deliveryareasapiresponse.DeliveryArea;
import com.velrivex.deliveryboy.model.deliveryareasapiresponse.DeliveryAreasApiResponse;
import com.velrivex.deliveryboy.model.setavilabiltystatusapiresponse.AvailabiltyStatusApiResponse;
import com.velrivex.deliveryboy.model.verifyotpapiresponse.VerifyOtpApiResponse;
import com.velrivex.deliveryboy.utilis.AppPrefrence;
import com.velrivex.deliveryboy.utilis.GlobalMethods;
import com.velrivex.deliveryboy.utilis.Permission_Runtime;
import com.velrivex.deliveryboy.utilis.SetFontTypeFace;
import com.velrivex.deliveryboy.utilis.Validate;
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
import com.velrivex.deliveryboy.wedgit.CustomProgressBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import retrofit2.Response;

/**
 * appPrefrence, loadImage, drawerFragNav and setFragment are not declared here, so they come from
 * BaseActivity; every screen change and preference read in this class goes through them.
 */
public class DashboardActivity extends BaseActivity {
    /**
     * These menu items are created in setResideMenuLangs and get their click handlers in
     * setUpMenu, so they stay null until the menu has been built in initiliase.
     */
    ResideMenuItem CashOut, EarningsHistory, Help, InviteAFriends, LoginHistory, OrderHistory, StopDuty, home;
    private String delivery_boy_status = "delivery_boy_status";
    @BindView(R.id.imgvToolbarLeft)
    public ImageView imgvToolbarLeft;

    @BindView(R.id.toolbarHome)
    public View toolbarHome;

    @BindView(R.id.imgvToolbarRight)
    public ImageView imgvToolbarRight;

    @BindView(R.id.tvRightToolbar)
    public TextView tvRightToolbar;

    @BindView(R.id.tv_toolbar_title)
    public TextView tv_toolbar_title;
    @BindView(R.id.ivOrderPinBackGround)
    public ImageView ivOrderPinBackGround;
    /**
     * The availability toggle. After a successful Stop Duty request its label becomes the OFF
     * string and its background becomes the "no live" drawable; callers check it for null before
     * touching it.
     */
    @BindView(R.id.tvOnOffBtn)
    public TextView tvOnOffBtn;
    @BindView(R.id.llToolbar)
    public LinearLayout llToolbar;
    /**
     * These menu views are not bound by ButterKnife. setResideMenuLangs copies them out of the
     * ResideMenu instance, so they refer to whichever menu was built last.
     */
    public ImageView imgvDriverImage, imgvLogout;
    public ImageView imgvSetting;
    public ImageView imgvLegal;
    @BindView(R.id.tv_order_verify_pin)
    public TextView tvOrderVerifyPin;
    @BindView(R.id.llOrderPin)
    public LinearLayout llOrderPin;
    @BindView(R.id.tv_order_id)
    public TextView tvOrderId;
    /**
     * Looked up inside the included toolbarHome view rather than bound directly, so it is only
     * valid after initiliase.
     */
    public Toolbar toolbarDashboard;
    public TextView tvDriverNames, tvDriverIds, tvLogout;
    public TextView tvSetting;
    public TextView tvLegal;
    /**
     * Polls for a first location after the user accepts the location-settings dialog; it is
     * cancelled as soon as a non-zero position is read, or it ends by itself after 60 s.
     */
    CountDownTimer countDownTimer;
    HashMap<String, Object> updatesOrderStatus = new HashMap<>();
    /**
     * A constant which is helpful for checking the status of permissions.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    /**
     * One progress bar is shared by the Stop Duty and logout requests: it is shown in onSubscribe
     * and dismissed in onNext, onError and onComplete, so it is dismissed at every exit path.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();
    private DatabaseReference refOrderStatus;
    private ValueEventListener valueEventListener;
    /**
     * device_token is copied from preferences only when it is non-empty, otherwise it stays null;
     * together with type it forms the first two logout arguments.
     */
    private String device_token, type = "delivery_boy";
    public static boolean isrunning = true;
    /**
     * The most recent GPS reading used for the delivery-zone check; 0.0 in either coordinate is
     * treated as "no position yet" and skips the check.
     */
    private Double delivryBoyLatitude=0.0,delivryBoyLongitude=0.0;
    private String status="status";
    /**
     * Set to true once the server returns at least one delivery-area vertex; the zone check in
     * callOrderStatusApi runs only when it is true.
     */
    private boolean deliveryAreaPolygon =false;
    /**
     * Raw areas from the server; latlngList holds the same entries in the same order, parsed into
     * LatLng vertices for isPointInPolygon.
     */
    private List<DeliveryArea> locationList = new ArrayList<>();
    private List<LatLng> latlngList = new ArrayList<>();
    /**
     * Reassigned with a fresh GPSTracker whenever a new reading is needed (order-status check,
     * settings result); the delayed navigation in onActivityResult checks this field for null.
     */
    GPSTracker gpsTracker;
    /**
     * Non-cancelable progress dialog shown while waiting for the first position after location was
     * switched on; dismissed on success or when the 60 s timer ends.
     */
    ProgressDialog gpsPrg;

    /**
     * Swipe opening is disabled in both directions in setResideMenuLangs, so this toolbar button
     * is the way to open the left menu.
     */
    @OnClick({R.id.imgvToolbarLeft})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imgvToolbarLeft:
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
                break;
        }
    }

    /**
     * Rebuilt from scratch each time setResideMenuLangs runs; listeners set in setUpMenu belong to
     * the latest instance.
     */
    public ResideMenu resideMenu;
    String TAG = "HomePageActivity";
    /**
     * Written as 0 when the home entry is chosen and 4 for every other menu destination.
     */
    int clickedPageStatus = 0;
    /**
     * Last isCurrentOrder value from the order-status API. It is static, so it outlives this
     * activity instance, and it stays true until the first successful response.
     */
    public static Boolean orderStatus = true;
    /**
     * Request code passed to startResolutionForResult; onActivityResult matches it to react to the
     * location-settings dialog.
     */
    final int REQUEST_CHECK_SETTINGS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must precede initiliase, which reads bound views; context is set before any
        // request can reach callLogOutUser, whose success branch requires context to be this
        // activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        context = this;
        initiliase();
    }

    Context context;

    /**
     * Static, so once LocationMonitoringService has been started, later instances of this activity
     * in the same process skip starting it again; this class only ever sets it to true.
     */
    public static boolean mAlreadyStartedService = false;

    private void initiliase() {
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar, and
        // LIGHT_STATUS_BAR asks for dark status icons; together with the transparent colour below
        // the toolbar background shows through.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Asks for runtime permissions up front with request code 101; startStep2 later checks the
        // two location permissions again on every resume.
        Permission_Runtime.askForPermission(101, this);
        llToolbar.setBackgroundColor(getResources().getColor(R.color.background_color));
        toolbarDashboard = toolbarHome.findViewById(R.id.toolbarDashboard);
        // The home page is chosen before the menu exists; if GPS is off this starts the settings
        // check instead of showing LiveTasksFragment.
        setHomePage();
        setResideMenuLangs();
        // The token lookup is repeated only when it is non-empty, so an empty stored token leaves
        // device_token null rather than "".
        if (!TextUtils.isEmpty(AppPrefrence.getDeviceToken(this))) {
            device_token = AppPrefrence.getDeviceToken(this);
        }

        // Initial tracker; callOrderStatusApi and onActivityResult replace it with fresh instances
        // when they need a current reading.
        gpsTracker = new GPSTracker(DashboardActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every onStart and unregistered in onStop, and in stopService during logout.
        LocalBroadcastManager.getInstance(this).registerReceiver(mDevicetrackerBroadcast,
                new IntentFilter(LocationMonitoringService.ACTION_USER_BROADCAST));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so forced-logout broadcasts are only handled
        // while the activity is visible.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDevicetrackerBroadcast);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every call queued or running on the client returned by
        // NetworkManager.getClient(), not only the ones this activity started.
        NetworkManager.getClient().dispatcher().cancelAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the permission prompt or the location-settings
        // dialog repeats the whole chain and the delivery-area fetch.
        startStep1();
        // The area fetch chains into callOrderStatusApi on success, so the zone check always sees
        // freshly loaded vertices.
        callDeliveryAreasApi(appPrefrence.getUserId_2());
    }

    /**
     * Called only from callDeliveryAreasApi after latlngList has been rebuilt; with no internet it
     * shows a dialog and makes no request.
     */
    private void callOrderStatusApi(String userId) {
        if (!GlobalMethods.isInternetAvailable(this))
            GlobalMethods.Dialog(this, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + appPrefrence.getLanguageString("LBL_OK"));
        else {
            NetworkManager.createRetrofit().create(ApiService.class).
                    callCheckCurrentOrderStatusApi(userId,"" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<CheckOrderStatusApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<CheckOrderStatusApiResponse> responseData) {
                            // Success needs both the HTTP code 200 and a body whose own status
                            // string is "200"; any other HTTP code goes to the error-body branch.
                            if (responseData.code() == 200) {
                                if (responseData.body() != null)
                                    if (responseData.body().getStatus().equalsIgnoreCase("200")) {
                                        if (responseData.body().getPayload() != null) {
                                            Log.e(TAG, "onNext:getIsCurrentOrder " + responseData.body().getPayload().getIsCurrentOrder());
                                            // Stored before the zone check so other readers of
                                            // orderStatus see the latest server answer even when
                                            // no offline call follows.
                                            orderStatus = responseData.body().getPayload().getIsCurrentOrder();
                                            // Only riders without an order in progress are
                                            // checked, so an ongoing delivery is never switched
                                            // offline by leaving the zone.
                                            if (!responseData.body().getPayload().getIsCurrentOrder()) {
                                                gpsTracker = new GPSTracker(DashboardActivity.this);
                                                delivryBoyLatitude = gpsTracker.getLatitude();
                                                delivryBoyLongitude = gpsTracker.getLongitude();
                                                // Example: with a square area whose vertices are
                                                // (lat 0, lng 0), (0, 2), (2, 2), (2, 0) and back to
                                                // (0, 0), a rider online at (lat 3, lng 1) crosses
                                                // no edge, the count is even, and
                                                // callSetOfflineStatusApi runs.
                                                if (delivryBoyLatitude != 0.0 && delivryBoyLongitude != 0.0 && deliveryAreaPolygon && appPrefrence.getString("USER_AVAILABILITYSTATUS").equals("online")
                                                        && !isPointInPolygon(new LatLng(delivryBoyLatitude, delivryBoyLongitude), latlngList))
                                                    callSetOfflineStatusApi(DashboardActivity.this);
                                            }
                                        }
                                    }
                            } else {
                                // Reading errorBody().string() can throw; in that case the generic
                                // internet message is shown instead of the server's message.
                                try {
                                    if (responseData.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(DashboardActivity.this, responseData.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(DashboardActivity.this, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }


    }


    /**
     * First link of the chain; if Play services are unavailable nothing further runs and the
     * location service is not started on this resume.
     */
    private void startStep1() {

        //Check whether this user has installed Google play service which is being used by Location updates.
        if (isGooglePlayServicesAvailable()) {

            //Passing null to indicate that it is executing for the first time.
            startStep2(null);

        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; for a user-resolvable problem it also shows
     * the Play services error dialog with request code 2404 before returning false.
     */
    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(this, status, 2404).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Step 2: Check & Prompt Internet connection
     */
    private Boolean startStep2(DialogInterface dialog) {

        // Uses the active network only; with none or a disconnected one it shows the internet
        // dialog, returns false and stops the chain.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            GlobalMethods.Dialog(this, appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), appPrefrence.getLanguageString("LBL_OK"));

            return false;


        }

        // A caller can pass the dialog that prompted the retry so it is closed once connectivity
        // is confirmed; startStep1 passes null.
        if (dialog != null) {
            dialog.dismiss();
        }

        //Yes there is active internet connection. Next check Location is granted by user or not.
        if (checkPermissions()) { //Yes permissions are granted by the user. Go to the next step.
            startStep3();
        } else {  //No user has not granted the permissions yet. Request now.
            requestPermissions();
        }
        return true;
    }

    /**
     * Both fine and coarse location must be granted; either one missing returns false.
     */
    private boolean checkPermissions() {
        int permissionStateFine = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionStateCoarse = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        return permissionStateFine == PackageManager.PERMISSION_GRANTED
                && permissionStateCoarse == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        // The rationale flags are true only after an earlier denial without "don't ask again", so
        // the explanation dialog appears on second and later requests.
        boolean shouldProvideRationaleFine =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        boolean shouldProvideRationaleCoarse =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION);

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationaleFine || shouldProvideRationaleCoarse) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");

            GlobalMethods.Dialog(this, "Location access is needed to show and track your deliveries.", appPrefrence.getLanguageString("LBL_OK"));


            // The request is made from setOkClick, so in the rationale path nothing is asked until
            // the user presses OK on the GlobalMethods dialog.
            GlobalMethods.listner = new GlobalMethods.DialogListner() {
                @Override
                public void setOkClick() {
                    ActivityCompat.requestPermissions(DashboardActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            REQUEST_PERMISSIONS_REQUEST_CODE);
                }
            };
        } else {
            Log.i(TAG, "Requesting permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and checked "Never ask again".
            ActivityCompat.requestPermissions(DashboardActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Shows an indefinite Snackbar built from two string resource ids; it stays until dismissed or
     * its action is pressed.
     */
    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        Snackbar.make(
                findViewById(android.R.id.content),
                getString(mainTextStringId),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionStringId), listener).show();
    }

    /**
     * Step 3: Start the Location Monitor Service
     */
    private void startStep3() {

        //This method will executed only once.

        if (!mAlreadyStartedService) {


            // Started with a plain startService intent; the static flag set next prevents a second
            // start for the rest of the process.
            Intent intent = new Intent(this, LocationMonitoringService.class);
            startService(intent);

            mAlreadyStartedService = true;
        }
    }

    public ImageView getTootlbarRightImage() {
        return imgvToolbarRight;
    }

    public ImageView getTootlbarLeftImage() {
        return imgvToolbarLeft;
    }


    public void setToolbarTitle(String title) {

        tv_toolbar_title.setText(title);
    }

    /**
     * Needs internet first; with GPS off it requests the location-settings change, whose result is
     * handled in onActivityResult, and only with GPS on does it open LiveTasksFragment directly.
     */
    public void setHomePage() {

        if (Validate.internetConnectionCheckingTwo(this)) {

            if (!Validate.checkGPSStatus(this)) {
                displayLocationSettingsRequest(this);
            } else {

                drawerFragNav(new LiveTasksFragment());
                Log.e("getProfileApi", "111111111");
            }
        } else {
            GlobalMethods.Dialog(this, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        }

    }

    /**
     * Each call builds and attaches a new menu, reads every label from language strings again, and
     * rewires all listeners, so it can be rerun after a language change.
     */
    public void setResideMenuLangs() {
        if (resideMenu != null)
            resideMenu = null;
        resideMenu = new ResideMenu(this);
        resideMenu.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        resideMenu.attachToActivity(this);
        resideMenu.setScaleValue(0.5f);
        resideMenu.setShadowVisible(false);
        resideMenu.setFitsSystemWindows(false);
        // Both swipe directions are disabled, so only the toolbar button opens the menu.
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setNestedScrollingEnabled(true);

        // The "" + prefix always yields a String; a null lookup becomes the text "null" rather
        // than a null label.
        String homeString = "" + appPrefrence.getLanguageString("LBL_HOME");
        String orderHistoryString = "" + appPrefrence.getLanguageString("LBL_ORDER_HISTORY");
        String earningHistoryString = "" + appPrefrence.getLanguageString("LBL_EARNING_HISTORY");
        String loginHistoryString = "" + appPrefrence.getLanguageString("LBL_LOGIN_HISTORY");
        String stopDutyString = "" + appPrefrence.getLanguageString("LBL_STOP_DUTY");
        String contactUsString = "" + appPrefrence.getLanguageString("LBL_CONTACT_US");
        String withdrawString = "" + appPrefrence.getLanguageString("LBL_WITHDRAW");

        // Every entry uses the same semibold typeface and _14ssp size so the list looks uniform.
        home = new ResideMenuItem(this, R.drawable.ic_home, homeString, SetFontTypeFace.setSFProTextSemiBold(getApplicationContext()), getResources().getDimension(R.dimen._14ssp), false);
        OrderHistory = new ResideMenuItem(this,
                R.drawable.ic_order_history, orderHistoryString, SetFontTypeFace.setSFProTextSemiBold(getApplicationContext()), getResources().getDimension(R.dimen._14ssp), false);
        EarningsHistory = new ResideMenuItem(this, R.drawable.ic_earnings_history, earningHistoryString, SetFontTypeFace.setSFProTextSemiBold(getApplicationContext()), getResources().getDimension(R.dimen._14ssp), false);
        LoginHistory = new ResideMenuItem(this, R.drawable.ic_login_history, loginHistoryString, SetFontTypeFace.setSFProTextSemiBold(getApplicationContext()), getResources().getDimension(R.dimen._14ssp), false);
        StopDuty = new ResideMenuItem(this, R.drawable.ic_stop_duty, stopDutyString, SetFontTypeFace.setSFProTextSemiBold(getApplicationContext()), getResources().getDimension(R.dimen._14ssp), false);
        Help = new ResideMenuItem(this, R.drawable.ic_help, contactUsString, SetFontTypeFace.setSFProTextSemiBold(getApplicationContext()), getResources().getDimension(R.dimen._14ssp), false);

        CashOut = new ResideMenuItem(this, R.drawable.ic_coin, withdrawString, SetFontTypeFace.setSFProTextSemiBold(getApplicationContext()), getResources().getDimension(R.dimen._14ssp), false);


        // These views belong to the menu instance just created, so they must be copied after
        // construction and before setUpMenu attaches listeners.
        tvSetting = resideMenu.tvSetting;
        tvLegal = resideMenu.tvLegal;
        tvDriverNames = resideMenu.tvDriverName;
        tvDriverIds = resideMenu.tvDriverId;
        imgvDriverImage = resideMenu.imgvDriverImage;

        imgvSetting = resideMenu.imgvSetting;
        imgvLegal = resideMenu.imgvLegal;
        tvLogout = resideMenu.tvLogout;
        imgvLogout = resideMenu.imgvLogout;


        // Fills the menu header with the stored user name; the other header texts are passed
        // empty.
        resideMenu.ResideMenuTop("" + appPrefrence.getString("USER_NAME"), "", "", 1f, 1f);
        imgvSetting.setImageResource(R.drawable.ic_settings);
        imgvLegal.setImageResource(R.drawable.ic_legal);
        imgvLogout.setImageResource(R.drawable.logout);
        Typeface faceMedium = Typeface.createFromAsset(getAssets(), "fonts/gt_eesti_display_medium.ttf");
        Typeface faceRegular = Typeface.createFromAsset(getAssets(), "fonts/gtrestidisplayregular.ttf");

        tvDriverNames.setTypeface(faceMedium);
        tvDriverIds.setTypeface(faceRegular);
        tvSetting.setTypeface(faceRegular);
        tvLegal.setTypeface(faceRegular);
        tvLogout.setTypeface(faceRegular);

        tvSetting.setText("" + appPrefrence.getLanguageString("LBL_SETTINGS"));
        tvLegal.setText("" + appPrefrence.getLanguageString("LBL_LEGAL"));
        tvLogout.setText("" + appPrefrence.getLanguageString("LBL_LOGOUT"));

        // The settings entry is hidden along with its icon, so its listener in setUpMenu cannot be
        // reached from the menu.
        tvSetting.setVisibility(View.GONE);
        imgvSetting.setVisibility(View.GONE);

        // Loaded after imgvDriverImage is taken from the new menu; loading earlier would target a
        // view from a previous menu or null.
        loadProfilePhoto();
        // Items are added in this order: home, order history, earnings, login history, stop duty,
        // contact us, withdraw.
        resideMenu.addMenuItem(home, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(OrderHistory, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(EarningsHistory, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(LoginHistory, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(StopDuty, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(Help, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(CashOut, ResideMenu.DIRECTION_LEFT);
        // Must run last because it attaches listeners to the items and views created above.
        setUpMenu();

    }

    public void loadProfilePhoto() {
        // The "" + prefix turns a missing photo into the string "null"; loadImage receives
        // R.drawable.ic_user as its fallback.
        String photo = "" + appPrefrence.getString("USER_PROFILEPHOTO");
        loadImage(imgvDriverImage, photo, R.drawable.ic_user);

    }

    /**
     * Each handler closes the menu, switches the screen and records clickedPageStatus, 0 for home
     * and 4 for the rest; Legal, Help and CashOut use setFragment(..., false), the others
     * drawerFragNav.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setUpMenu() {
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();
                // Goes through setHomePage rather than drawerFragNav directly, so the internet and
                // GPS checks run again on every return to home.
                setHomePage();
                clickedPageStatus = 0;
            }
        });
        EarningsHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();
                drawerFragNav(new EarningHistoryFragment());
                clickedPageStatus = 4;
            }
        });
        LoginHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();
                drawerFragNav(new LoginHistoryFragment());
                clickedPageStatus = 4;
            }
        });
        OrderHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();
                drawerFragNav(new OrderHistoryFragment());
                clickedPageStatus = 4;
            }
        });


        imgvDriverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();
                drawerFragNav(new ProfileFragment());
                clickedPageStatus = 4;
            }
        });
        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();
                drawerFragNav(new SettingFragment());
                clickedPageStatus = 4;
            }
        });
        tvLegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();
                setFragment(new LegalFragment(), false);
                clickedPageStatus = 4;
            }
        });
        StopDuty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedPageStatus = 4;

                // Only an online rider triggers the offline request, and the menu stays open until
                // that request succeeds; an offline rider just gets the menu closed.
                if (appPrefrence.getString("USER_AVAILABILITYSTATUS").equals("online")) {
                    callSetStausAvailabily("ResideMenu");
                } else {
                    resideMenu.closeMenu();
                }


            }
        });
        Help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();

                setFragment(new ContactUsFragment(), false);
                clickedPageStatus = 4;
            }
        });
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resideMenu.closeMenu();

                // The menu is closed first, then a confirmation dialog is shown; nothing is sent
                // to the server until the user confirms.
                logOut();
                clickedPageStatus = 4;
            }
        });
        CashOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resideMenu.closeMenu();
                setFragment(new CashOutFragment(), false);
                clickedPageStatus = 4;
            }
        });
    }

    /**
     * Builds a two-button confirmation: the title text is set but hidden, so only the question is
     * visible; No dismisses, Yes calls callLogOutUser with "logout".
     */
    private void logOut() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_message);

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        TextView tvMsg = dialog.findViewById(R.id.txt_dialog_msg);
        TextView tvMsg2 = dialog.findViewById(R.id.txt_dialog_msg2);
        TextView txtBtnBack = dialog.findViewById(R.id.txt_cancel);
        TextView txtBtnConfirm = dialog.findViewById(R.id.txt_btn1);

        tvMsg.setText("" + appPrefrence.getLanguageString("LBL_LOGOUT"));
        tvMsg.setVisibility(View.GONE);
        tvMsg2.setText("" + appPrefrence.getLanguageString("MSG_ARE_YOU_SURE_YOU_WANT_LOGOUT"));

        txtBtnConfirm.setText(appPrefrence.getLanguageString("LBL_YES"));
        txtBtnBack.setText(appPrefrence.getLanguageString("LBL_NO"));

        tvMsg.setTypeface(SetFontTypeFace.setSFProTextMedium(this));
        tvMsg2.setTypeface(SetFontTypeFace.setSFProTextMedium(this));
        txtBtnConfirm.setTypeface(SetFontTypeFace.setSFProTextMedium(this));
        txtBtnBack.setTypeface(SetFontTypeFace.setSFProTextMedium(this));

        txtBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txtBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callLogOutUser("logout");
            }
        });
        // The layout is set to full width and content height before applying the slide animation
        // style and centred gravity.
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.windowAnimations = R.style.DialogAnimation;
        wlp.gravity = Gravity.CENTER;

        //setting attributes
        window.setAttributes(wlp);

        dialog.show();

    }

    @Override
    public void onBackPressed() {

        // Back pops a fragment while any remain on the back stack; with an empty stack it asks to
        // exit the app.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            DialogExit(this, "" + appPrefrence.getLanguageString("MSG_ARE_YOU_SURE_WANT_TO_EXIT_APP"), true);
        }
    }

    /**
     * When exitApp is true, "Yes" finishes every activity in the affinity and then ends the
     * process with System.exit(0). When exitApp is false, both buttons only close the dialog.
     */
    public void DialogExit(Context context, String message, final boolean exitApp) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Cancelable, so tapping outside or pressing back closes it with the same effect as No.
        dialog.setCancelable(true);
        TextView tv_msg = dialog.findViewById(R.id.txt_dialog_msg_);
        TextView tvOK = dialog.findViewById(R.id.btnOk);
        TextView tvCancel = dialog.findViewById(R.id.txt_dialog_cancel);
        tv_msg.setText(message);
        tvOK.setText("" + appPrefrence.getLanguageString("LBL_YES"));
        tvCancel.setText("" + appPrefrence.getLanguageString("LBL_NO"));
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (exitApp) {
                    // Finishing the affinity first closes the activities before System.exit(0)
                    // ends the process.
                    finishAffinity();
                    System.exit(0);
                }

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);
        dialog.show();
    }


    /**
     * Asks Play Services whether the device's location settings meet a high-accuracy request. The
     * 10 s and 5 s intervals are used only for this check, and a new client is built on every
     * call and disconnected once the check has answered.
     */
    private void displayLocationSettingsRequest(Context context) {
        // The client is local, and the result callback disconnects it, so no connection is kept
        // between checks.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // setAlwaysShow(true) asks Play services to show the enable-location dialog without its
        // "never" option.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient,
                builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                // Disconnected before handling the status because the client is no longer needed
                // once the answer has arrived.
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.
                        Log.i("GpsTurnOn", "All location settings are satisfied.");

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        Log.i("GpsTurnOn", "Location_GoogleNearbyPlace settings are not satisfied. Show the user a dialog to " +
                                "upgrade location settings ");

                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().

                            status.startResolutionForResult(DashboardActivity.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i("GpsTurnOn", "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.

                        Log.i("GpsTurnOn", "Location_GoogleNearbyPlace settings are inadequate, and cannot be " +
                                "fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    /**
     * Result dialog: msgType 1 shows the check-mark icon and any other value the alert icon; its
     * OK button dismisses the dialog and then calls setHomePage.
     */
    public void Dialog(Context context, String message, String okBtnTxt, final int msgType) {

        final Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);

        dialog.setContentView(R.layout.dialog_message);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView text = dialog.findViewById(R.id.txt_dialog_msg);
        TextView tvOK = dialog.findViewById(R.id.txt_dialog_ok);

        ImageView imgvImgHolder = dialog.findViewById(R.id.imgv_ImgHolder);
        imgvImgHolder.setVisibility(View.VISIBLE);

        if (msgType == 1) {
            // An empty URL is passed, so the drawable argument is what the icon shows.
            loadImage(imgvImgHolder, "", R.drawable.ic_check_mark);
        } else {
            loadImage(imgvImgHolder, "", R.drawable.ic_alert);
        }

        text.setText(message);
        tvOK.setText(okBtnTxt);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setHomePage();
            }


        });

        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        // The outer switch is on resultCode, so every RESULT_OK is handled here and every other
        // code falls through to the default branch whatever its request code.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                // All required changes were successfully made

                switch (requestCode) {
                    case REQUEST_CHECK_SETTINGS:
                        // A fresh tracker is read right after the user enabled location; a 0.0
                        // coordinate means no position yet, so the polling timer is started
                        // instead of navigating.
                        gpsTracker = new GPSTracker(this);
                        if (gpsTracker.getLatitude() == 0.0 || gpsTracker.getLongitude() == 0.0) {
                            gpsPrg=new ProgressDialog(this);
                            gpsPrg.setMessage(""+ appPrefrence.getLanguageString("LBL_GETTING_LOCATION"));
                            gpsPrg.setCancelable(false);
                            gpsPrg.show();
                            // Ticks every 1000 ms for up to 60000 ms, so up to 60 new trackers are
                            // created while waiting; each tick that reads a non-zero position
                            // stops the wait.
                            countDownTimer=new CountDownTimer(60000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                    GPSTracker tracker=new GPSTracker(DashboardActivity.this);
                                    if(tracker.canGetLocation()) {
                                        if (tracker.getLatitude() != 0.0 && tracker.getLongitude() != 0.0 && countDownTimer!=null){
                                            countDownTimer.cancel();
                                            // Navigation is posted 500 ms later instead of run
                                            // inside the tick, and the progress dialog is
                                            // dismissed immediately.
                                            Handler handler=new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // This checks the gpsTracker field, not the tracker
                                                    // that produced the fix.
                                                    if(gpsTracker!=null){
                                                        drawerFragNav(new LiveTasksFragment());
                                                    }
                                                }
                                            },500);

                                            gpsPrg.dismiss();
                                        }
                                    }
                                }

                                // After 60 s without a position only the progress dialog is
                                // closed; the screen is left as it was, with no LiveTasksFragment.
                                public void onFinish() {
                                    Log.e("Fail","ok");
                                    gpsPrg.dismiss();
                                }

                            }.start();
                        }else {
                            drawerFragNav(new LiveTasksFragment());
                        }
                        break;
                    case 0:
                        break;
                    default:
                        break;
                }

            }
            break;
            // Applies to every request code, so any non-OK result returned to this activity runs
            // displayLocationSettingsRequest again and re-prompts.
            default:
                // The user was asked to change settings, but did not
                displayLocationSettingsRequest(this);

                break;
        }

    }

    /**
     * Receives ACTION_USER_BROADCAST from LocationMonitoringService while registered between
     * onStart and onStop, and turns its extras into a forced logout.
     */
    private BroadcastReceiver mDevicetrackerBroadcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {


            // Any open GlobalMethods dialog is closed first so it does not sit over the logout
            // flow.
            if (GlobalMethods.dialog != null && GlobalMethods.dialog.isShowing())
                GlobalMethods.dialog.dismiss();

            // Checks run in order: a device id different from the stored DEVICE_ID wins, then
            // status "pending", "banned" and "delete", compared ignoring case; any other status
            // does nothing.
            if (intent.getExtras().getString("extra_deviceid") != null &&
                    !intent.getExtras().getString("extra_deviceid").equals(appPrefrence.getString("DEVICE_ID"))) {
                callLogOutUser("logout");
            } else if (intent.getExtras().getString("extra_status") != null &&
                    intent.getExtras().getString("extra_status").equalsIgnoreCase("pending")) {
                callLogOutUser("pending");

            } else if (intent.getExtras().getString("extra_status") != null &&
                    intent.getExtras().getString("extra_status").equalsIgnoreCase("banned")) {
                callLogOutUser("banned");


            } else if (intent.getExtras().getString("extra_status") != null &&
                    intent.getExtras().getString("extra_status").equalsIgnoreCase("delete")) {
                callLogOutUser("delete");


            }


        }
    };

    int counterpage = 0;
    /**
     * Incremented and logged on each successful logout response.
     */
    int counter = 0;

    /**
     * Sends an "offline" availability update with the stored availability log id; with no internet
     * it shows the dialog and sends nothing.
     */
    private void callSetStausAvailabily(String source) {
        if (!GlobalMethods.isInternetAvailable(this))
            GlobalMethods.Dialog(this, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + appPrefrence.getLanguageString("LBL_OK"));
        else {
            NetworkManager.createRetrofit().create(ApiService.class).
                    callSetOfflineStatusApi(appPrefrence.getUserId_2(),
                            "offline",
                            appPrefrence.getString("AVAILABILTYLOGID"),
                            "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<AvailabiltyStatusApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(DashboardActivity.this, "");
                        }

                        @Override
                        public void onNext(Response<AvailabiltyStatusApiResponse> value) {
                            // The progress bar is dismissed before the code is checked, so it
                            // closes on both success and failure.
                            progressBar.getDialog().dismiss();
                            Log.e("CodeHere", "DashBoard===>" + value.code());
                            if (value.code() == 200) {
                                if (value.body() != null)
                                    if (value.body().getStatus().equalsIgnoreCase("200")) {
                                        // The preference is updated only after the server confirms
                                        // with status "200", so a failed request leaves the rider
                                        // marked online.
                                        appPrefrence.putString("USER_AVAILABILITYSTATUS", "offline");
                                        if (tvOnOffBtn != null) {
                                            tvOnOffBtn.setText(appPrefrence.getLanguageString("LBL_OFF"));
                                            tvOnOffBtn.setBackground(getResources().getDrawable(R.drawable.btn_ract_curv_blue_no_live));
                                        }
                                        resideMenu.closeMenu();
                                        // Rerunning setHomePage also rechecks internet and GPS
                                        // before reopening LiveTasksFragment, so the home screen
                                        // reflects the new status.
                                        setHomePage();
                                    }
                            } else {
                                try {
                                    if (value.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(DashboardActivity.this, value.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(DashboardActivity.this, "Oops! Our server has a temporary problem and couldn't do what you asked it to do. Try again in a few minutes."
                                            , "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(DashboardActivity.this, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                                    "" + appPrefrence.getLanguageString("LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * logoutstatus only decides which toast appears after success ("pending", "delete", "banned",
     * otherwise the logout message); the request sent is the same for every value.
     */
    private void callLogOutUser(final String logoutstatus) {
        if (!GlobalMethods.isInternetAvailable(this))
            GlobalMethods.Dialog(this, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + appPrefrence.getLanguageString("LBL_OK"));
        else {
            // Sends the fixed type, the device token (null if none was stored), the login log id,
            // the user id, "offline" and the availability log id.
            NetworkManager.createRetrofit().create(ApiService.class).
                    callLogOutApi(type, device_token, appPrefrence.getString("USER_LOGINLOGID"),
                            appPrefrence.getUserId_2(), "offline", appPrefrence.getString("AVAILABILTYLOGID"),
                            "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<VerifyOtpApiResponse>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            progressBar.show(DashboardActivity.this, "");
                        }

                        @Override
                        public void onNext(Response<VerifyOtpApiResponse> value) {
                            progressBar.getDialog().dismiss();
                            if (value.code() == 200) {
                                // Requires status "200" in the body and context to be this
                                // activity, which onCreate ensures; other responses with HTTP 200
                                // leave the user signed in without any message.
                                if (value.body() != null && value.body().getStatus().equalsIgnoreCase("200")
                                        && context instanceof DashboardActivity) {
                                    counter++;
                                    Log.e("sadjhsjkfhjkfds", "" + counter);
                                    if (logoutstatus.equals("pending")) {
                                        Toast.makeText(DashboardActivity.this, "" + appPrefrence.getLanguageString("MSG_YOUR_ACCOUNT_PENDING_BY_ADMINISTRATOR"), Toast.LENGTH_SHORT).show();
                                    } else if (logoutstatus.equals("delete")) {
                                        Toast.makeText(DashboardActivity.this, "" + appPrefrence.getLanguageString("MSG_YOUR_ACCOUNT_IS_DELETED"), Toast.LENGTH_SHORT).show();
                                    } else if (logoutstatus.equals("banned")) {
                                        Toast.makeText(DashboardActivity.this, "" + appPrefrence.getLanguageString("MSG_YOUR_ACCOUNT_IS_BANNED"), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(DashboardActivity.this, "" + appPrefrence.getLanguageString("MSG_LOGOUT_SUCCESSFULLY"), Toast.LENGTH_SHORT).show();
                                    }
                                    // Preferences are cleared before SignInActivity starts, so the
                                    // stored user id and availability status are gone when the
                                    // sign-in screen opens.
                                    appPrefrence.clear();
                                    Intent intent = new Intent(DashboardActivity.this, SignInActivity.class);
                                    // NEW_TASK together with CLEAR_TASK starts SignInActivity in a
                                    // cleared task, so back cannot return to the dashboard.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                    finish();
                                    // Runs after finish() and unregisters the broadcast receiver
                                    // at once, so further broadcasts during teardown cannot start
                                    // a second logout.
                                    stopService();
                                }
                            } else {
                                try {
                                    if (value.errorBody() != null)
                                        GlobalMethods.errorResponseMsg(DashboardActivity.this, value.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(DashboardActivity.this, "Oops! Our server has a temporary problem and couldn't do what you asked it to do. Try again in a few minutes."
                                            , "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressBar.getDialog().dismiss();
                            GlobalMethods.Dialog(DashboardActivity.this, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                                    "" + appPrefrence.getLanguageString("LBL_OK"));
                        }

                        @Override
                        public void onComplete() {
                            progressBar.getDialog().dismiss();
                        }
                    });
        }
    }

    /**
     * Checks whether the app process is in the foreground, logs the answer, then unregisters the
     * receiver and cancels every call on the shared client.
     */
    private void stopService() {
        boolean foreground = false;
        try {
            // get() waits for the AsyncTask's result before continuing; the value is used only in
            // the log line below, and false is kept if the wait is interrupted or fails.
            foreground = new ForegroundCheckTask().execute(this).get();
        } catch (ExecutionException e) {
            Log.e("AppStatus", "onDestroy - Exception=> " + e.getLocalizedMessage());
            e.printStackTrace();
        } catch (InterruptedException e) {
            Log.e("AppStatus", "onDestroy - Exception=> " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        Log.e("AppStatus", "onDestroy - foregroud=> " + foreground);
        Log.e("Fsdsdfsfsfsdf", "Destroyyy");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDevicetrackerBroadcast);
        NetworkManager.getClient().dispatcher().cancelAll();
    }

    /**
     * Zone-triggered offline call: it takes its own AppPrefrence from the given context and shows
     * no progress bar. On success it stores offline, reopens LiveTasksFragment and explains that
     * the rider left the delivery zone.
     */
    public void callSetOfflineStatusApi(final Context context) {

        final AppPrefrence appPrefrence = AppPrefrence.getInstance(context);

        NetworkManager.createRetrofit().create(ApiService.class).
                callSetOfflineStatusApi(appPrefrence.getUserId_2(),
                        "offline",
                        appPrefrence.getString("AVAILABILTYLOGID"),
                        "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Response<AvailabiltyStatusApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<AvailabiltyStatusApiResponse> value) {

                        if (value.code() == 200) {
                            if (value.body() != null)
                                if (value.body().getStatus().equalsIgnoreCase("200")) {

                                    appPrefrence.putString("USER_AVAILABILITYSTATUS", "offline");
                                    // Navigation comes before the message dialog, so the dialog
                                    // appears over the refreshed live-tasks screen.
                                    drawerFragNav(new LiveTasksFragment());

                                    GlobalMethods.Dialog(context, "You are out of delivery zone so your account is set as offline"
                                            , "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                        } else {
                            try {
                                if (value.errorBody() != null)
                                    GlobalMethods.errorResponseMsg(context, value.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));


                            } catch (Exception e) {

                                e.printStackTrace();
                                GlobalMethods.Dialog(context, "Oops! Our server has a temporary problem and couldn't do what you asked it to do. Try again in a few minutes."
                                        , "" + appPrefrence.getLanguageString("LBL_OK"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * Loads the rider's delivery-area vertices; with no internet it shows a dialog and never
     * reaches the order-status check.
     */
    private void callDeliveryAreasApi(String userId) {
        if (!GlobalMethods.isInternetAvailable(this))
            GlobalMethods.Dialog(this, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"),
                    "" + appPrefrence.getLanguageString("LBL_OK"));
        else {
            NetworkManager.createRetrofit().create(ApiService.class).
                    callDeliveryAreasApi(userId, "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<DeliveryAreasApiResponse>>() {
                                  @Override
                                  public void onSubscribe(Disposable d) {
                                  }
                                  @Override
                                  public void onNext(Response<DeliveryAreasApiResponse> responseData) {
                                      if (responseData.code() == 200) {
                                          if (responseData.body() != null)
                                              if (responseData.body().getStatus().equalsIgnoreCase("200")) {
                                                  Log.e("egetlocal", "200200");
                                                  if (responseData.body().getPayload() != null) {
                                                      // Both lists are cleared before refilling, so
                                                      // repeated resumes replace the polygon rather than
                                                      // appending to it.
                                                      locationList.clear();
                                                      latlngList.clear();
                                                      locationList.addAll(responseData.body().getPayload().getDeliveryAreas());
                                                      // An empty area list leaves latlngList empty and
                                                      // does not set deliveryAreaPolygon.
                                                      if (locationList.size() > 0) {
                                                          deliveryAreaPolygon = true;
                                                          for (int i = 0; i < locationList.size(); i++) {
                                                              // Coordinates arrive as strings and are parsed in
                                                              // list order, so the vertex order is the server's
                                                              // order.
                                                              LatLng latLng = new LatLng(Double.parseDouble(locationList.get(i).getLatitude())
                                                                      , Double.parseDouble(locationList.get(i).getLongitude()));
                                                              latlngList.add(latLng);
                                                          }
                                                      }
                                                      // The order-status call runs whenever a payload
                                                      // exists, even with no areas; the
                                                      // deliveryAreaPolygon flag then decides whether the
                                                      // zone check applies.
                                                      callOrderStatusApi(userId);
                                                  }
                                              }
                                      } else {
                                          try {
                                              if (responseData.errorBody() != null)
                                                  GlobalMethods.errorResponseMsg(DashboardActivity.this, responseData.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                          } catch (Exception e) {
                                              e.printStackTrace();
                                              GlobalMethods.Dialog(DashboardActivity.this, "" + appPrefrence.getLanguageString("MSG_OOPS_SERVER_PROBLEM"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                          }

                                      }
                                  }

                                  @Override
                                  public void onError(Throwable e) {
                                      Log.e("callDisplayProfileApi", "onError: " + e.getLocalizedMessage());

                                  }

                                  @Override
                                  public void onComplete() {
                                  }
                              }
                    );


        }


    }

    /**
     * Counts how many edges a ray from the point crosses, using each consecutive pair (j, j+1) in
     * list order as an edge. Example: a square with vertices (lat 0, lng 0), (0, 2), (2, 2), (2,
     * 0), (0, 0) and point (1, 1) crosses only the (0,2) to (2,2) edge, so the count is 1 and the
     * point is inside. An empty or single-vertex list runs no iterations and returns false.
     */
    private boolean isPointInPolygon(LatLng tap, List<LatLng> vertices) {
        int intersectCount = 0;
        for (int j = 0; j < vertices.size() - 1; j++) {
            if (rayCastIntersect(tap, vertices.get(j), vertices.get(j + 1))) {
                intersectCount++;
            }
        }

        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }

    private boolean rayCastIntersect(LatLng tap, LatLng vertA, LatLng vertB) {

        // Latitude is used as y and longitude as x, treating the coordinates as flat plane
        // positions.
        double aY = vertA.latitude;
        double bY = vertB.latitude;
        double aX = vertA.longitude;
        double bX = vertB.longitude;
        double pY = tap.latitude;
        double pX = tap.longitude;

        // An edge with both ends strictly above, both strictly below, or both west of the point
        // cannot meet a ray cast eastward from it, so it counts as no crossing.
        if ((aY > pY && bY > pY) || (aY < pY && bY < pY)
                || (aX < pX && bX < pX)) {
            return false; // a and b can't both be above or below pt.y, and a or
            // b must be east of pt.x
        }

        // Worked example: A=(lng 0, lat 0), B=(lng 2, lat 2) gives m=1 and bee=0. For a point at
        // lat 1 the crossing is at x=1. A point at lng 0 gets true (1 > 0), while a point at lng
        // 1.5 gets false (1 > 1.5 fails). A vertical edge (aX == bX) is crossed at its own
        // longitude. A horizontal one (aY == bY) divides by zero here, so x follows IEEE
        // infinity/NaN rules.
        if (aX == bX) {
            return aX > pX;
        }
        double m = (aY - bY) / (aX - bX); // Rise over run
        double bee = (-aX) * m + aY; // y = mx + b
        double x = (pY - bee) / m; // algebra is neat!

        return x > pX;
    }

    /**
     * Runs the foreground check on a background thread and returns its answer as the AsyncTask
     * result.
     */
    class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Context... params) {
            // The application context is used so the check does not keep a reference to the
            // activity.
            final Context context = params[0].getApplicationContext();
            return isAppOnForeground(context);
        }

        private boolean isAppOnForeground(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            // A null list of running processes is reported as not in the foreground.
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // A match needs both foreground importance and a process name equal to the package
                // name; any other process of the app does not count.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }


    }

    public  void setOrderStatusFirebaseEvent(List<LatLng> latLngList) {
    }
}
