/*
 * Checks model arithmetic directly, without Android: donation and licence totals, pedometer
 * entries kept per day, and the day cut done by StepCountData.parseTimestamp.
 */
package com.selvaren.famtrack.models;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ModelsTest {

    @Test
    public void sumsTruncateAfterEachStep() {
        DonationData donations = new DonationData();
        donations.addDonation("Ana", "a@b", 2.5, "");
        donations.addDonation("Bo", "b@b", 3.7, "");
        assertEquals(5, donations.getTotalAmount()); // 2.5 -> 2, 2 + 3.7 -> 5 (not 6)
        LicenceData licences = new LicenceData();
        // Each purchase gets its own first argument, o0 and o1; only the 1.9 amount feeds the
        // expected total.
        for (int i = 0; i < 2; i++)
            licences.addPurchase("o" + i, "Ana", "a@b", new ArrayList<>(List.of("gold")), 1, false, "INR", 1.9, "t");
        assertEquals(2, licences.getTotalAmount()); // 1.9 -> 1, 1 + 1.9 -> 2 (not 3)
    }

    @Test
    public void addStepsOverwritesTodaysEntry() throws Exception {
        PedometerData pedometer = new PedometerData();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pedometer.getStepsCountList().add(new StepCountData(yesterday.getTime(), 30));
        // Yesterday's 30 stays as entry 0, and both calls land on today's entry 1. The second call
        // replaces 100 with 250, so the total is 30 + 250 = 280 rather than 380.
        pedometer.addSteps(100);
        pedometer.addSteps(250);
        assertEquals(250, pedometer.getStepsCountList().get(1).getSteps());
        assertEquals(280, pedometer.getTotalSteps());
        // a missing list is only replaced by an empty one; these steps are not recorded
        pedometer.setStepsCountList(null);
        pedometer.addSteps(40);
        assertTrue(pedometer.getStepsCountList().isEmpty());
        assertEquals(0, pedometer.getTotalSteps());
    }

    @Test
    public void parseTimestampCutsToMidnight() throws Exception {
        Calendar day = Calendar.getInstance();
        // The afternoon time keeps the current milliseconds from getInstance, so the comparison
        // also checks that parseTimestamp clears them.
        day.set(2024, Calendar.MARCH, 5, 14, 30, 15);
        Date cut = StepCountData.parseTimestamp(day.getTime());
        day.set(2024, Calendar.MARCH, 5, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        assertEquals(day.getTime(), cut);
    }
}
