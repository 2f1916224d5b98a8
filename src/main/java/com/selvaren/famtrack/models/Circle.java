/*
 * Named group whose members are kept as Firestore document references. It is package-private and
 * has an empty constructor, so both fields stay null until their setters run.
 */
package com.selvaren.famtrack.models;

import com.google.firebase.firestore.DocumentReference;

import java.util.ArrayList;

class Circle {

    private String name;
    private ArrayList<DocumentReference> members;

    public Circle() {
    }

    public ArrayList<DocumentReference> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }


    public void setMembers(ArrayList<DocumentReference> members) {
        this.members = members;
    }

    public void setName(String name) {
        this.name = name;
    }
}
