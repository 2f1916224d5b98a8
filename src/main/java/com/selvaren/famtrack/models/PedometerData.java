/*
 * Keeps one step count per calendar day plus a cached total. addSteps cuts the current time back
 * to midnight with StepCountData.parseTimestamp and then looks for an entry with that same day key
 * through find. It then either overwrites that entry or appends a new one, and finally refreshes
 * the total from sum.
 */
package com.selvaren.famtrack.models;

import com.google.firebase.Timestamp;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public class PedometerData {

    private long totalSteps;
    private ArrayList<StepCountData> stepsCountList;

    public PedometerData() {
        totalSteps = 0;
        stepsCountList = new ArrayList<>();
    }

    public void addSteps(int steps) throws ParseException {


        if (stepsCountList == null) {
            setStepsCountList(new ArrayList<>());
        } else {

            Date date = StepCountData.parseTimestamp(new Date());


            int index = find(new Timestamp(date));

            if(index >= 0){

                // Today's count is replaced, not added to: calling with 100 and then with 250
                // leaves 250 for the day.
                this.stepsCountList.get(index).setSteps(steps);

            }else{

                StepCountData stepCountData = new StepCountData(steps);

                this.stepsCountList.add(stepCountData);
            }

        }

        setTotalSteps(sum());
    }

    public int find(Timestamp date){

        int index = 0;

        for(StepCountData stepCountData : this.stepsCountList){

            // This matches only because both sides were cut back to midnight in the default time
            // zone. An entry stored with a time of day would never match.
            if(stepCountData.getDate().equals(date)){

                return index;
            }
            index++;
        }

        return -1;
    }

    public ArrayList<StepCountData> getStepsCountList() {
        return stepsCountList;
    }

    public long getTotalSteps() {
        setTotalSteps(sum());
        return totalSteps;
    }

    public void setStepsCountList(ArrayList<StepCountData> stepsCountList) {
        this.stepsCountList = stepsCountList;
    }


    public void setTotalSteps(long totalSteps) {
        this.totalSteps = totalSteps;
    }

    public long sum() {
        long sum = 0;

        for (StepCountData stepsCount : stepsCountList) {

            sum += (long) stepsCount.getSteps();
        }

        return sum;
    }
}
