/*
 * Entry screen for sign-in. onCreate sends a rider with a stored user id straight to
 * DashboardActivity. Otherwise it shows the PIN and password form, fills its labels from stored
 * language strings and fetches the English label set, redrawing the labels when it arrives.
 * Signing in posts the credentials with device id, push token, model and current GPS coordinates.
 * On success the returned session fields are saved to appPrefrence and the dashboard replaces this
 * activity; all requests run on the io scheduler and report on the main thread.
 */
package com.velrivex.deliveryboy.view.Login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.velrivex.deliveryboy.BaseActivity;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.api.ApiService;
import com.velrivex.deliveryboy.api.NetworkManager;
import com.velrivex.deliveryboy.locationService.GPSTracker;
import com.velrivex.deliveryboy.model.languagelabelresponse.LanguageLabelResponse;
import com.velrivex.deliveryboy.model.signinapiresponse.Payload_SignInApiReponse;
import com.velrivex.deliveryboy.model.signinapiresponse.SignInApiReponse;
import com.velrivex.deliveryboy.utilis.AppPrefrence;
import com.velrivex.deliveryboy.utilis.GlobalMethods;
import com.velrivex.deliveryboy.view.HomeScreen.DashboardActivity;
import com.velrivex.deliveryboy.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * The launcher. A signed-in rider goes straight on to the dashboard; anyone else gets the
 * labels loaded and the PIN and password form.
 */
public class SignInActivity extends BaseActivity {

    /**
     * The label set requested before sign-in is always the English one, whatever the device
     * language.
     */
    private static final String LANGUAGE_CODE = "EN";
    /**
     * Account type sent with both requests.
     */
    private static final String TYPE = "delivery_boy";

    EditText etPin, etPassword;
    Button btnSignIn;
    /**
     * Progress dialog used only by the sign-in request.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-empty getUserId_2 counts as a live session, and finish removes this activity so
        // back does not return to it.
        if (!TextUtils.isEmpty(appPrefrence.getUserId_2())) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
            // Returns early so no layout, listener or request is set up for an activity that is
            // already finishing.
            return;
        }
        setContentView(R.layout.activity_sign_in);
        etPin = findViewById(R.id.etPin);
        etPassword = findViewById(R.id.etPassword);
        btnSignIn = findViewById(R.id.btnSignIn);
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSignInApi();
            }
        });
        // Labels are set twice: now from whatever is stored, and again once the fetched set is
        // saved.
        setLabels();
        callLanguageLabelListApi();
    }

    /**
     * Reads the hint and button text from appPrefrence; it is called again after new labels are
     * stored.
     */
    private void setLabels() {
        etPin.setHint(appPrefrence.getLanguageString("LBL_PIN"));
        etPassword.setHint(appPrefrence.getLanguageString("LBL_PASSWORD"));
        btnSignIn.setText(appPrefrence.getLanguageString("LBL_SIGN_IN"));
    }

    private void callLanguageLabelListApi() {
        NetworkManager.createRetrofit().create(ApiService.class)
                .callLanguageLabelListApi(LANGUAGE_CODE, TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<LanguageLabelResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<LanguageLabelResponse> response) {
                        // This check has no body status test: any HTTP 200 response with a payload
                        // replaces the stored labels.
                        if (response.code() == 200 && response.body() != null && response.body().getPayload() != null) {
                            appPrefrence.putLanguageLabels(response.body().getPayload());
                            // Redraws the form so the new strings show without restarting the
                            // activity.
                            setLabels();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is fixed English text, since no fetched labels are available
                        // at this point.
                        GlobalMethods.Dialog(SignInActivity.this, "Could not reach the server. Check your internet connection.", "OK");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds and sends the login request from the form's current text.
     */
    private void callSignInApi() {
        // The position is read from GPSTracker at the moment of the tap and sent as strings.
        GPSTracker gpsTracker = new GPSTracker(this);
        // ANDROID_ID identifies the device; on success it is also saved as DEVICE_ID.
        final String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Arguments in order: action "login", PIN, password, account type, language code, device
        // id, push token, platform, model, latitude, longitude and a final empty string.
        NetworkManager.createRetrofit().create(ApiService.class)
                .callSignInApi("login", etPin.getText().toString(), etPassword.getText().toString(), TYPE,
                        appPrefrence.getLanguageString("LANGUAGE_CODE"), deviceId, AppPrefrence.getDeviceToken(this),
                        "android", Build.MODEL, String.valueOf(gpsTracker.getLatitude()),
                        String.valueOf(gpsTracker.getLongitude()), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SignInApiReponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressBar.show(SignInActivity.this, "");
                    }

                    @Override
                    public void onNext(Response<SignInApiReponse> response) {
                        // Dismissed before branching, so no outcome leaves the dialog up.
                        progressBar.getDialog().dismiss();
                        if (response.code() == 200) {
                            // The body status must be "200"; any other status shows nothing and
                            // keeps the user on the form.
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                Payload_SignInApiReponse payload = response.body().getPayload();
                                // Each session field is saved under its own key before
                                // startActivity, so the values exist when the dashboard starts.
                                appPrefrence.putString("USER_ID", payload.getUserId());
                                appPrefrence.putString("USER_NAME", payload.getName());
                                appPrefrence.putString("USER_PROFILEPHOTO", payload.getProfilePhoto());
                                appPrefrence.putString("USER_LOGINLOGID", payload.getLoginLogId());
                                appPrefrence.putString("USER_AVAILABILITYSTATUS", payload.getAvailabilityStatus());
                                appPrefrence.putString("AVAILABILTYLOGID", payload.getAvailabilityLogId());
                                appPrefrence.putString("IS_NOTIFICATION_STATUS", payload.getIsNotificationStatus());
                                appPrefrence.putString("DEVICE_ID", deviceId);
                                startActivity(new Intent(SignInActivity.this, DashboardActivity.class));
                                // Finishes so that back from the dashboard does not return to the
                                // sign-in form.
                                finish();
                            }
                        } else {
                            // Non-200 HTTP codes go to BaseActivity's showError.
                            showError(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.getDialog().dismiss();
                        // Any transport failure is reported as an internet problem, using
                        // localized text.
                        GlobalMethods.Dialog(SignInActivity.this, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
