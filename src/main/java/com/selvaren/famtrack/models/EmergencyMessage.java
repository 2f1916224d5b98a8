/*
 * Carries one emergency alert: the message text, who sent it, a GeoPoint location and an address
 * string. The full constructor fills all four fields, while the empty one leaves them null for the
 * setters to fill later.
 */
package com.selvaren.famtrack.models;

import com.google.firebase.firestore.GeoPoint;

public class EmergencyMessage {


    private String emergencyMessage;
    private String sender;
    private String address;
    private GeoPoint location;

    public EmergencyMessage(){

    }
    /**
     * The parameters come in the order message, sender, location, address, which differs from the
     * field declaration order, so callers must pass the GeoPoint before the address string.
     */
    public EmergencyMessage(String emergencyMessage, String sender,GeoPoint location,String address){
        this.emergencyMessage = emergencyMessage;
        this.sender = sender;
        this.location = location;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getEmergencyMessage() {
        return emergencyMessage;
    }
    public GeoPoint getLocation() {
        return location;
    }
    public String getSender() {
        return sender;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public void setEmergencyMessage(String emergencyMessage) {
        this.emergencyMessage = emergencyMessage;
    }
    public void setLocation(GeoPoint location) {
        this.location = location;
    }
    public void setSender(String sender) {
        this.sender = sender;
    }

}
