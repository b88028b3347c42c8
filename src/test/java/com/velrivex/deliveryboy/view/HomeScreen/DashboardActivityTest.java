package com.velrivex.deliveryboy.view.HomeScreen;

import android.view.View;
import android.view.ViewGroup;

import com.velrivex.deliveryboy.AppTest;
import com.velrivex.deliveryboy.R;
import com.velrivex.deliveryboy.view.NewOrder.LiveTasksFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The dashboard's own jobs. */
public class DashboardActivityTest extends AppTest {

    @Test
    public void dashboardOpensWithToolbarMenuAndHome() {
        signIn();
        DashboardActivity dashboard = startDashboard();
        assertNotNull(dashboard.toolbarDashboard);
        ViewGroup menu = (ViewGroup) dashboard.home.getParent();
        String[] titles = {"Home", "Order History", "Earning History", "Login History", "Stop Duty", "Contact Us", "Withdraw"};
        assertEquals(titles.length, menu.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(((ViewGroup) menu.getChildAt(i)).getChildAt(1)));
        }
        assertEquals("Ravi Patel", dashboard.tvDriverNames.getText().toString());
        assertEquals(View.GONE, dashboard.tvSetting.getVisibility());
        assertEquals("Legal", dashboard.tvLegal.getText().toString());
        assertEquals("Logout", dashboard.tvLogout.getText().toString());
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frameContainer) instanceof LiveTasksFragment);
    }
}
