/*
 * Keeps the notification switch in step with the value stored under "IS_NOTIFICATION_STATUS",
 * where "1" means on. A tap sends the new state to the server, and the stored value changes only
 * when the server answers with a payload. The switch is then redrawn from storage. Because every
 * redraw detaches the listener first, setting the switch from code never sends a request; only the
 * user's tap does.
 */
package com.velrivex.deliveryboy.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.velrivex.deliveryboy.BaseFragment;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.api.ApiService;
import com.velrivex.deliveryboy.api.NetworkManager;
import com.velrivex.deliveryboy.model.changenotificationapiresponse.ChangeNotificationApiResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * The notifications switch. It shows the state the server last answered ("1" on, "0" off).
 */
public class SettingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    Switch switchNotification;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeader("" + appPrefrence.getLanguageString("LBL_SETTINGS"));
        switchNotification = view.findViewById(R.id.switchNotification);
        switchNotification.setText(appPrefrence.getLanguageString("LBL_NOTIFICATIONS"));
        // Draws the stored state before any listener is attached, so the first setChecked doesn't
        // fire a request.
        showNotificationStatus();
    }

    /**
     * Removing the listener around setChecked stops a redraw from looping: without it, restoring
     * the switch after a reply would call onCheckedChanged and send another request.
     */
    private void showNotificationStatus() {
        switchNotification.setOnCheckedChangeListener(null);
        // Any stored value other than exactly "1" shows the switch off.
        switchNotification.setChecked(appPrefrence.getString("IS_NOTIFICATION_STATUS").equals("1"));
        switchNotification.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tapped state is sent as "1" or "0"; the switch already shows it, but it is not
        // stored yet.
        NetworkManager.createRetrofit().create(ApiService.class)
                .callChangeNotificationStatusApi(appPrefrence.getUserId_2(), isChecked ? "1" : "0",
                        "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ChangeNotificationApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ChangeNotificationApiResponse> response) {
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")
                                    && response.body().getPayload() != null) {
                                // Stores the server's answer rather than isChecked, so if the
                                // server kept the old state, the redraw below flips the switch
                                // back.
                                appPrefrence.putString("IS_NOTIFICATION_STATUS", response.body().getPayload().getIsNotificationStatus());
                            }
                        } else {
                            showError(response);
                        }
                        // Runs after every reply, failed ones included: after a non-200 code or a
                        // body without a payload the stored value is unchanged, so the switch
                        // returns to its previous position.
                        showNotificationStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error also restores the switch from storage, undoing
                        // the user's tap on screen.
                        showNotificationStatus();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
