package com.velrivex.deliveryboy.utilis;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velrivex.deliveryboy.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class GlobalMethods {

    /**
     * The message dialog shown last, so a screen can close it before moving on.
     */
    public static Dialog dialog;
    /**
     * Called by the OK button of the next message dialogs, until replaced.
     */
    public static DialogListner listner;

    public interface DialogListner {
        void setOkClick();
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void Dialog(Context context, String message, String okBtnTxt) {
        final Dialog messageDialog = new Dialog(context, R.style.MaterialDialogSheet);
        messageDialog.setContentView(R.layout.dialog_message);
        messageDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) messageDialog.findViewById(R.id.txt_dialog_msg)).setText(message);
        TextView tvOK = messageDialog.findViewById(R.id.txt_dialog_ok);
        tvOK.setText(okBtnTxt);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
                if (listner != null) {
                    listner.setOkClick();
                }
            }
        });
        dialog = messageDialog;
        messageDialog.show();
    }

    /**
     * Shows the "message" of a refused request's JSON body. A body that is not JSON throws, so
     * the callers' catch shows their own message instead.
     */
    public static void errorResponseMsg(Context context, String errorBody, String okBtnTxt) throws JSONException {
        Dialog(context, new JSONObject(errorBody).getString("message"), okBtnTxt);
    }

    /**
     * yyyy-MM-dd to the date shown on screen, e.g. 2026-03-05 to 05 Mar 2026.
     */
    public static String changeDateForDateFormat(String date) {
        return changeDateFormat(date, "yyyy-MM-dd", "dd MMM yyyy");
    }

    /**
     * A date that does not match inputFormat is returned as it came.
     */
    public static String changeDateFormat(String date, String inputFormat, String outputFormat) {
        try {
            return new SimpleDateFormat(outputFormat, Locale.getDefault())
                    .format(new SimpleDateFormat(inputFormat, Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
