/*
 * openMenu shows the panel at once and sets the scale without animation, and the direction
 * arguments of addMenuItem and openMenu are ignored. The library itself animates opening and keeps
 * separate left and right menus.
 */
package com.special.ResideMenu;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the app's modified side-menu library, which no registry serves: a panel laid over
 * the activity with the rider's header, the menu items and a footer (settings, legal, logout).
 * openMenu shows it and shrinks the screen behind by the scale value; closeMenu or a tap beside
 * the items hides it. It draws no shadow and has no swipe gestures, so those two settings change
 * nothing.
 */
public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    public final ImageView imgvDriverImage, imgvSetting, imgvLegal, imgvLogout;
    public final TextView tvDriverName, tvDriverId, tvSetting, tvLegal, tvLogout;
    private final LinearLayout menuItems;
    private View content;
    private float scaleValue = 1f;

    public ResideMenu(Activity activity) {
        super(activity);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding * 2, padding, padding);
        imgvDriverImage = new ImageView(activity);
        panel.addView(imgvDriverImage, new LinearLayout.LayoutParams(padding * 4, padding * 4));
        tvDriverName = text(panel);
        tvDriverId = text(panel);
        menuItems = new LinearLayout(activity);
        menuItems.setOrientation(LinearLayout.VERTICAL);
        panel.addView(menuItems);
        imgvSetting = new ImageView(activity);
        tvSetting = footerRow(panel, imgvSetting);
        imgvLegal = new ImageView(activity);
        tvLegal = footerRow(panel, imgvLegal);
        imgvLogout = new ImageView(activity);
        tvLogout = footerRow(panel, imgvLogout);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    private TextView text(ViewGroup parent) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        parent.addView(textView);
        return textView;
    }

    private TextView footerRow(ViewGroup panel, ImageView icon) {
        LinearLayout row = new LinearLayout(getContext());
        row.addView(icon);
        panel.addView(row);
        return text(row);
    }

    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = activity.findViewById(android.R.id.content);
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setShadowVisible(boolean visible) {
    }

    public void setSwipeDirectionDisable(int direction) {
    }

    public void ResideMenuTop(String name, String id, String subtitle, float nameAlpha, float idAlpha) {
        tvDriverName.setText(name);
        tvDriverId.setText(TextUtils.isEmpty(subtitle) ? id : id + "\n" + subtitle);
        tvDriverName.setAlpha(nameAlpha);
        tvDriverId.setAlpha(idAlpha);
    }

    public void addMenuItem(ResideMenuItem item, int direction) {
        menuItems.addView(item);
    }

    public void openMenu(int direction) {
        setVisibility(VISIBLE);
        bringToFront();
        scaleContent(scaleValue);
    }

    public void closeMenu() {
        setVisibility(GONE);
        scaleContent(1f);
    }

    private void scaleContent(float scale) {
        if (content != null) {
            content.setScaleX(scale);
            content.setScaleY(scale);
        }
    }
}
