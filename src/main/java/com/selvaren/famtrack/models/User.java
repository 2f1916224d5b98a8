/*
 * Profile record for one account. It bundles personal details, status, and licence and donor flags
 * with nested models for the auth code, battery, location, licences, donations, pedometer and
 * circles. The constructor gives every field except purchaseLicence a default, so a new instance
 * can be read without null checks on those fields. Each nested object is replaced as a whole
 * through its setter.
 */
package com.selvaren.famtrack.models;

import java.util.ArrayList;
import java.util.HashMap;

public class User {

    private String firstName;
    private String lastName;
    private String photoUrl;
    private String email;
    private String userType;
    private String currentStatus;
    private String firebaseInstanceId;
    private String emergencyMessage;
    /**
     * Member cap, which defaults to 5. It is only a stored number, and this class does not enforce
     * it.
     */
    private int allowedMembers;

    /**
     * Unlike every other field, the constructor leaves this null, so callers must check it before
     * iterating.
     */
    private ArrayList<String> purchaseLicence;
    /**
     * Starts as true, so a new user counts as unlicensed until something sets it to false.
     */
    private boolean licenceExpired;
    private boolean donor;


    //SUB DATA STRUCTURES
    private DeviceData deviceData;
    private AuthCodeData authCodeData;
    private BatteryData batteryData;
    private LocationData locationData;
    private LicenceData licenceData;
    private DonationData donationData;
    private PedometerData pedometerData;
    /**
     * Untyped map of circle data. Its values are Object, so readers must cast each one to the type
     * they expect.
     */
    private HashMap<String, Object> circleData;

    /**
     * The nested objects come from their no-argument constructors. The licence, donation and
     * pedometer models therefore start with empty lists and a zero total, while the auth code,
     * battery and location models start with null timestamps.
     */
    public User() {
        this.firstName = "";
        this.lastName = "";
        this.photoUrl = "";

        this.email = "";
        this.userType = "regular";
        this.currentStatus = "";

        this.firebaseInstanceId = "";
        this.emergencyMessage = "I am in Emergency. Please reach to me immediately.";
        this.allowedMembers = 5;
        this.licenceExpired = true;
        this.donor = false;

        this.deviceData = new DeviceData();
        this.authCodeData = new AuthCodeData();
        this.batteryData = new BatteryData();
        this.locationData = new LocationData();
        this.licenceData = new LicenceData();
        this.donationData = new DonationData();
        this.pedometerData = new PedometerData();
        this.circleData = new HashMap<>();
    }

    public int getAllowedMembers() {
        return allowedMembers;
    }

    public AuthCodeData getAuthCodeData() {
        return authCodeData;
    }

    public BatteryData getBatteryData() {
        return batteryData;
    }

    public HashMap<String, Object> getCircleData() {
        return circleData;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public DeviceData getDeviceData() {
        return deviceData;
    }

    public DonationData getDonationData() {
        return donationData;
    }

    public String getEmail() {
        return email;
    }

    public String getEmergencyMessage() {
        return emergencyMessage;
    }

    public String getFirebaseInstanceId() {
        return firebaseInstanceId;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins the names with a single space even when a part is empty, so the default empty names
     * give " ". A null first or last name, which the setters allow, makes concat throw a
     * NullPointerException.
     */
    public String getFullName() {
        return this.getFirstName().concat(" ").concat(this.getLastName());
    }

    public String getLastName() {
        return lastName;
    }

    public LicenceData getLicenceData() {
        return licenceData;
    }

    public LocationData getLocationData() {
        return locationData;
    }

    public PedometerData getPedometerData() {
        return pedometerData;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Returns the stored list itself, or null if setPurchaseLicence was never called.
     */
    public ArrayList<String> getPurchaseLicence() {
        return purchaseLicence;
    }

    public String getUserType() {
        return userType;
    }

    public boolean isDonor() {
        return donor;
    }

    public boolean isLicenceExpired() {
        return licenceExpired;
    }

    public void setAllowedMembers(int allowedMembers) {
        this.allowedMembers = allowedMembers;
    }

    public void setAuthCodeData(AuthCodeData authCodeData) {
        this.authCodeData = authCodeData;
    }

    public void setBatteryData(BatteryData batteryData) {
        this.batteryData = batteryData;
    }

    /**
     * Stores the given map itself, not a copy, so later changes made by the caller show up here.
     */
    public void setCircleData(HashMap<String, Object> circleData) {
        this.circleData = circleData;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setDeviceData(DeviceData deviceData) {
        this.deviceData = deviceData;
    }

    public void setDonationData(DonationData donationData) {
        this.donationData = donationData;
    }

    public void setDonor(boolean donor) {
        this.donor = donor;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmergencyMessage(String emergencyMessage) {
        this.emergencyMessage = emergencyMessage;
    }

    public void setFirebaseInstanceId(String firebaseInstanceId) {
        this.firebaseInstanceId = firebaseInstanceId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLicenceData(LicenceData licenceData) {
        this.licenceData = licenceData;
    }

    public void setLicenceExpired(boolean licenceExpired) {
        this.licenceExpired = licenceExpired;
    }

    public void setLocationData(LocationData locationData) {
        this.locationData = locationData;
    }

    public void setPedometerData(PedometerData pedometerData) {
        this.pedometerData = pedometerData;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPurchaseLicence(ArrayList<String> purchaseLicence) {
        this.purchaseLicence = purchaseLicence;
    }

    /**
     * Any string is kept: nothing checks the value against the "regular" default or any other
     * value.
     */
    public void setUserType(String userType) {
        this.userType = userType;
    }
}
