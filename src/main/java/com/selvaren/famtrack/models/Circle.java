package com.selvaren.famtrack.models;

import com.google.firebase.firestore.a_2;

import java.util.ArrayList;

/**
 * Package-private. The constructor sets nothing, so name and members stay null until their setters
 * are called.
 */
class Circle {

    private String name;
    private ArrayList<a_2> members;

    public Circle() {
    }

    public ArrayList<a_2> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }


    public void setMembers(ArrayList<a_2> members) {
        this.members = members;
    }

    public void setName(String name) {
        this.name = name;
    }
}
