/*
 * Wires DashboardActivity's view fields to views found in the given source view and routes clicks
 * on the left toolbar image to target.OnClick. The constructor looks up each id as a required
 * view, failing at once if an id is absent or of the wrong type. unbind nulls every field and
 * detaches the click listener. The two calls must come in that order, and unbind may run only
 * once.
 */
package com.velrivex.deliveryboy.view.HomeScreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrivex.deliveryboy.R;

/**
 * Links the dashboard's toolbar fields and the menu button's click handler to views in
 * activity_dashboard, and undoes the link on unbind.
 */
public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private DashboardActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View imgvToolbarLeftView;

  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both for
    // the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.imgvToolbarLeft, "field 'imgvToolbarLeft' and method 'OnClick'");
    target.imgvToolbarLeft = Utils.castView(view, R.id.imgvToolbarLeft, "field 'imgvToolbarLeft'", ImageView.class);
    imgvToolbarLeftView = view;
    // The debouncing listener makes rapid repeated taps run OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // toolbarHome is bound as a plain View, with no cast.
    target.toolbarHome = Utils.findRequiredView(source, R.id.toolbarHome, "field 'toolbarHome'");
    target.imgvToolbarRight = Utils.findRequiredViewAsType(source, R.id.imgvToolbarRight, "field 'imgvToolbarRight'", ImageView.class);
    target.tvRightToolbar = Utils.findRequiredViewAsType(source, R.id.tvRightToolbar, "field 'tvRightToolbar'", TextView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.ivOrderPinBackGround = Utils.findRequiredViewAsType(source, R.id.ivOrderPinBackGround, "field 'ivOrderPinBackGround'", ImageView.class);
    target.tvOnOffBtn = Utils.findRequiredViewAsType(source, R.id.tvOnOffBtn, "field 'tvOnOffBtn'", TextView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.llToolbar, "field 'llToolbar'", LinearLayout.class);
    // Here the field names differ from the underscore ids they bind.
    target.tvOrderVerifyPin = Utils.findRequiredViewAsType(source, R.id.tv_order_verify_pin, "field 'tvOrderVerifyPin'", TextView.class);
    target.llOrderPin = Utils.findRequiredViewAsType(source, R.id.llOrderPin, "field 'llOrderPin'", LinearLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    target.imgvToolbarLeft = null;
    target.toolbarHome = null;
    target.imgvToolbarRight = null;
    target.tvRightToolbar = null;
    target.tv_toolbar_title = null;
    target.ivOrderPinBackGround = null;
    target.tvOnOffBtn = null;
    target.llToolbar = null;
    target.tvOrderVerifyPin = null;
    target.llOrderPin = null;
    target.tvOrderId = null;

    // Detaches the listener so the view no longer calls back into the activity.
    imgvToolbarLeftView.setOnClickListener(null);
    imgvToolbarLeftView = null;
  }
}
