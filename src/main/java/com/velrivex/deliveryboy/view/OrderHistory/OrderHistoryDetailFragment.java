/*
 * Shows the details of one past order. The order id is read from the fragment arguments as soon as
 * the view exists, and one request fetches that order. On success its restaurant, consumer,
 * address, placement time and earning fill five text views. A modal spinner covers the screen from
 * subscription until an answer or an error arrives. The view lookups must come before the request,
 * since the answer writes into those fields.
 */
package com.velrivex.deliveryboy.view.OrderHistory;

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
import com.velrivex.deliveryboy.model.pastorderdetailapiresponse.PastOrderDetailApiResponse;
import com.velrivex.deliveryboy.model.pastorderdetailapiresponse.Payload_PastOrderDetailApiResponse;
import com.velrivex.deliveryboy.utilis.GlobalMethods;
import com.velrivex.deliveryboy.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * One delivered order, whose id comes in the "ORDERID" argument.
 */
public class OrderHistoryDetailFragment extends BaseFragment {

    /**
     * Assigned in onViewCreated and written only by the request's onNext on the main thread.
     */
    TextView tvRestaurantName, tvConsumerName, tvAddress, tvOrderTime, tvEarning;
    private CustomProgressBar progressBar = new CustomProgressBar();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_history_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeader("" + appPrefrence.getLanguageString("LBL_ORDER_DETAIL"));
        tvRestaurantName = view.findViewById(R.id.tvRestaurantName);
        tvConsumerName = view.findViewById(R.id.tvConsumerName);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvOrderTime = view.findViewById(R.id.tvOrderTime);
        tvEarning = view.findViewById(R.id.tvEarning);
        // The request starts only after all five views are found; the arguments must carry
        // "ORDERID" from whoever opens this screen.
        callPastOrderDetailApi(getArguments().getString("ORDERID"));
    }

    private void callPastOrderDetailApi(String orderId) {
        NetworkManager.createRetrofit().create(ApiService.class)
                .callPastOrderDetailApi(orderId, "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PastOrderDetailApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The spinner can't be cancelled by the user, so the screen stays blocked
                        // until onNext or onError dismisses it.
                        progressBar.show(mActivity, "");
                    }

                    @Override
                    public void onNext(Response<PastOrderDetailApiResponse> response) {
                        progressBar.getDialog().dismiss();
                        // Fields are filled only when the HTTP code is 200, the body's status
                        // string is "200" and a payload exists; other HTTP codes go to showError,
                        // and other body statuses leave the labels as inflated.
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")
                                    && response.body().getPayload() != null) {
                                Payload_PastOrderDetailApiResponse order = response.body().getPayload();
                                tvRestaurantName.setText(order.getRestaurantName());
                                tvConsumerName.setText(order.getConsumerName());
                                tvAddress.setText(order.getConsumer_address());
                                // Same conversion as the history rows: stored "yyyy-MM-dd
                                // HH:mm:ss" text shown as day, short month, year and 12-hour time.
                                tvOrderTime.setText(GlobalMethods.changeDateFormat(order.getPlaceOrderTime(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, hh:mm a"));
                                // Currency is prefixed directly to the earning rounded to two
                                // decimals, e.g. 7.456 shows as 7.46 after the currency.
                                tvEarning.setText(order.getCurrency() + String.format("%.2f", order.getDeliveryBoyEarning()));
                            }
                        } else {
                            showError(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the spinner closes; no message is shown and the labels
                        // keep their inflated text.
                        progressBar.getDialog().dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
