/*
 * Content type built from a message prototype, which it passes straight to ContentBase.
 */
package app.core;

public final class ConfigWrapper extends ContentBase implements ContentMarker {

    public ConfigWrapper(MessagePrototype prototype) {
        super(prototype);
    }
}
