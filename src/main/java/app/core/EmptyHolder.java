/*
 * Final class with no fields, no methods and no declared constructors.
 */
package app.core;

public final class EmptyHolder {
}
