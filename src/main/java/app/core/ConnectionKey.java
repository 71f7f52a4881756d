/*
 * Identifies a service connection either by a ComponentName or by a package name plus a service
 * action. Equality compares all four fields null-tolerantly through CoroutineRunner.equal, and the
 * hash is built from the same fields plus the constant 4225. toString shows the package name when
 * set, otherwise the flattened component name.
 */
package app.core;

import android.content.ComponentName;
import android.text.TextUtils;

import java.util.Arrays;

public final class ConnectionKey {
    public final ComponentName componentName;
    public final boolean isRemote;
    public final String packageName;
    public final String serviceAction;

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof ConnectionKey)) {
            return false;
        }
        ConnectionKey connectionKey = (ConnectionKey) that;
        return CoroutineRunner.equal(this.packageName, connectionKey.packageName) && CoroutineRunner.equal(this.serviceAction, connectionKey.serviceAction) && CoroutineRunner.equal(this.componentName, connectionKey.componentName) && this.isRemote == connectionKey.isRemote;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.packageName, this.serviceAction, this.componentName, 4225, Boolean.valueOf(this.isRemote)});
    }

    @Override
    public final String toString() {
        // Only the ComponentName constructor leaves packageName null, so the component is present
        // on this branch.
        if (this.packageName == null) {
            ComponentName componentName = this.componentName;
            WorkResults.requireNonNull(componentName);
            return componentName.flattenToString();
        }
        return this.packageName;
    }

    /**
     * Both strings are null in this form, and isRemote is always false.
     */
    public ConnectionKey(ComponentName componentName, int launchOrder) {
        this.packageName = null;
        this.serviceAction = null;
        WorkResults.requireNonNull(componentName);
        this.componentName = componentName;
        this.isRemote = false;
    }

    /**
     * Delegates with the fixed action string and false for isRemote.
     */
    public ConnectionKey(String packageName, int launchOrder, boolean isRemote) {
        this(packageName, "com.google.android.gms", 4225, false);
    }

    public ConnectionKey(String packageName, String serviceAction, int launchOrder, boolean isRemote) {
        // TextUtils.isEmpty rejects both null and "", so each string field set here is non-empty.
        if (TextUtils.isEmpty(packageName)) {
            CoroutineErrors.fail("Given String is empty or null");
            throw null;
        }
        this.packageName = packageName;
        if (TextUtils.isEmpty(serviceAction)) {
            CoroutineErrors.fail("Given String is empty or null");
            throw null;
        }
        this.serviceAction = serviceAction;
        this.componentName = null;
        this.isRemote = isRemote;
    }
}
