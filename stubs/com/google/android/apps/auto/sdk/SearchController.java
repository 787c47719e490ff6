// Stand-in for the car-screen SDK's search controller (Android Auto is a host program, not served): it keeps
// the search items the app hands the car's search box, and passes what the driver types to the app's callback.
package com.google.android.apps.auto.sdk;

import android.os.RemoteException;

import java.util.List;

public class SearchController {
    private SearchCallback callback;
    private List<SearchItem> items;

    public void setSearchCallback(SearchCallback callback) {
        this.callback = callback;
    }

    /** What the car's search box does when the driver types: the query reaches the app. */
    public void search(String query) {
        if (callback != null) {
            callback.onSearchTextChanged(query);
        }
    }

    /** The host is another process: handing it the items may fail remotely. */
    public void setSearchItems(List<SearchItem> items) throws RemoteException {
        this.items = items;
    }

    public List<SearchItem> getSearchItems() {
        return items;
    }
}
