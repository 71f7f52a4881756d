/*
 * Modifier element for a clickable node with optional long-click and double-click handlers.
 * getNode builds a fresh TrackOwner from the element's ten fields. setNode copies those fields
 * onto an existing owner, invalidating semantics and resetting gesture input only when a change
 * affects them. equals and hashCode both cover all ten fields, so any field change makes a new
 * element compare unequal to the old one.
 */
package app.core;

import java.lang.invoke.VarHandle;

final class LazyModifierElement extends AbstractNodeHolder {

    public final InteractionSource key;
    public final IndicationBase state;
    public final boolean enabled;
    public final String label;
    public final SemanticRole role;
    public final ActionType onClick;
    public final String tag;
    public final ActionType onLongClick;
    public final ActionType onDoubleClick;
    public final boolean visible;

    public LazyModifierElement(InteractionSource interactionSource,
                               IndicationFactory bringIntoViewRequester,
                               boolean enabled,
                               String label,
                               SemanticRole role,
                               ActionType onClick,
                               String tag,
                               ActionType onLongClick,
                               ActionType onDoubleClick,
                               boolean visible) {
        this.key = interactionSource;
        this.state = bringIntoViewRequester;
        this.enabled = enabled;
        this.label = label;
        this.role = role;
        this.onClick = onClick;
        this.tag = tag;
        this.onLongClick = onLongClick;
        this.onDoubleClick = onDoubleClick;
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null || LazyModifierElement.class != obj.getClass()) {
            return false;
        }
        LazyModifierElement that = (LazyModifierElement) obj;

        // Handlers are compared by reference rather than with areEqual, so two handler objects
        // that behave alike still make the elements unequal.
        if (ComposeUtils.areEqual(this.key, that.key) &&
                ComposeUtils.areEqual(this.state, that.state) &&
                this.enabled == that.enabled &&
                ComposeUtils.areEqual(this.label, that.label) &&
                ComposeUtils.areEqual(this.role, that.role) &&
                this.onClick == that.onClick &&
                ComposeUtils.areEqual(this.tag, that.tag) &&
                this.onLongClick == that.onLongClick &&
                this.onDoubleClick == that.onDoubleClick &&
                this.visible == that.visible)
            return true;
        return false;
    }

    @Override
    public final NodeLink getNode() {

        SemanticRole role = this.role;

        // The false and null arguments are fixed; setNode passes the same false to updateCommon,
        // so both paths configure the owner alike.
        TrackOwner owner = new TrackOwner(this.key,
                this.state,
                false,
                this.enabled,
                this.label,
                role,
                this.onClick,
                null);

        owner.tag = this.tag;
        owner.onLongClick = this.onLongClick;
        owner.onDoubleClick = this.onDoubleClick;
        owner.visible = this.visible;
        int emptyMarker = JobMapDefaults.EMPTY;
        // Each owner gets its own job maps, so gesture jobs are never shared between nodes.
        owner.longClickJobs = new JobMap(0, 1, null);
        owner.doubleClickJobs = new JobMap(0, 1, null);
        owner.pressStartTime = -1L;
        owner.releaseTime = -1L;
        // The store-store fence orders the field writes above before the owner reference is handed
        // out, so another thread that obtains it sees them.
        VarHandle.storeStoreFence();
        return owner;
    }

    @Override
    public final void setNode(NodeLink node) {

        TrackOwner owner = (TrackOwner) node;

        // visible is copied without invalidating anything, unlike tag.
        owner.visible = this.visible;

        String str = this.tag;
        // Semantics are invalidated only when the tag actually differs under areEqual.
        if (!ComposeUtils.areEqual(owner.tag, str)) {

            owner.tag = str;
            SemanticsInvalidator.invalidate(owner);
        }

        ActionType onLongClick = this.onLongClick;

        // Adding or removing a long/double click handler, or toggling enabled, needs a gesture reset
        boolean needsReset;
        // Only a switch between null and non-null counts; replacing one long-click handler with
        // another neither resets nor invalidates.
        if ((owner.onLongClick == null) != (onLongClick == null)) {

            owner.resetLongClick();
            SemanticsInvalidator.invalidate(owner);

            needsReset = true;
        } else {
            needsReset = false;
        }
        owner.onLongClick = onLongClick;

        ActionType onDoubleClick = this.onDoubleClick;

        // A double-click presence change only requests the input reset; unlike long-click it does
        // not invalidate semantics here.
        if ((owner.onDoubleClick == null) != (onDoubleClick == null))
            needsReset = true;
        owner.onDoubleClick = onDoubleClick;

        // The owner's enabled is read before updateCommon overwrites it, so this compares against
        // the old value.
        boolean isEnabledUpdated = owner.enabled != this.enabled;
        if (isEnabledUpdated)
            needsReset = true;

        owner.updateCommon(this.key, this.state, false, this.enabled, this.label, this.role, this.onClick);

        // The reset happens only after updateCommon, once the owner holds the new handlers and
        // enabled flag, and runs once with false and once with true.
        if (needsReset) {

            owner.resetInput(false);
            owner.resetInput(true);
        }
    }

    @Override
    public final int hashCode() {
        InteractionSource interactionSource = this.key;
        // Fields are folded in declaration order with multiplier 31, null fields adding 0. enabled
        // and a constant false pass through combineHash, role contributes its int value, and
        // onClick is hashed without a null check, so it must be non-null.
        int hashCode = (interactionSource != null ? interactionSource.hashCode() : 0) * 31;

        int objectHashCode = (hashCode + (this.state != null ? this.state.hashCode() : 0)) *
                31;

        int i = StringFormatter.combineHash(StringFormatter.combineHash(objectHashCode, 31, false), 31, this.enabled);
        String str = this.label;
        int ratingHash = (i + (str != null ? str.hashCode() : 0)) * 31;
        SemanticRole role = this.role;
        int hashCode2 = (ratingHash + (role != null ? Integer.hashCode(role.value) : 0)) * 31;
        int hashCode3 = (this.onClick.hashCode() + hashCode2) * 31;
        String str2 = this.tag;
        int hashCode4 = (hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        ActionType onLongClick = this.onLongClick;
        int hashCode5 = (hashCode4 + (onLongClick != null ? onLongClick.hashCode() : 0)) * 31;
        ActionType onDoubleClick = this.onDoubleClick;
        int hashCode6 = (hashCode5 + (onDoubleClick != null ? onDoubleClick.hashCode() : 0)) * 31;
        boolean bool = this.visible;
        return Boolean.hashCode(bool) + hashCode6;
    }
}
