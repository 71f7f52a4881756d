/*
 * A base insets snapshot whose defaults report nothing. It keeps an InsetsState, answers most
 * inset queries with EdgeInsets.NONE, empty lists or null, ignores every setter and callback, and
 * reports not round, not consumed and every type visible. equals and hashCode go through the
 * overridable getters rather than the stored insets, so with these defaults any two snapshots
 * compare equal, whatever they hold.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WindowInsetsSnapshot {
    /**
     * Shared state built once through the builder chain and handed out by inset, whatever offsets
     * are asked for.
     */
    public static final InsetsState EMPTY = new InsetsState.Builder().impl.build().impl.consumeCutout().impl.consumeStableInsets().impl.consumeSystemInsets();

    public final InsetsState insets;

    public WindowInsetsSnapshot(InsetsState insetsState) {
        this.insets = insetsState;
    }

    public void setBoundingRects(Rect[][] rectArr) {
    }

    public void setCutoutRects(Rect[][] rectArr) {
    }

    /**
     * Each consume method hands back the stored insets unchanged.
     */
    public InsetsState consumeCutout() {
        return insets;
    }

    public InsetsState consumeStableInsets() {
        return insets;
    }

    public InsetsState consumeSystemInsets() {
        return insets;
    }

    public void onViewAttached(View view) {
    }

    public void onInsetsUpdated(InsetsState insetsState) {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsSnapshot)) {
            return false;
        }
        WindowInsetsSnapshot windowInsetsSnapshot = (WindowInsetsSnapshot) obj;
        // Compares the round and consumed flags, then the system insets, mandatory insets and
        // cutout, using null-tolerant Objects.equals.
        if (isRound() != windowInsetsSnapshot.isRound() || isConsumed() != windowInsetsSnapshot.isConsumed() || !Objects.equals(getSystemInsets(), windowInsetsSnapshot.getSystemInsets()) || !Objects.equals(getMandatoryInsets(), windowInsetsSnapshot.getMandatoryInsets()) || !Objects.equals(getDisplayCutout(), windowInsetsSnapshot.getDisplayCutout())) {
            return false;
        }
        return true;
    }

    public List<Rect> getBoundingRects(int i) {
        return Collections.EMPTY_LIST;
    }

    public List<Rect> getCutoutRects(int i) {
        return Collections.EMPTY_LIST;
    }

    public DisplayCutoutInfo getDisplayCutout() {
        return null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isRound(), isConsumed(), getSystemInsets(), getMandatoryInsets(), getDisplayCutout());
    }

    public EdgeInsets getSafeInsets(int i) {
        return EdgeInsets.NONE;
    }

    public EdgeInsets getMaxInsets(int types) {
        // Only bit 8 of types is refused: types 7 gives NONE, while types 9 calls
        // CoroutineErrors.warn and returns null.
        if ((types & 8) == 0) {
            return EdgeInsets.NONE;
        }
        CoroutineErrors.warn("Unable to query the maximum insets for IME");
        return null;
    }

    /**
     * Visible, raw and tappable insets all defer to getSystemInsets, so overriding that one method
     * changes all three.
     */
    public EdgeInsets getVisibleInsets() {
        return getSystemInsets();
    }

    public EdgeInsets getMandatoryInsets() {
        return EdgeInsets.NONE;
    }

    public EdgeInsets getRawInsets() {
        return getSystemInsets();
    }

    public EdgeInsets getSystemInsets() {
        return EdgeInsets.NONE;
    }

    public EdgeInsets getTappableInsets() {
        return getSystemInsets();
    }

    public void onViewDetached(View view) {
    }

    public void reset() {
    }

    public InsetsState inset(int i, int i2, int i3, int i4) {
        return EMPTY;
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isVisible(int i) {
        return true;
    }

    public void setCallback(InsetsCallback insetsCallback) {
    }

    public void setInsetsArray(EdgeInsets[] insetsArr) {
    }

    public void setStableInsets(EdgeInsets insets) {
    }

    public void setInsetsState(InsetsState insetsState) {
    }

    public void setRotation(int i) {
    }
}
