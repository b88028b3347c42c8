/*
 * Shows the rider's live orders in a RecyclerView, one row per order with a status badge, a name
 * and an address. onBindViewHolder turns each order's status string into a localized label from
 * AppPrefrence and a background drawable. For preparing and ready it also uses the acceptance and
 * arrival flags, and badges from acceptance onward append the verify pin. It then chooses
 * restaurant or consumer details depending on how far the order has progressed. Row taps are sent
 * by adapter position to a listener registered through setListener, which may be left unset.
 */
package com.velrivex.deliveryboy.view.NewOrder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.model.orderlistingapiresponse.Payload_OrderListApiReponse;
import com.velrivex.deliveryboy.utilis.AppPrefrence;

import java.util.ArrayList;
import java.util.List;

public class LiveTasksAdapter extends RecyclerView.Adapter<LiveTasksAdapter.ViewHolder> {

    /**
     * Stored by reference from the constructor, so the caller owns the list and must notify the
     * adapter after changing it.
     */
    List<Payload_OrderListApiReponse> alNewTasks = new ArrayList<>();
    Context mContext;
    /**
     * Fetched once in the constructor and reused for every label lookup during binding.
     */
    AppPrefrence appPrefrence;

    public LiveTasksAdapter(List<Payload_OrderListApiReponse> alNewTasks, Context mContext) {
        this.appPrefrence = AppPrefrence.getInstance(mContext);
        this.alNewTasks = alNewTasks;
        this.mContext = mContext;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.listrow_live_tasks, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Status strings are compared exactly and case sensitively, and the chain tests each known
        // status in turn before the final else.
        if (alNewTasks.get(position).getStatus().equals("new")) {
            // New requests carry no pin; only badges from acceptance onward append two spaces, "#"
            // and the verify pin.
            holder.tvOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_NEW_ORDER_REQUEST"));
            holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_ract_curv_lite));
        } else if (alNewTasks.get(position).getStatus().equals("preparing")) {
            if (alNewTasks.get(position).isIs_order_accept_by_delivery_boy()) {
                holder.tvOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_ACCEPTED") + "  #" + alNewTasks.get(position).getVerify_pin());
                holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_accepted_curv));
            } else {
                holder.tvOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_NEW_ORDER_REQUEST"));
                holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_ract_curv_lite));
            }
        } else if (alNewTasks.get(position).getStatus().equals("ready")) {
            // An accepted ready order shows pick up once the rider has arrived at the restaurant,
            // and accepted before that; for example, accepted true and arrived false gives the
            // accepted badge with the pin.
            if (alNewTasks.get(position).isIs_order_accept_by_delivery_boy()) {
                if (alNewTasks.get(position).isIs_delivery_boy_arrived_at_restaurant()) {
                    holder.tvOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_PICK_UP") + "  #" + alNewTasks.get(position).getVerify_pin());
                    holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_fullcurv_green));
                } else {
                    holder.tvOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_ACCEPTED") + "  #" + alNewTasks.get(position).getVerify_pin());
                    holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_accepted_curv));
                }
            } else {
                holder.tvOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_NEW_ORDER_REQUEST"));
                holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_ract_curv_lite));
            }
        } else if (alNewTasks.get(position).getStatus().equals("delivery_boy_accepted")) {
            holder.tvOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_ACCEPTED") + "  #" + alNewTasks.get(position).getVerify_pin());
            holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_accepted_curv));
        } else if (alNewTasks.get(position).getStatus().equals("arrived_at_restuarant")) {
            holder.tvOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_PICK_UP") + "  #" + alNewTasks.get(position).getVerify_pin());
            holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_fullcurv_green));
        } else if (alNewTasks.get(position).getStatus().equals("picked_up")) {
            // Picked up, arrived at destination and delivered all share the red deliver badge with
            // the pin.
            holder.tvOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_DELIVER") + "  #" + alNewTasks.get(position).getVerify_pin());
            holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_red_curv));
        } else if (alNewTasks.get(position).getStatus().equals("arrived_at_destination")) {
            holder.tvOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_DELIVER") + "  #" + alNewTasks.get(position).getVerify_pin());
            holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_red_curv));
        } else if (alNewTasks.get(position).getStatus().equals("delivered")) {
            holder.tvOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_DELIVER") + "  #" + alNewTasks.get(position).getVerify_pin());
            holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_red_curv));
        } else if (alNewTasks.get(position).getStatus().equals("cancelled")) {
            holder.tvOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_CANCELLED"));
            holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_red_curv));
        }else {
            holder.tvOrderStatus.setText("" + appPrefrence.getLanguageString("LBL_PICK_UP") + "  #" + alNewTasks.get(position).getVerify_pin());
            holder.tvOrderStatus.setBackground(holder.tvOrderStatus.getContext().getResources().getDrawable(R.drawable.btn_fullcurv_green));
        }

        // Padding is set again after the background because assigning a background drawable can
        // replace the view's padding with the drawable's own; here it is 10sdp horizontally and
        // 5sdp vertically.
        holder.tvOrderStatus.setPadding((int) mContext.getResources().getDimension(R.dimen._10sdp), (int) mContext.getResources().getDimension(R.dimen._5sdp), (int) mContext.getResources().getDimension(R.dimen._10sdp), (int) mContext.getResources().getDimension(R.dimen._5sdp));

        // Before pickup, including cancelled orders, the row shows the restaurant name and
        // address. From pickup on it shows the consumer name and a floor, landmark, address line.
        // A status in neither group leaves both text views untouched, so they keep what the reused
        // holder last showed.
        if (alNewTasks.get(position).getStatus().equals("new") ||
                alNewTasks.get(position).getStatus().equals("preparing") ||
                alNewTasks.get(position).getStatus().equals("ready") ||
                alNewTasks.get(position).getStatus().equals("delivery_boy_accepted") ||
                alNewTasks.get(position).getStatus().equals("cancelled") ||
                alNewTasks.get(position).getStatus().equals("arrived_at_restuarant")) {
            holder.tvRestauarntName.setText("" + alNewTasks.get(position).getRestaurantName());
            holder.tvRestaurantAddress.setText("" + alNewTasks.get(position).getAddress());
        } else if (alNewTasks.get(position).getStatus().equals("picked_up") ||
                alNewTasks.get(position).getStatus().equals("arrived_at_destination") ||
                alNewTasks.get(position).getStatus().equals("delivered")) {
            holder.tvRestauarntName.setText("" + alNewTasks.get(position).getConsumerName());
            // Parts are joined in the order floor, landmark, address; for example, floor "3",
            // landmark "Near park" and address "Main St" give "3, Near park, Main St".
            holder.tvRestaurantAddress.setText(alNewTasks.get(position).getFloor() + ", " + alNewTasks.get(position).getLandmark() + ", " + alNewTasks.get(position).getAddress());
        }


    }

    /**
     * Null until setListener is called; the click handler checks it when the tap happens, so a
     * listener set after rows exist still receives their taps.
     */
    onItemClick onItemClick;

    public void setListener(onItemClick listener) {
        this.onItemClick = listener;
    }

    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface onItemClick {
        public void select(int position);
    }

    @Override
    public int getItemCount() {
        return alNewTasks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderStatus, tvRestauarntName, tvRestaurantAddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
            tvRestauarntName = itemView.findViewById(R.id.tvRestauarntName);
            tvRestaurantAddress = itemView.findViewById(R.id.tvRestaurantAddress);

            // getAdapterPosition is read at click time rather than bind time, so the position
            // reflects items that have shifted since; it can be RecyclerView.NO_POSITION while a
            // row is being removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick == null)
                        return;
                    onItemClick.select(getAdapterPosition());
                }
            });

        }
    }
}
