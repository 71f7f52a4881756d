/*
 * Holds a painter, content scale and alignment, and turns them into a PainterNode. getNode builds
 * a fresh node from the three fields, and setNode copies them onto an existing node in place.
 * equals and hashCode cover exactly the same three fields, so two elements match whenever all
 * three values match.
 */
package app.core;

final class PainterElement extends AbstractNodeHolder {
    public PainterDelegate painter;
    public TwoLongFunction contentScale;
    public Alignment alignment;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PainterElement) {
                PainterElement that = (PainterElement) other;
                if (ComposeUtils.areEqual(painter, that.painter)
                        && ComposeUtils.areEqual(contentScale, that.contentScale)
                        && ComposeUtils.areEqual(alignment, that.alignment)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final NodeLink getNode() {
        PainterDelegate painter = this.painter;
        Alignment alignment = this.alignment;
        TwoLongFunction contentScale = this.contentScale;

        PainterNode node = new PainterNode();
        node.painter = painter;
        node.alignment = alignment;
        node.contentScale = contentScale;

        return node;
    }

    @Override
    public final void setNode(NodeLink node) {
        // The cast requires node to be a PainterNode, such as one made by getNode; any other node
        // type throws ClassCastException.
        PainterNode painterNode = (PainterNode) node;
        painterNode.painter = painter;
        painterNode.contentScale = contentScale;
        painterNode.alignment = alignment;
    }

    @Override
    public final int hashCode() {
        // Needs all three fields non-null, or a NullPointerException is thrown; the result is
        // (painter*31 + contentScale)*31 + alignment, so hashes 1, 2 and 3 give (31+2)*31+3 =
        // 1026.
        int hash = painter.hashCode() * 31;
        int hash1 = (contentScale.hashCode() + hash) * 31;
        return alignment.hashCode() + hash1;
    }

    @Override
    public final String toString() {
        PainterDelegate painter = this.painter;
        TwoLongFunction contentScale = this.contentScale;
        Alignment alignment = this.alignment;
        return "PainterElement(painter=" + painter + ", contentScale=" + contentScale + ", alignment=" + alignment + ")";
    }

    public PainterElement() {}
}
