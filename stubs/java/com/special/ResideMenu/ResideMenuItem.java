package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for an item of the app's modified side-menu library, which no registry serves: an
 * icon and a title in one row; the caller sets its click listener.
 */
public class ResideMenuItem extends LinearLayout {

    public ResideMenuItem(Context context, int icon, String title, Typeface typeface, float textSizePx, boolean selected) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        ImageView ivIcon = new ImageView(context);
        ivIcon.setImageResource(icon);
        addView(ivIcon, new LayoutParams(padding * 2, padding * 2));
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTypeface(typeface);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setPadding(padding, 0, 0, 0);
        addView(tvTitle);
        setSelected(selected);
    }
}
