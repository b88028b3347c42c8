/*
 * Connects the fragment's annotated fields to views in its inflated layout and sends clicks on the
 * change-date text to the fragment's OnClick method. The constructor does all the lookups at bind
 * time, and unbind clears those references and the click listener, which works only once per
 * binding.
 */
package com.velrivex.deliveryboy.view.OrderHistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrivex.deliveryboy.R;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;

public class OrderHistoryFragment_ViewBinding implements Unbinder {
  private OrderHistoryFragment target;

  /**
   * Keeps the change-date view so that unbind can remove its click listener.
   */
  private View view7f0a00e6;

  @UiThread
  public OrderHistoryFragment_ViewBinding(final OrderHistoryFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type.
    target.mTxtNoOfOrder = Utils.findRequiredViewAsType(source, R.id.fOrderHistory_txtNoOfOrder, "field 'mTxtNoOfOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fOrderHistory_txtChangeDate, "field 'mTxtChangeDate' and method 'OnClick'");
    target.mTxtChangeDate = Utils.castView(view, R.id.fOrderHistory_txtChangeDate, "field 'mTxtChangeDate'", TextView.class);
    view7f0a00e6 = view;
    // The debouncing listener ignores rapid repeat clicks before passing a click on to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mTxtNoOrder = Utils.findRequiredViewAsType(source, R.id.fOrderHistory_txtNoOrder, "field 'mTxtNoOrder'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fMenuItem_rv, "field 'mRecyclerView'", ShimmerRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtNoOfOrder = null;
    target.mTxtChangeDate = null;
    target.mTxtNoOrder = null;
    target.mRecyclerView = null;

    view7f0a00e6.setOnClickListener(null);
    view7f0a00e6 = null;
  }
}
