/*
 * Records a battery reading: the charge level, whether the battery is charging, and when the
 * reading was taken. The two-argument constructor stamps the current time, while the empty one
 * leaves every field at its default.
 */
package com.selvaren.famtrack.models;

import com.google.firebase.Timestamp;

public class BatteryData {

    private int batteryLevel;
    /**
     * Read and written through isBatteryCharging and setBatteryCharging, so bean-style access sees
     * it as the property batteryCharging.
     */
    private boolean isBatteryCharging;
    private Timestamp lastUpdate;

    public BatteryData(){
    }

    public BatteryData(int level, boolean isCharging) {
        this.setBatteryLevel(level);
        this.setBatteryCharging(isCharging);

        this.setLastUpdate(Timestamp.now());

    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public Timestamp getLastUpdate() {
        return lastUpdate;
    }

    public boolean isBatteryCharging() {
        return isBatteryCharging;
    }

    public void setBatteryCharging(boolean isBatteryCharging) {
        this.isBatteryCharging = isBatteryCharging;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setLastUpdate(Timestamp lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

}
