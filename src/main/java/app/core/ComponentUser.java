/*
 * Holds an Android component name together with a user id as two public final fields.
 */
package app.core;

import android.content.ComponentName;

public final class ComponentUser {
    public final ComponentName componentName;
    public final int userId;

    public ComponentUser(ComponentName component, int userId) {
        this.componentName = component;
        this.userId = userId;
    }
}
