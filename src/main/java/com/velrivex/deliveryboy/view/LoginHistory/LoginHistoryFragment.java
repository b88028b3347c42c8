/*
 * Lists the rider's login sessions for one calendar month, chosen with a month spinner and a year
 * spinner that holds this year and the four before it. onViewCreated fills both spinners,
 * preselects the current month and year, and attaches the listeners last. It makes no request
 * itself, so loading follows the spinners' selection callback. Any selection builds the month's
 * first and last day and requests that range. Results replace the contents of loginLogList, which
 * the single LoginLogAdapter reads, and an empty result swaps the list for a no-history message.
 * ButterKnife binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.velrivex.deliveryboy.view.LoginHistory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.velrivex.deliveryboy.BaseFragment;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.api.ApiService;
import com.velrivex.deliveryboy.api.NetworkManager;
import com.velrivex.deliveryboy.model.MonthModel;
import com.velrivex.deliveryboy.model.loginlogdetailapiresponse.DatumLoginLogDetail;
import com.velrivex.deliveryboy.model.loginlogdetailapiresponse.LoginLogDetail;
import com.velrivex.deliveryboy.widgets.NDSpinner;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

/**
 * The rider's login sessions of the month and year chosen in the two spinners, this month first.
 */
public class LoginHistoryFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.recyclerLoginHostory)
    ShimmerRecyclerView recyclerLoginHostory;
    @BindView(R.id.tvNoLoginHistory)
    TextView tvNoLoginHistory;
    @BindView(R.id.rlSpMonth)
    RelativeLayout rlSpMonth;
    @BindView(R.id.rlSpYear)
    RelativeLayout rlSpYear;
    /**
     * Each spinner has a wrapper layout that opens it on tap and a TextView that shows its current
     * choice.
     */
    @BindView(R.id.spMonth)
    NDSpinner spMonth;
    @BindView(R.id.spYear)
    NDSpinner spYear;
    @BindView(R.id.tvSpMonth)
    TextView tvSpMonth;
    @BindView(R.id.tvSpYear)
    TextView tvSpYear;
    @BindView(R.id.imgSpMonth)
    ImageView imgSpMonth;
    @BindView(R.id.imgSpYear)
    ImageView imgSpYear;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Spinner position i maps to monthList.get(i), and each entry carries the month number string
     * used as is in the request dates.
     */
    List<MonthModel> monthList = MonthModel.getList();
    /**
     * Year strings, newest first, refilled on each view creation.
     */
    List<String> yearList = new ArrayList<>();
    /**
     * Backing list shared with the adapter, which holds this instance, so it is cleared and
     * refilled but never reassigned.
     */
    List<DatumLoginLogDetail> loginLogList = new ArrayList<>();
    LoginLogAdapter adapter = new LoginLogAdapter(loginLogList);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_history, container, false);
        // ButterKnife fills the @BindView fields from the inflated view and wires the @OnClick
        // method; they stay usable until unbind.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeader("" + appPrefrence.getLanguageString("LBL_LOGIN_HISTORY"));
        tvNoLoginHistory.setText(appPrefrence.getLanguageString("LBL_NO_LOGIN_HISTORY"));
        recyclerLoginHostory.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerLoginHostory.setAdapter(adapter);

        List<String> monthNames = new ArrayList<>();
        for (MonthModel month : monthList) {
            monthNames.add(month.getmMonthName());
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        yearList.clear();
        // Five entries, current year first. For example, with year Y the entries are Y, Y-1, Y-2,
        // Y-3 and Y-4.
        for (int i = 0; i < 5; i++) {
            yearList.add(String.valueOf(year - i));
        }
        spMonth.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_dropdown_item, monthNames));
        spYear.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_dropdown_item, yearList));
        // Calendar.MONTH counts from 0 and is used directly as the position in monthList.
        spMonth.setSelection(calendar.get(Calendar.MONTH));
        spYear.setSelection(0);
        // Listeners are attached after the initial selections are set.
        spMonth.setOnItemSelectedListener(this);
        spYear.setOnItemSelectedListener(this);
    }

    @OnClick({R.id.rlSpMonth, R.id.rlSpYear})
    public void onClick(View view) {
        // Taps on the wrapper layouts open the matching spinner's dropdown.
        switch (view.getId()) {
            case R.id.rlSpMonth:
                spMonth.performClick();
                break;
            case R.id.rlSpYear:
                spYear.performClick();
                break;
        }
    }

    /**
     * Either spinner's choice loads the sessions from the first to the last day of the chosen
     * month.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads both spinners' current positions instead of the position argument, so a change in
        // either one uses the other's existing value.
        MonthModel month = monthList.get(spMonth.getSelectedItemPosition());
        String year = yearList.get(spYear.getSelectedItemPosition());
        tvSpMonth.setText(month.getmMonthName());
        tvSpYear.setText(year);
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, hence the minus one. Fixing day 1 lets getActualMaximum
        // give the month's length, for example 29 for month "02" in a leap year.
        calendar.set(Integer.parseInt(year), Integer.parseInt(month.getmMonthNumber()) - 1, 1);
        String lastDay = String.valueOf(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Start is always day 01 and end is the month's last day. For month "02" in a leap year
        // the range runs from year-02-01 to year-02-29.
        String prefix = year + "-" + month.getmMonthNumber() + "-";
        callLoginHistoryDetailApi(prefix + "01", prefix + lastDay);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Requests the rider's login log between the two dates, with the account type and language
     * code.
     */
    private void callLoginHistoryDetailApi(String startDate, String endDate) {
        NetworkManager.createRetrofit().create(ApiService.class)
                .callLoginHistoryDetailApi(appPrefrence.getUserId_2(), "delivery_boy", startDate, endDate,
                        "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<LoginLogDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only this request registers its Disposable, adding it to the disposables
                        // container inherited from BaseFragment.
                        disposables.add(d);
                        // Placeholder shimmer rows show while the request is in flight.
                        recyclerLoginHostory.showShimmerAdapter();
                    }

                    @Override
                    public void onNext(Response<LoginLogDetail> response) {
                        // The placeholder is removed on every response, before branching.
                        recyclerLoginHostory.hideShimmerAdapter();
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")
                                    && response.body().getPayload() != null) {
                                // Clearing and then adding in place keeps the adapter's reference
                                // to loginLogList valid.
                                loginLogList.clear();
                                loginLogList.addAll(response.body().getPayload());
                                adapter.notifyDataSetChanged();
                                // An empty payload list shows the message and hides the list; a
                                // non-empty one does the reverse.
                                boolean none = loginLogList.isEmpty();
                                tvNoLoginHistory.setVisibility(none ? View.VISIBLE : View.GONE);
                                recyclerLoginHostory.setVisibility(none ? View.GONE : View.VISIBLE);
                            }
                        } else {
                            // Non-200 HTTP codes go to showError, and the previous list stays.
                            showError(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the placeholder is removed, and the previous list and
                        // message stay.
                        recyclerLoginHostory.hideShimmerAdapter();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings as the view goes away, while the fragment instance and
        // its lists remain for the next view.
        unbinder.unbind();
    }
}
