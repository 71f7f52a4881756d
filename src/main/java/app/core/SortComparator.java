package app.core;

import de.ixvirex.rpdb.shared.models.Attribute;

import java.util.Comparator;

/**
 * Orders attributes by their sort order; attributes without one go last.
 */
public final class SortComparator implements Comparator<Attribute> {

    public SortComparator(int kind) {
    }

    @Override
    public final int compare(Attribute a, Attribute b) {
        return Comparator.nullsLast(Comparator.<Integer>naturalOrder()).compare(a.getSortOrder(), b.getSortOrder());
    }
}
