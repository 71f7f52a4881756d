/*
 * Abstract subclass of ModelBase that declares no members of its own.
 */
package app.core;

public abstract class BaseModel extends ModelBase {}
