/*
 * Holds a View with a reference count and compares by both: two instances are equal only when
 * their views are equal and their counts match.
 */
package app.core;

import android.view.View;

public final class ViewRefCount {
    public View view;
    public int refCount;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ViewRefCount) {
                ViewRefCount other = (ViewRefCount)obj;
                return this.view.equals(other.view) && this.refCount == other.refCount;
            }
            else {
                return false;
            }
        }
        else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Equals 31 times the view's hash plus the count; view must be non-null here and in
        // equals.
        return Integer.hashCode(this.refCount) + (this.view.hashCode() * 31);
    }

    @Override
    public final String toString() {
        View view = this.view;
        int refCount = this.refCount;
        return "ViewRefCount(view=" + view + ", refCount=" + refCount + ")";
    }
}
