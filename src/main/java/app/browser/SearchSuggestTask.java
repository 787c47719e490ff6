package app.browser;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import b.d.b.b.a.a.i_2;
import b.d.b.b.a.a.j_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Objects;

import o.n_2;
import o.q_2;
import o.t;
import o.v;
import o.w;
import o.z;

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
        q_2 url = null;
        String s = null;
        try {
            s = URLEncoder.encode(this.query, "utf-8");
        }
        catch (UnsupportedEncodingException unsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace();
        }
        final t client = new t();
        final w.a requestBuilder = new w.a();
        final StringBuilder sb = new StringBuilder();
        sb.append("http://suggestqueries.google.com/complete/search?client=firefox&ds=yt&q=");
        sb.append(s);
        String address = sb.toString();
        Objects.requireNonNull(address, "url == null");
        // web socket schemes are mapped to their http counterparts
        if (address.regionMatches(true, 0, "ws:", 0, 3)) {
            address = "http:" + address.substring(3);
        } else if (address.regionMatches(true, 0, "wss:", 0, 4)) {
            address = "https:" + address.substring(4);
        }
        final q_2.a urlBuilder = new q_2.a();
        if (urlBuilder.c(null, address) == q_2.a.a_2.SUCCESS) {
            url = urlBuilder.a();
        }
        if (url == null) {
            throw new IllegalArgumentException("unexpected url: " + address);
        }
        requestBuilder.d(url);
        final w request = requestBuilder.a();
        final ArrayList items = new ArrayList();
        try {
            final v call = new v(client, request, false);
            call.c = ((n_2) client.f).a;
            final z response = call.a();
            final int code = response.c;
            if (code >= 200 && code < 300) {
                final JSONArray list_2 = new JSONArray(response.g.L());
                final Object value = list_2.get(1);
                if (value != null && value instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray)value).length(); i++) {
                        final String s2 = (String)((JSONArray)value).get(i);
                        final j_2 item = new j_2();
                        item.c = s2;
                        if (TextUtils.isEmpty((CharSequence)s2)) {
                            throw new IllegalArgumentException("SearchItem title must be non-empty");
                        }
                        final boolean hasDetails = !(TextUtils.isEmpty(item.d) && TextUtils.isEmpty(item.e)
                                && TextUtils.isEmpty(item.f) && item.g == 0);
                        if (item.a_4 == 1 && hasDetails) {
                            throw new IllegalArgumentException("Search suggestion can only contain title");
                        }
                        if (item.h != null && item.g != 0) {
                            throw new IllegalArgumentException("Cannot set both icon resId and bitmap");
                        }
                        items.add(item);
                    }
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
        this.listener.handler.post((Runnable)new Runnable() {
            @Override
            public void run() {
                final i_2 callback = SearchSuggestTask.this.listener.callback;
                final ArrayList list = items;
                final String value = String.valueOf(list);
                final StringBuilder sb = new StringBuilder();
                sb.append("setSearchItems ");
                sb.append(value);
                Log.d("CSL.SearchController", sb.toString());
                if (list != null) {
                    try {
                        callback.a.a(list);
                        return;
                    }
                    catch (RemoteException ex) {
                        Log.e("CSL.SearchController", "Error setting search items", (Throwable)ex);
                        return;
                    }
                }
                throw new IllegalArgumentException("SearchItems cannot be null.");
            }
        });
    }
}
