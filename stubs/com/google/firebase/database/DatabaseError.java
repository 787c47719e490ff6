// Stand-in for the Firebase Realtime Database client (not served by any registry here):
// it does the work in-process on a JSON data file.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
