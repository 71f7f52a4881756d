package app.core;

/**
 * A ContentBase subclass, also marked ContentMarker, that only forwards its message upward.
 */
public final class ProtoBuilderImpl extends ContentBase implements ContentMarker {
    public ProtoBuilderImpl(GeneratedMessageLite content) {
        super(content);
    }
}
