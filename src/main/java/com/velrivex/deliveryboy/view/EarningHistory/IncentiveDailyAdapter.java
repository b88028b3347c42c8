/*
 * Lists one date's incentive entries as key/value rows, each showing an entry's history id and its
 * amount prefixed by a currency string. IncentiveHistoryDetailAdapter creates one per outer row
 * with an empty list, then refills it through updateData on every bind. The list given to the
 * constructor is kept as the adapter's own list, not copied, and updateData clears and refills
 * that same list object.
 */
package com.velrivex.deliveryboy.view.EarningHistory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.model.earningloghistoryresponse.DatumIncentiveEarningLog;

import java.util.ArrayList;
import java.util.List;

public class IncentiveDailyAdapter extends RecyclerView.Adapter<IncentiveDailyAdapter.IncentiveDailyViewHolder> {

    List<DatumIncentiveEarningLog> arrayList = new ArrayList<>();
    Context mContext;
    String currency;

    public IncentiveDailyAdapter(List<DatumIncentiveEarningLog> incentiveEntries, Context mContext, String currency) {
        this.arrayList = incentiveEntries;
        this.mContext = mContext;
        this.currency = currency;
        Log.e("EarningsData", "EarningDailyAdapter , alDate.size()==> " + arrayList.size());
    }

    @NonNull
    @Override
    public IncentiveDailyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listrow_horizontal_list, parent, false);
        return new IncentiveDailyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IncentiveDailyViewHolder holder, int position) {
        holder.tvKey.setText(arrayList.get(position).getIncentiveHistoryId());
        // With currency "$" and amount 7.5, this shows "$7.50"; %.2f rounds to two decimals and
        // uses the default locale's decimal separator.
        holder.tvValue.setText(currency + String.format("%.2f", arrayList.get(position).getAmount()));

        // Only the last row hides its divider; with 3 entries, position 2 hides it while 0 and 1
        // show it. The else branch is needed because a recycled holder may still have the divider
        // hidden from an earlier last position.
        if (position == arrayList.size() - 1) {
            holder.viewTransDevider.setVisibility(View.GONE);
        } else {
            holder.viewTransDevider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class IncentiveDailyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvKey)
        TextView tvKey;
        @BindView(R.id.tvValue)
        TextView tvValue;
        @BindView(R.id.viewTransDevider)
        View viewTransDevider;

        public IncentiveDailyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The held list is cleared before the new entries are copied in, so passing the very list this
     * adapter holds would leave it empty. notifyDataSetChanged then redraws every row.
     */
    public void updateData(List<DatumIncentiveEarningLog> arrayList) {
        this.arrayList.clear();
        this.arrayList.addAll(arrayList);
        notifyDataSetChanged();
    }
}
