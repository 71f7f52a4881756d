/*
 * Contract for an item that exposes a text label and a float fraction.
 */
package app.core;

public interface LabeledFraction {
    String getLabel();

    float getFraction();
}
