/*
 * Applies the hide-files switch. It updates the fragment, stores the inverse of the switch state
 * as settings.enabled, saves the settings text under CONFIG, and refreshes the main activity's
 * analyze tab. The media presenter reads enabled as including hidden files, so a checked switch
 * leaves them out.
 */
package app.menu.listeners;

import android.widget.CompoundButton;

import app.prefs.PrefsManager;

import com.selvenia.file.manager.ui.main.MainActivity;
import com.selvenia.file.manager.ui.main.menu.MenuFragment;

public class MenuConfigSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final MenuFragment fragment;

    public MenuConfigSwitchListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.applyHideFile(isChecked);
        //noinspection ConstantConditions
        fragment.settings.enabled = !isChecked;

        // let's save settings
        PrefsManager.getInstance().preferences.edit().putString(
                "CONFIG", fragment.settings.toString()).apply();
        ((MainActivity) fragment.host).refreshAnalyzeTab();
    }
}
