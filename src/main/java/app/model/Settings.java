/*
 * A settings object with one enabled flag, serialized to JSON through the app's shared Gson.
 */
package app.model;

import com.selvenia.file.manager.App;

public class Settings {
    /**
     * Starts enabled, so a new `Settings` is on until changed.
     */
    public boolean enabled = true;

    @Override
    public String toString() {
        String json = App.getInstance().getGson().toJson(this);
        if (json == null || json.length() == 0) {
            return "{}";
        }
        return json;
    }

}
