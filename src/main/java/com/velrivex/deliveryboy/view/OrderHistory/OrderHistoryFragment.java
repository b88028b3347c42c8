/*
 * Shows a delivery user's past orders for a single day, starting with today and switching to
 * whatever day is picked in a date dialog. onViewCreated builds today's yyyy-MM-dd string, sets up
 * the toolbar and list, then calls callPastOrderListApi; onDateSet rebuilds the string for the
 * chosen day and calls the same method. The request runs on an IO thread and its result comes back
 * on the main thread, where it either fills the adapter and the order count or shows the empty-day
 * label. The shared currentApidate lets the result handler word the count as today's orders when
 * the requested date equals it, and tapping a delivered row opens a detail screen for that order.
 */
package com.velrivex.deliveryboy.view.OrderHistory;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrivex.deliveryboy.BaseFragment;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.api.ApiService;
import com.velrivex.deliveryboy.api.NetworkManager;
import com.velrivex.deliveryboy.model.pastorderhistoryapiresponse.PastOrderHistory;
import com.velrivex.deliveryboy.model.pastorderhistoryapiresponse.Payload_PastOrderHistory;
import com.velrivex.deliveryboy.utilis.GlobalMethods;
import com.velrivex.deliveryboy.wedgit.CustomProgressBar;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.special.ResideMenu.ResideMenu;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

/**
 * Also serves as the date dialog's listener, so a picked day arrives in onDateSet on this same
 * instance.
 */
public class OrderHistoryFragment extends BaseFragment
        implements DatePickerDialog.OnDateSetListener
{
    @BindView(R.id.fMenuItem_rv)
    ShimmerRecyclerView mRecyclerView;
    @BindView(R.id.fOrderHistory_txtNoOfOrder)
    TextView mTxtNoOfOrder;
    @BindView(R.id.fOrderHistory_txtChangeDate)
    TextView mTxtChangeDate;
    @BindView(R.id.fOrderHistory_txtNoOrder)
    TextView mTxtNoOrder;

    private View mRootView;
    /**
     * Date parts as zero-padded strings, first set to today's values in onViewCreated.
     */
    private String mYear;
    private String mMonth;
    private String mDate;
    private String currentyear, currentmonth, currentdate;

    /**
     * Replaced with a new list on each successful non-empty response; the row click listener reads
     * this field at click time, so a position indexes the latest list.
     */
    List<Payload_PastOrderHistory> pastOrderList = new ArrayList<>();
    OrderHistoryAdapter adapter;
    Unbinder unbinder;
    private CustomProgressBar progressBar = new CustomProgressBar();
    /**
     * currentApidate is today's yyyy-MM-dd and is set once per view; apidate is the last day
     * picked in the dialog.
     */
    String currentApidate = "", apidate = "";
    private String languagecode = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mRootView = inflater.inflate(R.layout.fragment_order_history, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Concatenating with an empty string turns a null lookup result into the text "null"
        // rather than a null reference.
        languagecode = "" + appPrefrence.getLanguageString("LANGUAGE_CODE");
        final Calendar c = Calendar.getInstance();
        currentyear = String.valueOf(c.get(Calendar.YEAR));
        // Calendar.MONTH counts from zero, so one is added to get the calendar month number.
        currentmonth = String.valueOf(c.get(Calendar.MONTH) + 1);
        currentdate = String.valueOf(c.get(Calendar.DAY_OF_MONTH));

        // Pads single digits so the key keeps the yyyy-MM-dd shape; a month index of 0 becomes "1"
        // and then "01".
        if (currentmonth.length() == 1)
        {
            currentmonth = "0" + currentmonth;
        }
        if (currentdate.length() == 1)
        {
            currentdate = "0" + currentdate;
        }

        mYear = currentyear;
        mMonth = currentmonth;
        mDate = currentdate;
        // Serves as the first request date and also as the reference for "today" wording in the
        // result handler.
        currentApidate = mYear + "-" + mMonth + "-" + mDate;

        mTxtChangeDate.setText(GlobalMethods.changeDateForDateFormat(currentApidate));

        setLabel();
        setHeader();
        // The adapter must exist before the request, because the result handler passes the loaded
        // list to it.
        setRecyclerView();
        callPastOrderListApi(appPrefrence.getUserId_2(), currentApidate, languagecode);
    }

    private void setLabel()
    {
        mTxtNoOrder.setText(appPrefrence.getLanguageString("LBL_NO_ORDER_FOR_THIS_DATE"));
    }


    /**
     * Hides the toolbar's on/off control, sets the localized title and makes the left icon open
     * the side menu.
     */
    public void setHeader()
    {
        mActivity.tvOnOffBtn.setVisibility(View.GONE);
        mActivity.tv_toolbar_title.setText("" + appPrefrence.getLanguageString("LBL_ORDER_HISTORY"));
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_menu);
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mActivity.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });
    }

    public void setRecyclerView()
    {

        // The adapter starts with the current, usually empty, list; results are pushed later
        // through addOrderList.
        adapter = new OrderHistoryAdapter(getContext(), pastOrderList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setListener(new OrderHistoryAdapter.onItemClick()
        {
            @Override
            public void select(int position)
            {
                // Only orders whose status is exactly "delivered" open the detail screen; taps on
                // any other status do nothing.
                if (pastOrderList.get(position).getStatus().equals("delivered"))
                {
                    Fragment changeFrag = new OrderHistoryDetailFragment();
                    Bundle bundle = new Bundle();
                    // The order id is passed as a string under the key ORDERID.
                    bundle.putString("ORDERID", "" + pastOrderList.get(position).getOrderId());
                    changeFrag.setArguments(bundle);
                    mActivity.setFragment(changeFrag, true);
                }
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the bound views; after this the view fields are null until the next
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * Only the change-date text is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.fOrderHistory_txtChangeDate)
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.fOrderHistory_txtChangeDate:
                openDatePicker();
                break;
        }
    }

    public void openDatePicker()
    {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Caps the dialog at the current day, so future days cannot be picked.
        datePickerDialog.setMaxDate(calendar);
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                Log.d("DatePicker", "Dialog was cancelled");
            }
        });
        // The dialog is shown through the activity's platform fragment manager rather than the
        // support one.
        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Builds the picked day as yyyy-MM-dd and reloads the list for it; monthOfYear counts from
     * zero.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
    {
        // Build a yyyy-MM-dd date, zero-padding single-digit months and days
        String newMonth = (monthOfYear + 1) + "";
        String date = "";
        // Indexes 9 to 11 give months 10 to 12, which already have two digits, so only the day may
        // need a leading zero.
        if (monthOfYear == 9 || monthOfYear == 10 || monthOfYear == 11)
        {
            if (dayOfMonth < 10)
            {
                date = year + "-" + newMonth + "-0" + dayOfMonth;
            } else
            {
                date = year + "-" + newMonth + "-" + dayOfMonth;
            }
        } else
        {
            if (dayOfMonth < 10)
            {
                // Example: monthOfYear 2 and dayOfMonth 5 give newMonth "3", written as "-03-05"
                // after the year.
                date = year + "-0" + newMonth + "-0" + dayOfMonth;
            } else
            {
                date = year + "-0" + newMonth + "-" + dayOfMonth;
            }
        }

        apidate = date;
        String displayDate = GlobalMethods.changeDateForDateFormat(date);
        mTxtChangeDate.setText("" + displayDate);
        Log.e("date_selected ", "date_selected===" + displayDate);

        // Clears the previous day's count and empty label and shows the list area while the new
        // request runs.
        mTxtNoOfOrder.setVisibility(View.INVISIBLE);
        mTxtNoOrder.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        callPastOrderListApi("" + appPrefrence.getUserId_2(), "" + apidate, languagecode);
    }

    private void callPastOrderListApi(String userId, String date, String languageCode)
    {
        // When offline, only a dialog is shown and no request is made, so the list keeps its
        // earlier content.
        if (!GlobalMethods.isInternetAvailable(mActivity))
        {
            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
        } else
        {
            NetworkManager.createRetrofit().create(ApiService.class)
                    .callPastOrderListApi(userId, date, languageCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<PastOrderHistory>>()
                    {
                        @Override
                        public void onSubscribe(Disposable disposable)
                        {
                            // The subscription is kept in disposables, and the shimmer placeholder
                            // stands in for rows until a response arrives.
                            disposables.add(disposable);
                            mRecyclerView.showShimmerAdapter();
                        }

                        @Override
                        public void onNext(Response<PastOrderHistory> response)
                        {
                            Log.e("CodeHere", "OrderHistory===>" + response.code());
                            // The shimmer is hidden on every response, whatever its code.
                            mRecyclerView.hideShimmerAdapter();

                            // Rows change only when the HTTP code is 200, the body exists, its
                            // status text equals "200" ignoring case and the payload is not null;
                            // if an inner check fails, the screen keeps its earlier state.
                            if (response.code() == 200)
                            {
                                if (response.body() != null)
                                {
                                    if (response.body().getStatus().equalsIgnoreCase("200"))
                                    {
                                        if (response.body().getPayload() != null)
                                        {
                                            pastOrderList = new ArrayList<>();
                                            pastOrderList.addAll(response.body().getPayload());
                                            if (pastOrderList.size() > 0 && pastOrderList != null)
                                            {
                                                // The count reads as today's orders only when the
                                                // requested date matches the key built at view
                                                // creation.
                                                if (date.equalsIgnoreCase(currentApidate))
                                                {
                                                    mTxtNoOfOrder.setText(pastOrderList.size() + " " + appPrefrence.getLanguageString("LBL_ORDER_TODAY"));
                                                } else
                                                {
                                                    mTxtNoOfOrder.setText(pastOrderList.size() + " " + appPrefrence.getLanguageString("LBL_ORDER"));
                                                }

                                                mRecyclerView.setVisibility(View.VISIBLE);
                                                mTxtNoOfOrder.setVisibility(View.VISIBLE);
                                                mTxtNoOrder.setVisibility(View.GONE);
                                                adapter.addOrderList(pastOrderList);
                                            } else
                                            {
                                                // An empty payload hides the list, shows the
                                                // no-order label and blanks the count.
                                                mRecyclerView.setVisibility(View.GONE);
                                                mTxtNoOrder.setVisibility(View.VISIBLE);
                                                mTxtNoOfOrder.setText("");
                                            }
                                        }
                                    }
                                }
                            } else
                            {
                                // For a non-200 code, the error body text is handed to
                                // errorResponseMsg; if reading it throws, the generic internet
                                // dialog is shown instead.
                                try
                                {
                                    if (response.errorBody() != null)
                                    {
                                        Log.e("ExceptionHERE", "Exce");
                                        GlobalMethods.errorResponseMsg(mActivity, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                    }
                                } catch (Exception e)
                                {
                                    Log.e("ExceptionHERE", "ExceptionHERE==>" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                    GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e)
                        {
                            // Transport failures and exceptions end here: the shimmer is hidden
                            // and the generic internet dialog is shown.
                            Log.e("ExceptionHERE", "ExceptionHERE==>" + e.getLocalizedMessage());
                            mRecyclerView.hideShimmerAdapter();
                            GlobalMethods.Dialog(mActivity, "" + appPrefrence.getLanguageString("MSG_PLEASE_TURN_ON_INTERNET"), "" + appPrefrence.getLanguageString("LBL_OK"));
                        }

                        @Override
                        public void onComplete()
                        {
                            mRecyclerView.hideShimmerAdapter();
                        }
                    });
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels every queued or running call on the OkHttp dispatcher of the client that
        // NetworkManager.getClient returns.
        NetworkManager.getClient().dispatcher().cancelAll();
    }

}
