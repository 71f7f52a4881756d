/*
 * Abstract base that adds no members of its own to BaseInteractor.
 */
package app.core;

public abstract class AbstractInteractor extends BaseInteractor {

}
