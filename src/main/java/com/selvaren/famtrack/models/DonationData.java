/*
 * Collects donor entries and derives their total. The total field is recomputed from the list on
 * every getTotalAmount call, so it reflects donors added through addDonation as well as a list
 * replaced through the setter.
 */
package com.selvaren.famtrack.models;

import java.util.ArrayList;

public class DonationData {


    private long totalAmount;
    private ArrayList<DonorData> donorDataList;

    public DonationData(){
        totalAmount = 0;
        donorDataList = new ArrayList<>();
    }

    public void addDonation(String name, String email, double amount,String message){

        DonorData donationData = new DonorData(name,email,amount,message);

        this.donorDataList.add(donationData);

        sum();
    }

    public ArrayList<DonorData> getDonorDataList() {
        return donorDataList;
    }

    public long getTotalAmount() {
        setTotalAmount(sum());

        return totalAmount;
    }

    public void setDonorDataList(ArrayList<DonorData> donorDataList) {
        this.donorDataList = donorDataList;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * The running total is cast back to long after each addition, which drops the fraction at
     * every step: amounts 2.5 and 2.5 give 2 and then 4.
     */
    public long sum(){
        long sum = 0;

        for(DonorData donationData : donorDataList){

            sum = (long) (sum + donationData.getAmount());
        }

        return sum;
    }

}
