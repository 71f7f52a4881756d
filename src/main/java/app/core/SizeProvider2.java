/*
 * Reports whether a size range is valid, and its minimum and maximum width and height.
 */
package app.core;

public interface SizeProvider2 {
    boolean isValid();

    int getMinWidth();

    int getMinHeight();

    int getMaxWidth();

    int getMaxHeight();
}
