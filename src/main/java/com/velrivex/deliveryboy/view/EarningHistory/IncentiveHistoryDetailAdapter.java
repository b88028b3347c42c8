/*
 * Shows incentive earnings grouped by date. Each outer row shows the date and that date's total,
 * and hosts a nested IncentiveDailyAdapter that lists the date's entries. Each holder builds its
 * nested adapter once, and every bind pushes that date's entries into it through updateData. Only
 * one row's card is meant to be open at a time: oldCardView and oldView are adapter fields shared
 * by all holders, and setRecyclerVisible swaps the open card. The holder constructor reads
 * mContext and currency, so the adapter constructor must set them before any holder is created.
 */
package com.velrivex.deliveryboy.view.EarningHistory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.model.earningloghistoryresponse.IncentiveEarningLog;
import com.velrivex.deliveryboy.utilis.GlobalMethods;

import java.util.ArrayList;
import java.util.List;

public class IncentiveHistoryDetailAdapter extends RecyclerView.Adapter<IncentiveHistoryDetailAdapter.IncentiveHistoryViewHolder> {

    List<IncentiveEarningLog> arrayList = new ArrayList<>();
    Context mContext;
    int dailyPos = 0;
    /**
     * Card and divider of the row most recently opened by setRecyclerVisible; both are null until
     * the first open.
     */
    CardView oldCardView;
    View oldView;
    String currency;

    public IncentiveHistoryDetailAdapter(List<IncentiveEarningLog> incentiveEarningLogs, Context mContext, String currency) {
        this.arrayList = incentiveEarningLogs;
        this.mContext = mContext;
        this.currency = currency;
        Log.e("IncentiveEarningLog", "Adapter His Detail , incentiveEarningLogs.size()==> " + arrayList.size());
    }


    @NonNull
    @Override
    public IncentiveHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_date_view, parent, false);
        return new IncentiveHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IncentiveHistoryViewHolder holder, int position) {

        // A new vertical layout manager and a new animator are set on every bind, replacing those
        // from any earlier bind of this recycled holder.
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        holder.recyclerDailyEarning.setLayoutManager(verticalLayoutManager);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        holder.recyclerDailyEarning.setItemAnimator(defaultItemAnimator);

        // The first row binds open, with its divider hidden, and becomes the tracked open card;
        // a card that was open before it closes.
        if (position == 0) {
            holder.setRecyclerVisible(holder.cardDailyEarning, holder.viewDateDevider);
            holder.recyclerDailyEarning.setVisibility(View.VISIBLE);
        } else {
            // Every other row binds collapsed with its divider shown, which resets any state a
            // recycled holder kept from a tap. oldCardView is left unchanged here.
            holder.cardDailyEarning.setVisibility(View.GONE);
            holder.viewDateDevider.setVisibility(View.VISIBLE);
        }

        // GlobalMethods.changeDateFormat is given the source and target patterns, so the stored
        // yyyy-MM-dd date is shown in dd-MM-yyyy order.
        holder.tvWeekDaty.setText("" + GlobalMethods.changeDateFormat(arrayList.get(position).getDate(), "yyyy-MM-dd", "dd-MM-yyyy"));
        holder.tvOrderAmount.setText(currency + String.format("%.2f", arrayList.get(position).getEarning()));


        // The cast holds because the holder constructor installs an IncentiveDailyAdapter on this
        // RecyclerView; updateData then replaces its rows with this date's entries.
        IncentiveDailyAdapter dailyEarningAdapter = (IncentiveDailyAdapter) holder.recyclerDailyEarning.getAdapter();
        dailyEarningAdapter.updateData(arrayList.get(position).getData());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class IncentiveHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvWeekDaty)
        TextView tvWeekDaty;
        @BindView(R.id.tvOrderAmount)
        TextView tvOrderAmount;
        @BindView(R.id.recyclerDailyEarning)
        RecyclerView recyclerDailyEarning;
        @BindView(R.id.cardDailyEarning)
        CardView cardDailyEarning;
        @BindView(R.id.viewDateDevider)
        View viewDateDevider;

        public IncentiveHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder, so every outer row shows its amount in orange.
            tvOrderAmount.setTextColor(mContext.getResources().getColor(R.color.orange));

            // The nested adapter starts with its own empty list, which later updateData calls
            // clear and refill; currency is read from the outer adapter at this moment.
            IncentiveDailyAdapter dailyEarningAdapter = new IncentiveDailyAdapter(new ArrayList<>(), mContext, currency);
            recyclerDailyEarning.setAdapter(dailyEarningAdapter);

            // Tapping anywhere on the row opens its card and closes the previously open one;
            // tapping the already open row leaves it open.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRecyclerVisible(cardDailyEarning, viewDateDevider);
                }
            });

        }

        // Expands the given row's card and collapses the previously expanded one.
        public void setRecyclerVisible(CardView view, View dividerView) {
            // Both branches open the given card, hide its divider and record the pair. A previous
            // card is hidden, with its divider shown again, only when it exists and differs from
            // this one. Example: open row 0, then tap row 2; row 0's card hides, its divider
            // returns, and row 2 becomes the tracked pair.
            if (oldCardView != null) {
                view.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE);
                if (view != oldCardView) {
                    oldCardView.setVisibility(View.GONE);
                    oldView.setVisibility(View.VISIBLE);
                }
                oldCardView = view;
                oldView = dividerView;
            } else {
                view.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE);
                oldCardView = view;
                oldView = dividerView;
            }
        }
    }
}
