/*
 * Loads two weights of one font family from the app's asset fonts folder as Typeface objects for
 * callers to apply to views.
 */
package com.velrivex.deliveryboy.utilis;

import android.content.Context;
import android.graphics.Typeface;

public class SetFontTypeFace {

    public static Typeface setSFProTextSemiBold(Context context) {
        // A new Typeface is built from the asset on each call, and createFromAsset throws if the
        // file is not in assets.
        return Typeface.createFromAsset(context.getAssets(), "fonts/sf_pro_text_semibold.ttf");
    }

    public static Typeface setSFProTextMedium(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/sf_pro_text_medium.ttf");
    }
}
