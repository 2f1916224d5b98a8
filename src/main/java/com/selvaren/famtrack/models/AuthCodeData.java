/*
 * Holds an authorization code together with the moment it was stored, with a no-argument
 * constructor and setters so the fields can also be filled one at a time.
 */
package com.selvaren.famtrack.models;

import com.google.firebase.Timestamp;

public class AuthCodeData {

    private String authCode;

    private Timestamp timestamp;

    public AuthCodeData(){
        
    }
    
    /**
     * Stamps the code with the current time from Timestamp.now().
     */
    public AuthCodeData(String code){
        this.setAuthCode(code);
        this.setTimestamp(Timestamp.now());

    }

    public String getAuthCode() {
        return authCode;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }
}
