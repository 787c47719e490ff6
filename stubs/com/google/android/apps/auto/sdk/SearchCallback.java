// Stand-in for the car-screen SDK's search callback (Android Auto is a host program, not served):
// how a query typed in the car's search box reaches the app.
package com.google.android.apps.auto.sdk;

public interface SearchCallback {
    void onSearchTextChanged(String query);
}
