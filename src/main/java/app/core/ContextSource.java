/*
 * Marker interface that extends DelimiterMatcher and declares no members.
 */
package app.core;

public interface ContextSource extends DelimiterMatcher {}
