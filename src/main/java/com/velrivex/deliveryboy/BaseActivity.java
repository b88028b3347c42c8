package com.velrivex.deliveryboy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.velrivex.deliveryboy.utilis.AppPrefrence;
import com.velrivex.deliveryboy.utilis.GlobalMethods;

import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {

    public AppPrefrence appPrefrence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPrefrence = AppPrefrence.getInstance(this);
    }

    /**
     * Shows fragment in the screen's container; with backStack, Back returns to the one before.
     */
    public void setFragment(Fragment fragment, boolean backStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameContainer, fragment);
        if (backStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * A page chosen from the menu starts afresh: the back stack is emptied first.
     */
    public void drawerFragNav(Fragment fragment) {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        setFragment(fragment, false);
    }

    /**
     * An empty url shows the placeholder alone.
     */
    public void loadImage(ImageView imageView, String url, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
        } else {
            Picasso.get().load(url).placeholder(placeholder).error(placeholder).into(imageView);
        }
    }

    /**
     * Shows the message of a refused request, or the server-problem message when it has none.
     */
    public void showError(Response<?> response) {
        try {
            GlobalMethods.errorResponseMsg(this, response.errorBody().string(), "" + appPrefrence.getLanguageString("LBL_OK"));
        } catch (Exception e) {
            GlobalMethods.Dialog(this, "" + appPrefrence.getLanguageString("MSG_OOPS_SERVER_PROBLEM"), "" + appPrefrence.getLanguageString("LBL_OK"));
        }
    }
}
