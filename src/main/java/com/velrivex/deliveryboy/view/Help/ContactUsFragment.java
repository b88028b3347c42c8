/*
 * Fetches the rider support contact and shows its name, e-mail and phone in three labels. The
 * single request is made from onViewCreated with the account type and language code. It runs on
 * the io scheduler and is observed on the main thread, so onNext can set text directly. There is
 * no progress indicator, and on failure the labels stay as inflated.
 */
package com.velrivex.deliveryboy.view.Help;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrivex.deliveryboy.BaseFragment;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.api.ApiService;
import com.velrivex.deliveryboy.api.NetworkManager;
import com.velrivex.deliveryboy.model.supportapiresponse.Payload_SupportApiReponse;
import com.velrivex.deliveryboy.model.supportapiresponse.SupportApiReponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * The delivery boys' support contact: name, e-mail and phone.
 */
public class ContactUsFragment extends BaseFragment {

    /**
     * Filled only by a successful response.
     */
    TextView tvSupportName, tvSupportEmail, tvSupportPhone;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeader("" + appPrefrence.getLanguageString("LBL_CONTACT_US"));
        tvSupportName = view.findViewById(R.id.tvSupportName);
        tvSupportEmail = view.findViewById(R.id.tvSupportEmail);
        tvSupportPhone = view.findViewById(R.id.tvSupportPhone);
        // Runs each time the view is created, so returning to this screen fetches the contact
        // again.
        NetworkManager.createRetrofit().create(ApiService.class)
                .callgetSupportApi("delivery_boy", "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SupportApiReponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<SupportApiReponse> response) {
                        // HTTP 200 alone is not enough: the body status must equal "200", ignoring
                        // case, and a payload must exist.
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")
                                    && response.body().getPayload() != null) {
                                Payload_SupportApiReponse support = response.body().getPayload();
                                // Only the delivery-boy fields of the payload are read.
                                tvSupportName.setText(support.getDeliveryBoySupportName());
                                tvSupportEmail.setText(support.getDeliveryBoySupportEmail());
                                tvSupportPhone.setText(support.getDeliveryBoySupportPhoneNumber());
                            }
                        } else {
                            // Other HTTP codes are handed to showError.
                            showError(response);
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
