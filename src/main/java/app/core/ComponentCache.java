/*
 * Holds a class-name mapping builder and an OnClickHandler, both created once per instance.
 */
package app.core;

public final class ComponentCache {
    public final ClassNameMappingBuilder settings = ClassNameMapping.newBuilder();
    public final OnClickHandler limiter = new OnClickHandler(-1799520061);
}
