/*
 * Marker interface adding no members beyond NodeElement.
 */
package app.core;

public interface Loadable extends NodeElement {

}
