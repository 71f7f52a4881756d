/*
 * Declares an abstract subtype of AbstractRequest that adds no members.
 */
package app.core;

public abstract class BaseRequest extends AbstractRequest {}
