package app.core;

/**
 * A ContentBase subclass that only passes its wrapped message to the superclass constructor.
 */
public final class ProtoBuilderWrapper extends ContentBase {
    public ProtoBuilderWrapper(GeneratedMessageLite content) {
        super(content);
    }
}
