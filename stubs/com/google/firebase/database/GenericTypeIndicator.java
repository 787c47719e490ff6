// Stand-in for the Firebase Realtime Database client (not served by any registry here):
// it does the work in-process on a JSON data file.
package com.google.firebase.database;

/** Subclassed anonymously by callers to name the type they read. */
public abstract class GenericTypeIndicator<T> {
}
