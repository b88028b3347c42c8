/*
 * Shows the home screen in one of two states chosen by the stored availability status: when it is
 * "online" the order list is loaded and shown, otherwise the start-duty panel is shown. Tapping
 * start duty sends the online status to the server. On a successful answer the log id and the new
 * status are saved to preferences and showDutyStatus runs again, which now hides the panel and
 * requests the order list. Fetched orders are copied into alNewTasks, the same list the adapter
 * was built with, so the adapter only needs to be notified. Both requests run on the io scheduler
 * and deliver their results on the main thread, where views are touched.
 */
package com.velrivex.deliveryboy.view.NewOrder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.velrivex.deliveryboy.BaseFragment;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.api.ApiService;
import com.velrivex.deliveryboy.api.NetworkManager;
import com.velrivex.deliveryboy.model.orderlistingapiresponse.OrderListApiReponse;
import com.velrivex.deliveryboy.model.orderlistingapiresponse.Payload_OrderListApiReponse;
import com.velrivex.deliveryboy.model.setavilabiltystatusapiresponse.AvailabiltyStatusApiResponse;
import com.velrivex.deliveryboy.utilis.GlobalMethods;
import com.velrivex.deliveryboy.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Home screen. An offline rider sees the start-duty panel; an online rider sees the live orders.
 */
public class LiveTasksFragment extends BaseFragment {

    @BindView(R.id.llOffline)
    LinearLayout llOffline;
    @BindView(R.id.recyclerNewOrder)
    ShimmerRecyclerView recyclerNewOrder;
    @BindView(R.id.txt_start_duty)
    TextView txt_start_duty;
    @BindView(R.id.txt_start_duty_resquest)
    TextView txt_start_duty_resquest;
    @BindView(R.id.txt_you_are_offline)
    TextView txt_you_are_offline;
    @BindView(R.id.txt_you_are_offline_desc)
    TextView txt_you_are_offline_desc;

    /**
     * Set in onCreateView and released in onDestroyView, after which the bound view fields must
     * not be used.
     */
    Unbinder unbinder;
    /**
     * Shared with the adapter by reference: callOrderListingApi clears and refills this same
     * instance, so it must not be reassigned or the adapter would keep showing the old list.
     */
    List<Payload_OrderListApiReponse> alNewTasks = new ArrayList<>();
    LiveTasksAdapter adapter;
    /**
     * Holds the dialog of the most recent show call; the status request's onNext and onError
     * dismiss it through getDialog.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_tasks, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Toolbar widgets belong to the host activity, and every label text is looked up by key
        // from the stored language strings.
        mActivity.tv_toolbar_title.setText("" + appPrefrence.getLanguageString("LBL_HOME"));
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_menu);
        txt_you_are_offline.setText(appPrefrence.getLanguageString("LBL_YOU_ARE_OFFLINE"));
        txt_you_are_offline_desc.setText(appPrefrence.getLanguageString("LBL_YOU_ARE_OFFLINE_DESC"));
        txt_start_duty_resquest.setText(appPrefrence.getLanguageString("LBL_START_DUTY_REQUEST"));
        txt_start_duty.setText(appPrefrence.getLanguageString("LBL_START_DUTY"));
        txt_start_duty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSetOnlineStatusApi();
            }
        });
        // The adapter is created before showDutyStatus runs, so an online rider's order request,
        // started there, finds it ready to notify.
        adapter = new LiveTasksAdapter(alNewTasks, getContext());
        recyclerNewOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerNewOrder.setAdapter(adapter);
        showDutyStatus();
    }

    /**
     * Only an exact, case-sensitive "online" counts as online; any other stored value shows the
     * offline panel and the OFF button, so "Online" would be treated as offline. The online branch
     * also starts a fresh order request, so each call reloads the list.
     */
    private void showDutyStatus() {
        boolean online = appPrefrence.getString("USER_AVAILABILITYSTATUS").equals("online");
        mActivity.tvOnOffBtn.setVisibility(View.VISIBLE);
        mActivity.tvOnOffBtn.setText(appPrefrence.getLanguageString(online ? "LBL_ON" : "LBL_OFF"));
        mActivity.tvOnOffBtn.setBackground(getResources().getDrawable(online ? R.drawable.btn_fullcurv_green : R.drawable.btn_ract_curv_blue_no_live));
        llOffline.setVisibility(online ? View.GONE : View.VISIBLE);
        recyclerNewOrder.setVisibility(online ? View.VISIBLE : View.GONE);
        if (online) {
            callOrderListingApi();
        }
    }

    /**
     * Asks the server to mark the rider online; without a connection it shows a dialog and sends
     * nothing.
     */
    private void callSetOnlineStatusApi() {
        if (!GlobalMethods.isInternetAvailable(mActivity)) {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
            return;
        }
        NetworkManager.createRetrofit().create(ApiService.class)
                .callSetOnlineStatusApi(appPrefrence.getUserId_2(), "online", "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<AvailabiltyStatusApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressBar.show(mActivity, "");
                    }

                    @Override
                    public void onNext(Response<AvailabiltyStatusApiResponse> response) {
                        progressBar.getDialog().dismiss();
                        // Two checks: the HTTP code must be 200 and the body's own status string
                        // must be "200". A non-200 HTTP code goes to showError, while HTTP 200
                        // with another body status changes nothing and shows nothing.
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                // The availability log id is stored before the status flips, and
                                // showDutyStatus reads the new status right after, switching the
                                // screen to the order list.
                                appPrefrence.putString("AVAILABILTYLOGID", response.body().getPayload().getAvailability_log_id());
                                appPrefrence.putString("USER_AVAILABILITYSTATUS", "online");
                                showDutyStatus();
                            }
                        } else {
                            showError(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure only the spinner is closed; the stored
                        // status stays as it was, so the offline panel remains.
                        progressBar.getDialog().dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads the rider's current orders into alNewTasks. Unlike the status request, its
     * subscription is kept in the base fragment's disposables, and shimmer placeholders stand in
     * for a modal spinner while waiting.
     */
    private void callOrderListingApi() {
        NetworkManager.createRetrofit().create(ApiService.class)
                .callOrderListingApi(appPrefrence.getUserId_2(), "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<OrderListApiReponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        recyclerNewOrder.showShimmerAdapter();
                    }

                    @Override
                    public void onNext(Response<OrderListApiReponse> response) {
                        recyclerNewOrder.hideShimmerAdapter();
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")
                                    && response.body().getPayload() != null) {
                                // Clearing before addAll replaces the rows instead of appending,
                                // so repeated calls from showDutyStatus don't duplicate orders; a
                                // null payload leaves the previous rows in place.
                                alNewTasks.clear();
                                alNewTasks.addAll(response.body().getPayload());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showError(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Placeholders are removed on failure too, leaving whatever rows
                        // alNewTasks already held.
                        recyclerNewOrder.hideShimmerAdapter();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
