/*
 * Interface extending DelimiterMatcher without adding members.
 */
package app.core;

public interface ProxyInterface extends DelimiterMatcher {
}
