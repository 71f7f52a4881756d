/*
 * Builder over a GeneratedMessageLite that adds nothing beyond ContentBase and the ContentMarker
 * type.
 */
package app.core;

public final class ProtoBuilder extends ContentBase implements ContentMarker {
    public ProtoBuilder(GeneratedMessageLite generatedMessageLite) {
        super(generatedMessageLite);
    }
}
