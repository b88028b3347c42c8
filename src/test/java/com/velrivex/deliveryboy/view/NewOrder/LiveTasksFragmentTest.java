/*
 * Takes a signed-in rider who starts offline through start duty on the dashboard's first screen.
 * It checks the offline banner and the Off label, clicks start duty, then checks the stub server's
 * rider status and open availability log, the log id kept in preferences, the hidden banner, the
 * On label and the two live rows.
 */
package com.velrivex.deliveryboy.view.NewOrder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrivex.deliveryboy.AppTest;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.view.HomeScreen.DashboardActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** An offline rider starts duty and sees the live orders. */
public class LiveTasksFragmentTest extends AppTest {

    @Test
    public void startDutyTakesTheRiderOnlineAndListsTheLiveOrders() {
        signIn();
        DashboardActivity dashboard = startDashboard();
        // The cast expects LiveTasksFragment to be the fragment in frameContainer once the
        // dashboard has started; any other screen there fails the test with a ClassCastException.
        LiveTasksFragment home = (LiveTasksFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        assertEquals(View.VISIBLE, home.llOffline.getVisibility());
        assertEquals("You are offline", home.txt_you_are_offline.getText().toString());
        assertEquals("Go online to start receiving orders", home.txt_you_are_offline_desc.getText().toString());
        assertEquals("Start duty to receive order requests", home.txt_start_duty_resquest.getText().toString());
        assertEquals("Off", dashboard.tvOnOffBtn.getText().toString());

        home.txt_start_duty.performClick();
        waitForRows(home.recyclerNewOrder, 2);
        assertEquals("online", server.data.riders.get(0).availability_status);
        // The id stored under AVAILABILTYLOGID must match the first availability log on the
        // server. The null end below shows that the duty period is still open.
        assertEquals(server.data.availability_logs.get(0).id, prefs.getString("AVAILABILTYLOGID"));
        assertNull(server.data.availability_logs.get(0).end);
        assertEquals(View.GONE, home.llOffline.getVisibility());
        assertEquals("On", dashboard.tvOnOffBtn.getText().toString());
        assertRow(home.recyclerNewOrder, 0, "Deliver  #7310", "Priya Desai", "5, Opp. Post Office, 17 Sunrise Park, Bodakdev");
        assertRow(home.recyclerNewOrder, 1, "New Order Request", "Tandoor House", "3 Ashram Road, Usmanpura");
    }

    /**
     * getChildAt counts laid-out child views, not adapter positions, so a row can be checked only
     * while it is attached on screen.
     */
    private static void assertRow(RecyclerView list, int position, String status, String name, String address) {
        View row = list.getChildAt(position);
        assertEquals(status, text(row.findViewById(R.id.tvOrderStatus)));
        assertEquals(name, text(row.findViewById(R.id.tvRestauarntName)));
        assertEquals(address, text(row.findViewById(R.id.tvRestaurantAddress)));
    }
}
