/*
 * Connects a LoginHistoryFragment to its inflated layout. The constructor looks up each required
 * view in the source hierarchy and stores it in the fragment's fields. It also attaches click
 * listeners to the month and year selector rows, and both forward to the fragment's onClick.
 * unbind undoes all of this, and the stored target doubles as the bound flag, so unbind may run
 * only once.
 */
package com.velrivex.deliveryboy.view.LoginHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.widgets.NDSpinner;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

public class LoginHistoryFragment_ViewBinding implements Unbinder {
  private LoginHistoryFragment target;

  /**
   * Kept here so unbind can still detach the month row's listener after the fragment's own field
   * has been set to null.
   */
  private View rlSpMonthView;

  private View rlSpYearView;

  @UiThread
  public LoginHistoryFragment_ViewBinding(final LoginHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerLoginHostory = Utils.findRequiredViewAsType(source, R.id.recyclerLoginHostory, "field 'recyclerLoginHostory'", ShimmerRecyclerView.class);
    target.tvNoLoginHistory = Utils.findRequiredViewAsType(source, R.id.tvNoLoginHistory, "field 'tvNoLoginHistory'", TextView.class);
    // Looked up as a plain View first because the same view serves as a field and as a click
    // source, and the description names both uses so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.rlSpMonth, "field 'rlSpMonth' and method 'onClick'");
    target.rlSpMonth = Utils.castView(view, R.id.rlSpMonth, "field 'rlSpMonth'", RelativeLayout.class);
    rlSpMonthView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches target.onClick once; the tapped view is passed through so the shared handler
    // receives which row fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSpYear, "field 'rlSpYear' and method 'onClick'");
    target.rlSpYear = Utils.castView(view, R.id.rlSpYear, "field 'rlSpYear'", RelativeLayout.class);
    rlSpYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.spMonth = Utils.findRequiredViewAsType(source, R.id.spMonth, "field 'spMonth'", NDSpinner.class);
    target.spYear = Utils.findRequiredViewAsType(source, R.id.spYear, "field 'spYear'", NDSpinner.class);
    target.tvSpMonth = Utils.findRequiredViewAsType(source, R.id.tvSpMonth, "field 'tvSpMonth'", TextView.class);
    target.tvSpYear = Utils.findRequiredViewAsType(source, R.id.tvSpYear, "field 'tvSpYear'", TextView.class);
    target.imgSpMonth = Utils.findRequiredViewAsType(source, R.id.imgSpMonth, "field 'imgSpMonth'", ImageView.class);
    target.imgSpYear = Utils.findRequiredViewAsType(source, R.id.imgSpYear, "field 'imgSpYear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginHistoryFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLoginHostory = null;
    target.tvNoLoginHistory = null;
    target.rlSpMonth = null;
    target.rlSpYear = null;
    target.spMonth = null;
    target.spYear = null;
    target.tvSpMonth = null;
    target.tvSpYear = null;
    target.imgSpMonth = null;
    target.imgSpYear = null;

    // Listeners are removed because the anonymous listeners capture the fragment, and the row
    // views would otherwise keep holding it.
    rlSpMonthView.setOnClickListener(null);
    rlSpMonthView = null;
    rlSpYearView.setOnClickListener(null);
    rlSpYearView = null;
  }
}
