/*
 * Checked-change listener that stores the new checked state under "hideArrow" in the given
 * preferences. Because commit writes synchronously, the value is saved before the callback
 * returns.
 */
package app.peldarel;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class HideArrowCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences preferences;
    
    public HideArrowCheckListener(final SharedPreferences preferences) {
        this.preferences = preferences;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final SharedPreferences preferences = this.preferences;
        preferences.edit().putBoolean("hideArrow", b).commit();
    }
}
