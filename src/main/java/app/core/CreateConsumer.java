package app.core;

import de.ixvirex.rpdb.shared.models.Attribute;
import de.ixvirex.rpdb.shared.persistence.AttributeDataProvider;

import java.util.function.Consumer;

/**
 * Stages an attribute created by an update; it reaches the attributes when the controller
 * applies the pending ones.
 */
public final class CreateConsumer implements Consumer<Attribute> {
    public AttributeDataProvider provider;
    public UpdateSink updateSink;

    public CreateConsumer(int kind) {
    }

    @Override
    public final void accept(Attribute attribute) {
        updateSink.report(4);
        provider.pendingAttributes.add(attribute);
    }
}
