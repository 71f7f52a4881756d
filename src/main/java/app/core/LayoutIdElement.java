/*
 * Modifier element keyed only by layoutId. equals and hashCode depend on that string alone;
 * getNode creates an IdentityHolder with it, and setNode copies it into an existing holder so the
 * node can be reused.
 */
package app.core;

final class LayoutIdElement extends AbstractNodeHolder {
    public String layoutId;

    @Override
    public final boolean equals(Object o) {
        return (o == this) || ((o instanceof LayoutIdElement) && ComposeUtils.areEqual(this.layoutId, ((LayoutIdElement) o).layoutId));
    }

    @Override
    public final NodeLink getNode() {
        return new IdentityHolder(this.layoutId);
    }

    @Override
    public final void setNode(NodeLink identityHolder) {
        String str = this.layoutId;
        ((IdentityHolder) identityHolder).value = str;
    }

    @Override
    public final int hashCode() {
        // layoutId must be set before hashing, because it is dereferenced here.
        return this.layoutId.hashCode();
    }

    @Override
    public final String toString() {
        return "LayoutIdElement(layoutId=" + this.layoutId + ")";
    }

    public LayoutIdElement() {
    }
}
