/*
 * Holds a titled list of apps for display as one group.
 */
package app.model;

import java.util.List;

public class AppGroup {
    public String title;
    public List<AppInfo> apps;

    public String getTitle() {
        return title;
    }

    public List<AppInfo> getApps() {
        return apps;
    }
}
