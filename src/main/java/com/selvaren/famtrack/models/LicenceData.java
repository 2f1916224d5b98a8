/*
 * Collects purchase records and exposes the sum of their paid amounts. getTotalAmount rewrites the
 * stored total from the list each time, so the total stays in step with both addPurchase and
 * setLicenceDataList.
 */
package com.selvaren.famtrack.models;

import java.util.ArrayList;

public class LicenceData {

    private long totalAmount;
    private ArrayList<PurchaseData> licenceDataList;

    public LicenceData(){
        totalAmount = 0;
        licenceDataList = new ArrayList<>();
    }

    /**
     * Only the first entry of items reaches the record. An empty list throws
     * IndexOutOfBoundsException before anything is added.
     */
    public void addPurchase(String orderID, String buyerName, String buyerEmail, ArrayList<String> items, int quantity, boolean isDonated, String currency,double paidAmount,String purchaseToken){

        PurchaseData purchaseData = new PurchaseData(orderID,buyerName,buyerEmail,items.get(0),quantity,isDonated,currency,paidAmount,purchaseToken);

        this.licenceDataList.add(purchaseData);

        sum();
    }

    public ArrayList<PurchaseData> getLicenceDataList() {
        return licenceDataList;
    }

    public long getTotalAmount() {


        setTotalAmount(sum());

        return totalAmount;
    }

    public void setLicenceDataList(ArrayList<PurchaseData> licenceDataList) {
        this.licenceDataList = licenceDataList;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Uses the same truncating sum as the donation model: the running total is cast to long after
     * each paid amount is added.
     */
    public long sum(){
        long sum = 0;

        for(PurchaseData purchase : licenceDataList){

            sum = (long) (sum + purchase.getAmount());
        }

        return sum;
    }

}
