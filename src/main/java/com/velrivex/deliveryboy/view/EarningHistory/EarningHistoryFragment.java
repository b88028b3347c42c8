/*
 * Shows the rider's earnings for the current month up to today: total, order and incentive
 * amounts, plus a list of incentive log entries. onViewCreated binds the views, computes the range
 * from the 1st of this month to today and makes one request. The response fills three labels and
 * sets a new IncentiveHistoryDetailAdapter on the list. The request runs on the io scheduler, its
 * result arrives on the main thread, and a progress dialog covers it.
 */
package com.velrivex.deliveryboy.view.EarningHistory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrivex.deliveryboy.BaseFragment;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.api.ApiService;
import com.velrivex.deliveryboy.api.NetworkManager;
import com.velrivex.deliveryboy.model.earningloghistoryresponse.EarningLogHistoryResponse;
import com.velrivex.deliveryboy.model.earningloghistoryresponse.PayloadEarningLogHistoryResponse;
import com.velrivex.deliveryboy.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Response;

/**
 * This month's earnings, from the 1st to today: the totals and the incentive log by date.
 */
public class EarningHistoryFragment extends BaseFragment {

    TextView tvTotalEarning, tvOrderEarning, tvIncentiveEarning;
    RecyclerView recyclerIncentive;
    /**
     * Shown on subscribe and dismissed in both onNext and onError.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_earning_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeader("" + appPrefrence.getLanguageString("LBL_EARNING_HISTORY"));
        tvTotalEarning = view.findViewById(R.id.tvTotalEarning);
        tvOrderEarning = view.findViewById(R.id.tvOrderEarning);
        tvIncentiveEarning = view.findViewById(R.id.tvIncentiveEarning);
        recyclerIncentive = view.findViewById(R.id.recyclerIncentive);
        // The RecyclerView needs a layout manager before it can show the adapter set later in
        // onNext.
        recyclerIncentive.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The API takes dates as yyyy-MM-dd, and a fixed English locale keeps the output
        // independent of the device language.
        SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        // Today is formatted before the calendar is moved, because setting day 1 changes this same
        // instance.
        String today = apiFormat.format(calendar.getTime());
        // Only the day changes, while month and year stay. On the 17th of a month the range runs
        // from the 1st to the 17th, and on the 1st both ends are the same day.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        callEarningLogHistoryApi(apiFormat.format(calendar.getTime()), today);
    }

    /**
     * Requests the rider's earning log between startDate and endDate, passing the account type and
     * language code.
     */
    private void callEarningLogHistoryApi(String startDate, String endDate) {
        NetworkManager.createRetrofit().create(ApiService.class)
                .callEarningLogHistoryApi(appPrefrence.getUserId_2(), "delivery_boy", startDate, endDate,
                        "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<EarningLogHistoryResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressBar.show(mActivity, "");
                    }

                    @Override
                    public void onNext(Response<EarningLogHistoryResponse> response) {
                        progressBar.getDialog().dismiss();
                        if (response.code() == 200) {
                            // Only a body status of "200" with a payload updates the screen;
                            // otherwise the previous values stay.
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")
                                    && response.body().getPayload() != null) {
                                PayloadEarningLogHistoryResponse earning = response.body().getPayload();
                                String currency = earning.getCurrency();
                                // Each amount is shown as the label, a space, the currency, then
                                // the value with two decimals. For example, currency "$" and 40
                                // end in "$40.00".
                                tvTotalEarning.setText(appPrefrence.getLanguageString("LBL_TOTAL_EARNING") + " " + currency + String.format("%.2f", earning.getTotalEarning()));
                                tvOrderEarning.setText(appPrefrence.getLanguageString("LBL_ORDER_EARNING") + " " + currency + String.format("%.2f", earning.getOrderEarning()));
                                tvIncentiveEarning.setText(appPrefrence.getLanguageString("LBL_INCENTIVE_EARNING") + " " + currency + String.format("%.2f", earning.getIncentiveEarning()));
                                // Each response sets a new adapter, which replaces any earlier
                                // list, and the currency is passed so rows can show it.
                                recyclerIncentive.setAdapter(new IncentiveHistoryDetailAdapter(earning.getIncentiveEarningLog(), mActivity, currency));
                            }
                        } else {
                            showError(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures close the dialog and leave the screen as it was, with no
                        // message.
                        progressBar.getDialog().dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
