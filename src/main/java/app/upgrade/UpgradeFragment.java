/*
 * Upgrade screen: tapping the icon goes back through the activity's back stack, while tapping the
 * text or entering the screen opens the pro-version activity. Back navigation is refused.
 */
package app.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.webview.BaseFragment;

import com.croccio.baseapp.R;
import com.croccio.baseapp.mobile.ProVersionActivity;

public class UpgradeFragment extends BaseFragment {

    public ImageView upgradeIcon;
    public TextView upgradeText;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upgrade, container, false);
    }

    @Override
    public void onEnter() {
        startProActivity();
    }

    /**
     * Shared by onEnter and the text's click listener, so every entry to this screen launches the
     * activity once.
     */
    public final void startProActivity() {
        Intent intent = new Intent(getContext(), ProVersionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both ids must exist in fragment_upgrade; a missing view makes the listener setup below
        // throw NullPointerException.
        upgradeText = view.findViewById(R.id.upgrade_text);
        upgradeIcon = view.findViewById(R.id.upgrade_icon);
        upgradeIcon.setOnClickListener(new HistoryClickListener(this));
        upgradeText.setOnClickListener(new ProClickListener(this));
    }

    @Override
    public boolean allowsBackNavigation() {
        return false;
    }

}
