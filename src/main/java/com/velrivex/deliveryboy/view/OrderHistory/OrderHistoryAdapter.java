/*
 * Binds a list of past-order records to rows of listrow_order_history, each showing restaurant
 * name, reformatted creation time, status and the rider's earning with its currency. The list is
 * held by reference and can be swapped wholesale through addOrderList, which redraws every row.
 * Row taps are passed on as the adapter position to a listener set through setListener; without
 * one, taps are ignored.
 */
package com.velrivex.deliveryboy.view.OrderHistory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.model.pastorderhistoryapiresponse.Payload_PastOrderHistory;
import com.velrivex.deliveryboy.utilis.GlobalMethods;

import java.util.List;

/**
 * One row per past order: restaurant, order time, status and the rider's earning.
 */
public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder> {

    Context mContext;
    List<Payload_PastOrderHistory> orderList;
    /**
     * Null until setListener is called, and checked before each use.
     */
    onItemClick onItemClick;

    public OrderHistoryAdapter(Context mContext, List<Payload_PastOrderHistory> orderList) {
        this.mContext = mContext;
        this.orderList = orderList;
    }

    public void setListener(onItemClick listener) {
        this.onItemClick = listener;
    }

    public interface onItemClick {
        void select(int position);
    }

    /**
     * Shows orderList in place of the rows shown before.
     */
    public void addOrderList(List<Payload_PastOrderHistory> orderList) {
        // Keeps the passed reference rather than a copy, so later changes to that list appear
        // after the next notify.
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.listrow_order_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Payload_PastOrderHistory order = orderList.get(position);
        holder.tvRestaurantName.setText(order.getRestaurant_name());
        // Turns the server's 24-hour "yyyy-MM-dd HH:mm:ss" text into day, abbreviated month, year
        // and 12-hour time with an AM/PM marker.
        holder.tvOrderDate.setText(GlobalMethods.changeDateFormat(order.getCreated_at(), "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, hh:mm a"));
        holder.tvOrderStatus.setText(order.getStatus());
        // Currency is prefixed with no space to the earning rounded to two decimals, e.g. "$" and
        // 12.5 give "$12.50"; the default locale decides the decimal mark.
        holder.tvOrderEarning.setText(order.getCurrency() + String.format("%.2f", order.getDelivery_boy_earning()));
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRestaurantName, tvOrderDate, tvOrderStatus, tvOrderEarning;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRestaurantName = itemView.findViewById(R.id.tvRestaurantName);
            tvOrderDate = itemView.findViewById(R.id.tvOrderDate);
            tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
            tvOrderEarning = itemView.findViewById(R.id.tvOrderEarning);
            // getAdapterPosition is read at tap time, not bind time, so the reported position
            // follows later list changes; it can be RecyclerView.NO_POSITION (-1) while a change
            // is pending.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.select(getAdapterPosition());
                    }
                }
            });
        }
    }
}
