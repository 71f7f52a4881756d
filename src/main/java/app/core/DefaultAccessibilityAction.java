/*
 * Declares no members of its own, so it behaves exactly like Base.
 */
package app.core;

public final class DefaultAccessibilityAction extends Base {
}
