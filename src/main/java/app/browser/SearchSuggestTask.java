/*
 * Fetches query suggestions for a search string from a public suggestion endpoint and hands them
 * to the holder's search controller. run makes a blocking HTTP call on whatever thread executes
 * it, parses the JSON array reply into title-only SearchItem objects, and then posts the list to
 * the holder's handler so setSearchItems runs on that handler's thread. IOException and
 * JSONException are printed and still lead to a post, carrying whatever items were collected
 * before the failure.
 */
package app.browser;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.apps.auto.sdk.SearchController;
import com.google.android.apps.auto.sdk.SearchItem;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchSuggestTask implements Runnable {
    public final BrowserFragment.SearchCallbackHolder listener;
    public final String query;

    public SearchSuggestTask(final BrowserFragment.SearchCallbackHolder listener, final String query) {
        super();
        this.listener = listener;
        this.query = query;
    }

    @Override
    public void run() {
        HttpUrl url = null;
        String encodedQuery = null;
        try {
            // If encoding fails, encodedQuery stays null and StringBuilder appends the text null
            // to the address.
            encodedQuery = URLEncoder.encode(this.query, "utf-8");
        }
        catch (UnsupportedEncodingException unsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace();
        }
        final OkHttpClient client = new OkHttpClient();
        final Request.Builder requestBuilder = new Request.Builder();
        final StringBuilder sb = new StringBuilder();
        sb.append("https://suggestqueries.google.com/complete/search?client=firefox&ds=yt&q=");
        sb.append(encodedQuery);
        String address = sb.toString();
        // The address always starts with https:, so neither scheme rewrite below applies.
        Objects.requireNonNull(address, "url == null");
        // web socket schemes are mapped to their http counterparts
        if (address.regionMatches(true, 0, "ws:", 0, 3)) {
            address = "http:" + address.substring(3);
        } else if (address.regionMatches(true, 0, "wss:", 0, 4)) {
            address = "https:" + address.substring(4);
        }
        // HttpUrl.parse returns null for a string it cannot read as an http or https URL, which
        // becomes an IllegalArgumentException thrown out of run.
        url = HttpUrl.parse(address);
        if (url == null) {
            throw new IllegalArgumentException("unexpected url: " + address);
        }
        requestBuilder.url(url);
        final Request request = requestBuilder.build();
        // Filled during parsing and captured by the posted Runnable, which reads it only after all
        // parsing has finished.
        final ArrayList items = new ArrayList();
        try {
            // execute blocks the calling thread until the response arrives or the call fails.
            final Response response = client.newCall(request).execute();
            final int code = response.code();
            // Only 2xx replies are parsed; any other code leaves the list empty, and the response
            // is still closed.
            if (code >= 200 && code < 300) {
                final JSONArray answer = new JSONArray(response.body().string());
                // Index 1 of the reply is read as an array of strings, so ["cat",["cat
                // videos","cats"]] yields two items; a reply with fewer than two elements throws
                // JSONException, caught below.
                final Object value = answer.get(1);
                if (value != null && value instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray)value).length(); i++) {
                        // Only IOException and JSONException are caught, so a non-string entry
                        // ends run with ClassCastException before anything is posted.
                        final String title = (String)((JSONArray)value).get(i);
                        final SearchItem item = new SearchItem();
                        item.title = title;
                        // An empty suggestion string throws IllegalArgumentException, which is not
                        // caught and ends run before anything is posted.
                        if (TextUtils.isEmpty(title)) {
                            throw new IllegalArgumentException("SearchItem title must be non-empty");
                        }
                        // Applies the same checks to every entry: a type-1 item may carry only a
                        // title, and an icon may come from a resource id or a bitmap, not both.
                        final boolean hasDetails = !(TextUtils.isEmpty(item.subtitle) && TextUtils.isEmpty(item.description)
                                && TextUtils.isEmpty(item.label) && item.iconResId == 0);
                        if (item.type == 1 && hasDetails) {
                            throw new IllegalArgumentException("Search suggestion can only contain title");
                        }
                        if (item.iconBitmap != null && item.iconResId != 0) {
                            throw new IllegalArgumentException("Cannot set both icon resId and bitmap");
                        }
                        items.add(item);
                    }
                }
            }
            // Reached only when reading and parsing finished; an exception above jumps straight to
            // the catch blocks.
            response.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        // Delivery goes through the holder's handler, so the controller is called on that
        // handler's thread rather than on the thread running this task.
        this.listener.handler.post(new Runnable() {
            @Override
            public void run() {
                final SearchController callback = SearchSuggestTask.this.listener.callback;
                final ArrayList list = items;
                final String value = String.valueOf(list);
                final StringBuilder sb = new StringBuilder();
                sb.append("setSearchItems ");
                sb.append(value);
                Log.d("CSL.SearchController", sb.toString());
                if (list != null) {
                    try {
                        // A RemoteException from the controller is logged and not rethrown.
                        callback.setSearchItems(list);
                        return;
                    }
                    catch (RemoteException ex) {
                        Log.e("CSL.SearchController", "Error setting search items", ex);
                        return;
                    }
                }
                throw new IllegalArgumentException("SearchItems cannot be null.");
            }
        });
    }
}
