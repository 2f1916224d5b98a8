/*
 * Plain holder for a donor's name, email, message and amount. It is filled either by the
 * four-argument constructor or by the empty constructor and setters, and nothing is validated.
 */
package com.selvaren.famtrack.models;

public class DonorData {

    private String name;
    private String email;
    /**
     * A double, so amounts are binary fractions and sums of many donations can show rounding.
     */
    private double amount;
    private String message;

    public DonorData() {
    }

    public DonorData(String name, String email, double amount, String message) {
        this.name = name;
        this.email = email;
        this.amount = amount;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public double getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
