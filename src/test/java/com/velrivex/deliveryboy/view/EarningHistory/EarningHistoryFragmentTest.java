/*
 * Drives the earning history screen through the dashboard menu against the stub server and checks
 * this month's totals, today's incentive row and the single-open behaviour of the date rows. The
 * first test works out the expected totals from fixed amounts, which must agree with the server's
 * data. The second test swaps in its own two-row adapter and clicks a row: opening one date's
 * detail card closes the other. It then binds a hand-made holder to two positions in turn, to
 * check the open state that a reused holder ends up showing.
 */
package com.velrivex.deliveryboy.view.EarningHistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrivex.deliveryboy.AppTest;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.model.earningloghistoryresponse.IncentiveEarningLog;
import com.velrivex.deliveryboy.view.HomeScreen.DashboardActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** This month's earnings and the incentive log. */
public class EarningHistoryFragmentTest extends AppTest {

    /**
     * Shared setup: signs in, opens the dashboard, picks the menu entry and blocks until the
     * incentive list has laid out at least one row, so callers can read its child views directly.
     */
    private EarningHistoryFragment openEarningHistory() {
        signIn();
        DashboardActivity dashboard = startDashboard();
        EarningHistoryFragment earnings = openFromMenu(dashboard, "Earning History");
        waitUntil(() -> earnings.recyclerIncentive.getChildCount() > 0);
        return earnings;
    }

    @Test
    public void showsThisMonthsTotalsAndTodaysIncentivesOpen() {
        EarningHistoryFragment earnings = openEarningHistory();
        // Yesterday's amounts count only when yesterday falls in the current month. On the 1st,
        // orders is 4.50 and incentives 3.50, giving Total Earning $8.00; on any other day 10.75 +
        // 6.50 = $17.25.
        boolean yesterdayThisMonth = LocalDate.now().getDayOfMonth() > 1;
        double orders = 4.50 + (yesterdayThisMonth ? 6.25 : 0);
        double incentives = 3.50 + (yesterdayThisMonth ? 3.00 : 0);
        assertEquals(String.format("Total Earning $%.2f", orders + incentives), earnings.tvTotalEarning.getText().toString());
        assertEquals(String.format("Order Earning $%.2f", orders), earnings.tvOrderEarning.getText().toString());
        assertEquals(String.format("Incentive Earning $%.2f", incentives), earnings.tvIncentiveEarning.getText().toString());

        // Child 0 is today's row: its date is shown as dd-MM-yyyy and its amount is the 3.50
        // incentive.
        View today = earnings.recyclerIncentive.getChildAt(0);
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(today.findViewById(R.id.tvWeekDaty)));
        assertEquals("$3.50", text(today.findViewById(R.id.tvOrderAmount)));
        RecyclerView entries = today.findViewById(R.id.recyclerDailyEarning);
        // The nested list is waited on until it holds both entries; the last entry's divider is
        // expected hidden.
        waitUntil(() -> entries.getChildCount() == 2);
        assertEquals("$2.00", text(entries.getChildAt(0).findViewById(R.id.tvValue)));
        assertEquals(View.GONE, entries.getChildAt(1).findViewById(R.id.viewTransDevider).getVisibility());
    }

    @Test
    public void tappingAnotherDateOpensItAndClosesTheFirst() {
        EarningHistoryFragment earnings = openEarningHistory();
        // Two logs with empty detail lists, dated so the first row holds the later day.
        IncentiveEarningLog first = new IncentiveEarningLog();
        first.setDate("2026-03-02");
        first.setEarning(1.0);
        first.setData(new ArrayList<>());
        IncentiveEarningLog second = new IncentiveEarningLog();
        second.setDate("2026-03-01");
        second.setEarning(2.0);
        second.setData(new ArrayList<>());
        earnings.recyclerIncentive.setAdapter(new IncentiveHistoryDetailAdapter(Arrays.asList(first, second), earnings.getContext(), "$"));
        waitUntil(() -> earnings.recyclerIncentive.getChildCount() == 2);
        View firstRow = earnings.recyclerIncentive.getChildAt(0);
        View secondRow = earnings.recyclerIncentive.getChildAt(1);
        // Before any click, the second row's detail card is hidden.
        assertEquals(View.GONE, secondRow.findViewById(R.id.cardDailyEarning).getVisibility());

        // Clicking the second row expands it and hides its date divider, while the first row's
        // card collapses and its divider shows again.
        secondRow.performClick();
        assertEquals(View.VISIBLE, secondRow.findViewById(R.id.cardDailyEarning).getVisibility());
        assertEquals(View.GONE, secondRow.findViewById(R.id.viewDateDevider).getVisibility());
        assertEquals(View.GONE, firstRow.findViewById(R.id.cardDailyEarning).getVisibility());
        assertEquals(View.VISIBLE, firstRow.findViewById(R.id.viewDateDevider).getVisibility());

        // a holder that showed a later row, reused for the first
        IncentiveHistoryDetailAdapter adapter = (IncentiveHistoryDetailAdapter) earnings.recyclerIncentive.getAdapter();
        // The holder is created and bound by hand, outside the RecyclerView, so its state comes
        // only from the two onBindViewHolder calls below, in this order.
        IncentiveHistoryDetailAdapter.IncentiveHistoryViewHolder holder = adapter.onCreateViewHolder(earnings.recyclerIncentive, 0);
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.cardDailyEarning.getVisibility());
    }
}
