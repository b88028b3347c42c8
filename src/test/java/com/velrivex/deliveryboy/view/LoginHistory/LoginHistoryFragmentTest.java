/*
 * Opens login history from the dashboard menu and checks that it defaults to the current month and
 * year, and that a 2h 15m session is among the two listed rows. It also checks that both pickers
 * open dialogs, and that picking a year with no sessions swaps the list for the empty message.
 */
package com.velrivex.deliveryboy.view.LoginHistory;

import android.os.Looper;
import android.view.View;

import com.velrivex.deliveryboy.AppTest;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.model.MonthModel;
import com.velrivex.deliveryboy.view.HomeScreen.DashboardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login sessions of the chosen month. */
public class LoginHistoryFragmentTest extends AppTest {

    @Test
    public void showsThisMonthsSessionsAndNoneForAnEmptyMonth() {
        signIn();
        DashboardActivity dashboard = startDashboard();
        LoginHistoryFragment history = openFromMenu(dashboard, "Login History");
        waitForRows(history.recyclerLoginHostory, 2);
        LocalDate today = LocalDate.now();
        // MonthModel's list is zero-based, so today's month value minus one gives its label.
        assertEquals(MonthModel.getList().get(today.getMonthValue() - 1).getmMonthName(), history.tvSpMonth.getText().toString());
        assertEquals(String.valueOf(today.getYear()), history.tvSpYear.getText().toString());
        boolean seededSessionShown = false;
        // The order of the rows is not fixed, so both rows are scanned for the expected duration.
        for (int i = 0; i < 2; i++) {
            seededSessionShown |= text(history.recyclerLoginHostory.getChildAt(i).findViewById(R.id.tvValue)).equals("2h 15m");
        }
        assertTrue(seededSessionShown);

        history.rlSpMonth.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        history.rlSpYear.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Spinner index 4 selects a year with no sessions, which hides the list and shows the
        // empty text.
        history.spYear.setSelection(4);
        waitUntil(() -> history.tvNoLoginHistory.getVisibility() == View.VISIBLE);
        assertEquals("No login history", history.tvNoLoginHistory.getText().toString());
        assertEquals(View.GONE, history.recyclerLoginHostory.getVisibility());
    }
}
