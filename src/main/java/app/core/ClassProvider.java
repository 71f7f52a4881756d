/*
 * Declaration container that also exposes the Class it targets through getTargetClass.
 */
package app.core;

public interface ClassProvider extends DeclarationContainer {
    Class getTargetClass();
}
