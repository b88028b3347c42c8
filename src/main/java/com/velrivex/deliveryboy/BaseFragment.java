package com.velrivex.deliveryboy;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velrivex.deliveryboy.utilis.AppPrefrence;
import com.velrivex.deliveryboy.view.HomeScreen.DashboardActivity;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Response;

/**
 * The dashboard's screens: mActivity is the DashboardActivity they are shown in.
 */
public class BaseFragment extends Fragment {

    public AppPrefrence appPrefrence;
    public DashboardActivity mActivity;
    /**
     * The screen's running requests: their answers are dropped when its view goes.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (DashboardActivity) context;
        appPrefrence = AppPrefrence.getInstance(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    /**
     * The toolbar of a page opened from the menu: its title and the menu button, no duty switch.
     */
    public void setHeader(String title) {
        mActivity.tvOnOffBtn.setVisibility(View.GONE);
        mActivity.setToolbarTitle(title);
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_menu);
    }

    /**
     * Shows the message of a refused request, or the server-problem message when it has none.
     */
    public void showError(Response<?> response) {
        mActivity.showError(response);
    }
}
