package app.webview;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import app.remote.PositionCallback;
import app.ui.MainActivity;

import com.croccio.baseapp.R;
import com.izikode.izilib.veinview.VeinView;

import java.util.HashMap;
import java.util.Map;

public class BaseFragment extends Fragment implements PositionCallback {

    public Map<Object, Object> extras = new HashMap<>();

    public boolean isDark = false;
    public Resources.Theme theme;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        isDark = getResources().getBoolean(R.bool.is_dark_mode);
        onPositionSelected(isDark ? 2 : 1);
        int color = getResources().getColor(R.color.background_color, getContext().getTheme());
        view.setBackgroundColor(color);
    }

    @Override
    public void onPositionSelected(int position) {
        // This is the theme that we will be applying
        try {
            // first load as default
            theme = new ContextThemeWrapper(getContext(), R.style.ThemeLight).getTheme();

            if (position == 2) // 1 - LIGHT, 2 - DARK
                theme = new ContextThemeWrapper(getContext(), R.style.ThemeDark).getTheme();

            // start from the root-most view
            int color;
            color = getResources().getColor(R.color.background_color, theme); // set the root yourself
            getView().setBackgroundColor(color);

            // Now, recursively traverse down
            View rootView = getView();
            if (rootView instanceof ViewGroup)
                applyThemeToChildren((ViewGroup) rootView);

        } catch (Exception e) {
            // theming is skipped when it cannot be applied
        }
    }

    /**
     * Apply color filters to child view. These are for default views. CustomViews should have their
     * own method to apply their own theming
     */
    public void applyThemeToChildren(ViewGroup group) { // recursively traverse down the view tree
        int color;
        for (int i = 0; i < group.getChildCount(); i++) { // for each child, traverse again.
            View child = group.getChildAt(i);
            if (child instanceof VeinView && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                if (child.getContext().getResources().getBoolean(R.bool.is_dark_mode)) {
                    WebSettingsCompat.setForceDark(((VeinView) child).getSettings(), WebSettings.FORCE_DARK_ON);
                } else {
                    WebSettingsCompat.setForceDark(((VeinView) child).getSettings(), WebSettings.FORCE_DARK_OFF);
                }
            }
            if (child instanceof TextView) {
                color = getResources().getColor(R.color.text_color, theme);
                // or individual textviews
                ((TextView) child).setTextColor(color);
            } else if (child instanceof ImageView) { // image views
                color = getResources().getColor(R.color.icon_tint, theme);
                ((ImageView) child).setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else if (child instanceof ViewGroup) { // if the child is a viewgroup, apply colors to it's children
                applyThemeToChildren((ViewGroup) child);
            } else {
                Log.e("##VIEW", group.getClass().toString());
            }
        }
    }



    public void onEnter() {}

    public void onExit() {}

    public void onLoad() {}


    public boolean allowsBackNavigation() {
        return true;
    }

    public MainActivity getHostActivity() {
        return (MainActivity)getContext();
    }
}
