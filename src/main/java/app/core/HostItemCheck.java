/*
 * Boolean check that asks host to place the entry currently in holder at index. It reads
 * holder.value at evaluation time, so it sees the latest entry, and host, holder and index must
 * all be set before evaluate runs.
 */
package app.core;

public final class HostItemCheck implements BooleanCheck {

    public LayoutHost host;
    public ValueRef holder;
    public int index;

    @Override
    public final boolean evaluate() {

        LayoutHost host = this.host;

        LayoutItems.Entry entry = (LayoutItems.Entry) this.holder.value;
        int i = this.index;

        HostCompanion companion = LayoutHost.COMPANION;

        return host.tryPlaceItem(entry, i);
    }
}
