// Stand-in for the car-screen SDK's CarActivity (Android Auto is a host program, not served): an ordinary
// activity base, so the car screen's code runs under Robolectric; it holds the screen's search controller.
package com.google.android.apps.auto.sdk;

import androidx.appcompat.app.AppCompatActivity;

public class CarActivity extends AppCompatActivity {
    private final SearchController searchController = new SearchController();

    public SearchController getSearchController() {
        return searchController;
    }
}
