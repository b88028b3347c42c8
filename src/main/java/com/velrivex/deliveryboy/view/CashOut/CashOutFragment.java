/*
 * Shows the rider's withdrawable balance and sends withdraw requests for the amount typed in.
 * onViewCreated binds the views, sets localized text from appPrefrence labels and fetches the
 * balance, and the button sends the field's text to the withdraw endpoint. After a successful
 * withdraw the field is cleared, the server's message is shown and the balance is fetched again,
 * so the label shows the new amount. Both requests run on the io scheduler and deliver to the main
 * thread, which lets the handlers set view text directly.
 */
package com.velrivex.deliveryboy.view.CashOut;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrivex.deliveryboy.BaseFragment;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.api.ApiService;
import com.velrivex.deliveryboy.api.NetworkManager;
import com.velrivex.deliveryboy.model.getbalanceapiresponse.GetWithdrawBalanceApiResponse;
import com.velrivex.deliveryboy.model.withdrawrequestapiresponse.WithdrawRequestApiReponse;
import com.velrivex.deliveryboy.utilis.GlobalMethods;
import com.velrivex.deliveryboy.wedgit.CustomProgressBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * The rider's balance and a withdraw request for an amount of it.
 */
public class CashOutFragment extends BaseFragment {

    /**
     * Account type sent with both requests, naming the rider role to the server.
     */
    private static final String TYPE = "delivery_boy";

    TextView tvBalance;
    EditText etAmount;
    Button btnWithdraw;
    /**
     * Progress dialog used only by the withdraw request: it is shown on subscribe and dismissed in
     * onNext or onError.
     */
    private CustomProgressBar progressBar = new CustomProgressBar();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cash_out, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Concatenating with an empty string always yields a String, and a null label would appear
        // as the text null.
        setHeader("" + appPrefrence.getLanguageString("LBL_WITHDRAW"));
        tvBalance = view.findViewById(R.id.tvBalance);
        etAmount = view.findViewById(R.id.etAmount);
        btnWithdraw = view.findViewById(R.id.btnWithdraw);
        etAmount.setHint(appPrefrence.getLanguageString("LBL_AMOUNT"));
        btnWithdraw.setText(appPrefrence.getLanguageString("LBL_WITHDRAW"));
        btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field's text goes to the server unchanged, as a string.
                callWithdrawRequestApi(etAmount.getText().toString());
            }
        });
        // The balance loads each time the view is created, and the withdraw path reloads it after
        // a success.
        callWithDrawBalanceApi();
    }

    /**
     * Fetches the balance with the rider id and language code, with no progress dialog; onError
     * leaves the label as it was.
     */
    private void callWithDrawBalanceApi() {
        NetworkManager.createRetrofit().create(ApiService.class)
                .callWithDrawBalanceApi(TYPE, appPrefrence.getUserId_2(), "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<GetWithdrawBalanceApiResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<GetWithdrawBalanceApiResponse> response) {
                        // Two checks: HTTP 200 from the transport, then the body's own status
                        // string "200". A body status other than 200 leaves the label unchanged
                        // and shows nothing.
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")
                                    && response.body().getPayload() != null) {
                                // Built as the label, a space, the currency, then the balance with
                                // two decimals in the default locale. For example, label Balance,
                                // currency "$" and 12.5 give "Balance $12.50".
                                tvBalance.setText(appPrefrence.getLanguageString("LBL_BALANCE") + " "
                                        + response.body().getPayload().getCurrency()
                                        + String.format("%.2f", response.body().getPayload().getBalance()));
                            }
                        } else {
                            // Non-200 HTTP codes go to BaseFragment's showError with the whole
                            // response.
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

    /**
     * Posts a withdraw of amount for the rider, with the shared progress dialog covering the
     * request.
     */
    private void callWithdrawRequestApi(String amount) {
        NetworkManager.createRetrofit().create(ApiService.class)
                .callWithdrawRequestApi(TYPE, appPrefrence.getUserId_2(), amount, "" + appPrefrence.getLanguageString("LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<WithdrawRequestApiReponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressBar.show(mActivity, "");
                    }

                    @Override
                    public void onNext(Response<WithdrawRequestApiReponse> response) {
                        // Dismissed before branching, so the dialog closes on every HTTP outcome
                        // and before the result dialog opens.
                        progressBar.getDialog().dismiss();
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("200")) {
                                etAmount.setText("");
                                GlobalMethods.Dialog(mActivity, response.body().getMessage(), "" + appPrefrence.getLanguageString("LBL_OK"));
                                // Reloads the balance once the server accepts the withdraw; this
                                // second request runs without the progress dialog.
                                callWithDrawBalanceApi();
                            }
                        } else {
                            showError(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures only close the dialog, and the user sees no
                        // message.
                        progressBar.getDialog().dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
