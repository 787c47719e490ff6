/*
 * Settings screen that inflates its layout, refuses back navigation, and wires the open_browser
 * view to a listener that opens the browser fragment.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.webview.BaseFragment;

import com.croccio.baseapp.R;

public class SettingsFragment extends BaseFragment {

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public boolean allowsBackNavigation() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.open_browser).setOnClickListener(new OpenDialogClickListener(this));
    }

}
