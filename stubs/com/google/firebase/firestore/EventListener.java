// Stand-in for Firebase's EventListener: told of each snapshot, or of the error.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
