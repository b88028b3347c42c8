/*
 * Feeds a list of login log entries to a RecyclerView, with one row per entry showing the online
 * to offline time span and its duration in hours and minutes. Every row uses the same horizontal
 * list row layout, and the holder's fields are filled through ButterKnife in its constructor. The
 * list given to the constructor is stored by reference, so later changes to it appear only after
 * the caller notifies the adapter.
 */
package com.velrivex.deliveryboy.view.LoginHistory;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.model.loginlogdetailapiresponse.DatumLoginLogDetail;

import java.util.ArrayList;
import java.util.List;

public class LoginLogAdapter extends RecyclerView.Adapter<LoginLogAdapter.LoginLogViewHolder> {

    List<DatumLoginLogDetail> arrayList = new ArrayList<>();

    public LoginLogAdapter(List<DatumLoginLogDetail> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public LoginLogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself, and passing the
        // parent keeps the row XML's layout params.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.listrow_horizontal_list, viewGroup, false);
        return new LoginLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LoginLogViewHolder holder, int position) {

        holder.tvKey.setText(arrayList.get(position).getFormattedOnlineTime() + " - " + arrayList.get(position).getFormattedOfflineTime());
        // getDiffTime is split as minutes, so a value of 135 gives 2 hours and 15 minutes and is
        // shown as "2h 15m"; intValue drops any fractional part first.
        int hours = arrayList.get(position).getDiffTime().intValue() / 60;
        int minutes = arrayList.get(position).getDiffTime().intValue() % 60;
        holder.tvValue.setText(hours + "h " + minutes + "m");

        // The divider is hidden only under the last row; the else branch matters because a
        // recycled holder may still carry GONE from an earlier last position.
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

    public class LoginLogViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvKey)
        TextView tvKey;
        @BindView(R.id.tvValue)
        TextView tvValue;
        @BindView(R.id.viewTransDevider)
        View viewTransDevider;

        public LoginLogViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
