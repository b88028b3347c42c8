/*
 * Fetches the signed-in rider's profile as soon as the view is created and fills photo, name,
 * mobile and e-mail from the answer. The request carries the stored user id, the fixed role
 * "delivery_boy" and the language code. It runs on the io scheduler and is handled on the main
 * thread. No spinner is shown, so the labels keep their layout text until the answer arrives.
 */
package com.velrivex.deliveryboy.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrivex.deliveryboy.BaseFragment;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.api.ApiService;
import com.velrivex.deliveryboy.api.NetworkManager;
import com.velrivex.deliveryboy.model.profileapiresponse.Payload_ProfileApiResponse;
import com.velrivex.deliveryboy.model.profileapiresponse.ProfileApiResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * The rider's profile: photo, name, mobile and e-mail.
 */
public class ProfileFragment extends BaseFragment {

    ImageView imgvProfile;
    /**
     * Found in onViewCreated before the request is subscribed, since onNext writes to them.
     */
    TextView tvName, tvMobile, tvEmail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeader("" + appPrefrence.getLanguageString("LBL_PROFILE"));
        imgvProfile = view.findViewById(R.id.imgvProfile);
        tvName = view.findViewById(R.id.tvName);
        tvMobile = view.findViewById(R.id.tvMobile);
        tvEmail = view.findViewById(R.id.tvEmail);
        // Subscribing here means the profile is fetched again each time this fragment's view is
        // created.
        NetworkManager.createRetrofit().create(ApiService.class)
                .callProfileDataApi(appPrefrence.getUserId_2(), "delivery_boy", "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ProfileApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ProfileApiResponse> response) {
                        // Data is shown only when HTTP 200, body status "200" and a non-null
                        // payload all hold; other HTTP codes go to showError.
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")
                                    && response.body().getPayload() != null) {
                                Payload_ProfileApiResponse profile = response.body().getPayload();
                                tvName.setText(profile.getName());
                                tvMobile.setText(profile.getMobile());
                                tvEmail.setText(profile.getEmail());
                                // Hands the photo value, the target view and R.drawable.ic_user to
                                // the host activity's loadImage.
                                mActivity.loadImage(imgvProfile, profile.getProfilePhoto(), R.drawable.ic_user);
                            }
                        } else {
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
