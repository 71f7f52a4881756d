/*
 * Empty final class whose only trait is being Serializable.
 */
package app.core;

import java.io.Serializable;

public final class SerializableMarker implements Serializable {
}
