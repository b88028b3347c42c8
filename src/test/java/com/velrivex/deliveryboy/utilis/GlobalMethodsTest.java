/*
 * Checks that GlobalMethods rewrites a yyyy-MM-dd date into the two display patterns the history
 * screens use.
 */
package com.velrivex.deliveryboy.utilis;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The date formats the history screens show. */
public class GlobalMethodsTest {

    @Test
    public void datesAreReformattedAndUnreadableOnesKept() {
        assertEquals("05-03-2026", GlobalMethods.changeDateFormat("2026-03-05", "yyyy-MM-dd", "dd-MM-yyyy"));
        assertEquals("05 Mar 2026", GlobalMethods.changeDateForDateFormat("2026-03-05"));
        // Text the input pattern cannot parse comes back as given instead of failing.
        assertEquals("soon", GlobalMethods.changeDateFormat("soon", "yyyy-MM-dd", "dd-MM-yyyy"));
    }
}
