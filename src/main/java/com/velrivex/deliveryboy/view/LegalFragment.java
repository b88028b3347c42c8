/*
 * Shows a legal page in a WebView, loading the URL the server returns for the current language.
 * onViewCreated binds the WebView, keeps navigation inside it, then requests the link. The
 * response is observed on the main thread, so loadUrl runs there.
 */
package com.velrivex.deliveryboy.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrivex.deliveryboy.BaseFragment;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.api.ApiService;
import com.velrivex.deliveryboy.api.NetworkManager;
import com.velrivex.deliveryboy.model.legalapiresponse.LegalApiResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * The legal page, opened from the link the server gives.
 */
public class LegalFragment extends BaseFragment {

    WebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_legal, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeader("" + appPrefrence.getLanguageString("LBL_LEGAL"));
        webView = view.findViewById(R.id.webView);
        // Without a WebViewClient, following a link would hand it to an external browser; a plain
        // client keeps pages inside this view.
        webView.setWebViewClient(new WebViewClient());
        // The link is fetched again on each view creation, and no loading indicator is shown.
        NetworkManager.createRetrofit().create(ApiService.class)
                .callLegalWebViewLinkApi("" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<LegalApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<LegalApiResponse> response) {
                        // Loads only when HTTP is 200, the body status is "200" and a payload
                        // exists; the payload is itself the URL string.
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")
                                    && response.body().getPayload() != null) {
                                webView.loadUrl(response.body().getPayload());
                            }
                        } else {
                            // Non-200 codes go to showError, while a body status other than 200
                            // shows nothing.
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
