/*
 * Drives the order history screen, opened from the dashboard menu. It checks the count label and
 * rows for today and for other picked dates, which row opens a delivered order's detail, and the
 * padded date kept for requests. It also checks that leaving screens while their lists load raises
 * no RxJava errors. openOrderHistory signs in, keeps the dashboard in a field for later lookups
 * and waits for today's three rows.
 */
package com.velrivex.deliveryboy.view.OrderHistory;

import android.os.Looper;
import android.view.View;

import com.velrivex.deliveryboy.AppTest;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.api.NetworkManager;
import com.velrivex.deliveryboy.view.HomeScreen.DashboardActivity;

import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The orders of a day, and a delivered order's detail. */
public class OrderHistoryFragmentTest extends AppTest {

    /**
     * Tests look up the current fragment and the toolbar title through this activity.
     */
    private DashboardActivity dashboard;

    private OrderHistoryFragment openOrderHistory() {
        signIn();
        dashboard = startDashboard();
        OrderHistoryFragment history = openFromMenu(dashboard, "Order History");
        waitForRows(history.mRecyclerView, 3);
        return history;
    }

    @Test
    public void showsTheOrdersOfTodayThenOfAnotherDate() {
        OrderHistoryFragment history = openOrderHistory();
        assertEquals("3 Today's Orders", history.mTxtNoOfOrder.getText().toString());
        View first = history.mRecyclerView.getChildAt(0);
        assertEquals("Spice Garden", text(first.findViewById(R.id.tvRestaurantName)));
        assertEquals("delivered", text(first.findViewById(R.id.tvOrderStatus)));
        assertEquals("$4.50", text(first.findViewById(R.id.tvOrderEarning)));
        assertTrue(text(first.findViewById(R.id.tvOrderDate)).endsWith("09:30 AM"));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        // onDateSet takes a zero-based month, hence getMonthValue() - 1. For yesterday the count
        // label must read "2 Order", with two rows.
        history.onDateSet(null, yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        waitUntil(() -> history.mTxtNoOfOrder.getText().toString().equals("2 Order"));
        assertEquals(View.VISIBLE, history.mTxtNoOfOrder.getVisibility());
        waitForRows(history.mRecyclerView, 2);

        // A date 400 days back must have no orders, so the empty message shows and the list is
        // hidden.
        LocalDate none = LocalDate.now().minusDays(400);
        history.onDateSet(null, none.getYear(), none.getMonthValue() - 1, none.getDayOfMonth());
        waitUntil(() -> history.mTxtNoOrder.getVisibility() == View.VISIBLE);
        assertEquals("No orders for this date", history.mTxtNoOrder.getText().toString());
        assertEquals(View.GONE, history.mRecyclerView.getVisibility());
    }

    @Test
    public void tappingADeliveredOrderOpensItsDetail() {
        OrderHistoryFragment history = openOrderHistory();
        // A tap on the second row must leave history in the frame, while a tap on the first row
        // opens the detail of order 101.
        history.mRecyclerView.getChildAt(1).performClick();
        // Idling the main looper runs the work the click posted before the frame is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(history, dashboard.getSupportFragmentManager().findFragmentById(R.id.frameContainer));

        history.mRecyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrderHistoryDetailFragment detail = (OrderHistoryDetailFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        assertEquals("101", detail.getArguments().getString("ORDERID"));
        waitUntil(() -> detail.tvRestaurantName.getText().length() > 0);
        assertEquals("Spice Garden", detail.tvRestaurantName.getText().toString());
        assertEquals("Anil Mehta", detail.tvConsumerName.getText().toString());
        assertEquals("45 Lake View Road, Vastrapur", detail.tvAddress.getText().toString());
        assertTrue(detail.tvOrderTime.getText().toString().endsWith("09:30 AM"));
        assertEquals("$4.50", detail.tvEarning.getText().toString());
        assertEquals("Order Detail", dashboard.tv_toolbar_title.getText().toString());
    }

    @Test
    public void screensLeftWhileTheirListLoadsDropTheAnswer() {
        signIn();
        prefs.putString("USER_AVAILABILITYSTATUS", "online");
        dashboard = startDashboard();
        List<Throwable> crashes = new ArrayList<>();
        // RxJava passes errors that no subscriber can take to this handler, so any such error
        // lands in crashes, which must stay empty.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // StubServer.serve runs each handler under this same lock, so every request these four
        // screens start waits until all four have been opened.
        synchronized (server.data) { // the server answers once the rider has moved on
            openFromMenu(dashboard, "Login History");
            openFromMenu(dashboard, "Order History");
            openFromMenu(dashboard, "Home");
            openFromMenu(dashboard, "Contact Us");
        }
        // Once the client has no running calls, another 300 ms lets late callbacks run.
        waitUntil(() -> NetworkManager.getClient().dispatcher().runningCallsCount() == 0);
        long settled = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > settled);
        // The reset comes before the assertion, so a failing comparison still leaves the default
        // handler in place for later tests.
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void pickedDatesArePaddedToYearMonthDay() {
        OrderHistoryFragment history = openOrderHistory();
        // Each pick is year, zero-based month and day. For example, {2025, 9, 5} must give
        // 2025-10-05, with the month and day padded to two digits.
        int[][] picks = {{2025, 9, 5}, {2025, 11, 25}, {2025, 2, 5}, {2025, 0, 31}};
        String[] dates = {"2025-10-05", "2025-12-25", "2025-03-05", "2025-01-31"};
        for (int i = 0; i < picks.length; i++) {
            history.onDateSet(null, picks[i][0], picks[i][1], picks[i][2]);
            assertEquals(dates[i], history.apidate);
        }
        // The label follows the last pick, in day, short month and year form.
        assertEquals("31 Jan 2025", history.mTxtChangeDate.getText().toString());
    }
}
