/*
 * Plain holder for six device fields. An empty constructor plus setters let it be filled field by
 * field, and getters read the values back; nothing is checked or derived.
 */
package com.selvaren.famtrack.models;

public class DeviceData {

    /**
     * Stays 0 when built with the empty constructor and never set, while the String fields stay
     * null.
     */
    private int sdk;
    private String model;
    private String brand;
    private String device;
    private String display;
    private String id;

    public DeviceData() {
    }

    /**
     * Arguments are positional and five of them are Strings, so swapping two, such as model and
     * brand, still compiles and stores them in the wrong fields.
     */
    public DeviceData(int sdk, String model, String brand, String device, String display, String id) {
        this.sdk = sdk;
        this.model = model;
        this.brand = brand;
        this.device = device;
        this.display = display;
        this.id = id;
    }

    public int getSdk() {
        return sdk;
    }

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public String getDevice() {
        return device;
    }

    public String getDisplay() {
        return display;
    }

    public String getId() {
        return id;
    }

    public void setSdk(int sdk) {
        this.sdk = sdk;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setId(String id) {
        this.id = id;
    }
}
