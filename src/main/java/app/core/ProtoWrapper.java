/*
 * Builder that starts from whatever message instance the caller passes to MessageBuilder.
 */
package app.core;

public final class ProtoWrapper extends MessageBuilder implements ContentMarker {
    public ProtoWrapper(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
