/*
 * Tests whether an attribute's id equals the public id field, which callers set before testing.
 */
package app.core;

import de.ixvirex.rpdb.shared.models.Attribute;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Matches the attribute with the given id.
 */
public final class IdPredicate implements Predicate<Attribute> {
    /**
     * A null id matches only attributes whose id is also null.
     */
    public Long id;

    /**
     * The kind argument is not used.
     */
    public IdPredicate(int kind) {
    }

    @Override
    public final boolean test(Attribute attribute) {
        return Objects.equals(attribute.getId(), id);
    }
}
