/*
 * One day's step count, keyed by a Timestamp cut back to the start of that day.
 */
package com.selvaren.famtrack.models;

import com.google.firebase.Timestamp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class StepCountData {

    private Timestamp date;
    private int steps;

    /**
     * This constructor leaves date null, so an entry built this way has no day key.
     */
    public StepCountData() {
        steps = 0;

    }

    public StepCountData(int steps) throws ParseException {
        Date date = StepCountData.parseTimestamp(new Date());

        if (date != null) {
            this.date = new Timestamp(date);
        }

        this.steps = steps;
    }

    public StepCountData(Date date, int steps) throws ParseException {
        Date date1 = StepCountData.parseTimestamp(date);

        if (date1 != null) {
            this.date = new Timestamp(date1);
        }

        this.steps = steps;
    }

    /**
     * Formats the date as day, month and year, then parses that text back, which drops the time of
     * day: 14:35 becomes 00:00 of the same day in the default time zone.
     */
    public static Date parseTimestamp(Date date) throws ParseException {


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());


        String parsedDate = simpleDateFormat.format(date);

        date = simpleDateFormat.parse(parsedDate);


        return date;
    }

    public Timestamp getDate() {
        return date;
    }

    public int getSteps() {
        return steps;
    }

    public void setDate(Timestamp date) {
        this.date = date;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
