/*
 * Gives one shared access point to the app's private `SharedPreferences` file, created on the
 * first `getInstance` call.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvenia.file.manager.App;

public class PrefsManager {

    public static PrefsManager instance;

    public SharedPreferences preferences = null;

    /**
     * Created on first use; the `App` instance must already exist, since the constructor reads
     * preferences through it.
     */
    public static PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    public PrefsManager() {
        // Opens the preferences file in private mode, so only this app can read it.
        preferences = App.getInstance().getSharedPreferences("PREF_FILE_MANAGER", Context.MODE_PRIVATE);
    }


}
