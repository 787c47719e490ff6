/*
 * Builds each fragment by reflection from its class name. showFragment calls onExit on the
 * fragment leaving, onLoad before the transaction and onEnter after commitNow, then records the
 * name on backStack and its arguments in fragmentArgs. Back navigation pops the current name and
 * shows the previous one again with the arguments it had.
 */
package app.ui;

import android.os.Bundle;

import app.settings.SettingsFragment;
import app.ui.bottomsheet.BottomSheetView;
import app.webview.BaseFragment;

import com.croccio.baseapp.R;
import com.google.android.apps.auto.sdk.CarActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The car screen: shows one fragment at a time by class name, remembering the way back.
 */
public class MainActivity extends CarActivity {
    public LinkedList<String> backStack = new LinkedList<>();
    public Map<String, Map> fragmentArgs = new HashMap<>();
    public BottomSheetView bottomSheet;
    private BaseFragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomSheet = findViewById(R.id.bottom_sheet);
        bottomSheet.setActivityView(this);
        showFragment(SettingsFragment.class.getName(), null);
    }

    public void showFragment(String className, Map args) {
        BaseFragment fragment;
        try {
            // The class needs a no-argument constructor; a missing class or constructor becomes an
            // IllegalArgumentException.
            fragment = (BaseFragment) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot show " + className, e);
        }
        if (args != null) {
            fragment.extras.putAll(args);
        }
        if (current != null) {
            current.onExit();
        }
        fragment.onLoad();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        current = fragment;
        backStack.add(className);
        fragmentArgs.put(className, args);
        fragment.onEnter();
    }

    @Override
    public void onBackPressed() {
        // A single entry, or a fragment that refuses back navigation, leaves the press to the
        // activity's default handling.
        if (current != null && current.allowsBackNavigation() && backStack.size() > 1) {
            fragmentArgs.put(backStack.removeLast(), null);
            // Example: with [Settings, Browser], both names are removed here, and showFragment
            // adds Settings back, leaving [Settings].
            String previous = backStack.removeLast();
            showFragment(previous, fragmentArgs.get(previous));
        } else {
            super.onBackPressed();
        }
    }
}
