/*
 * Holds one mutable ViewHost2 reference, which stays null until assigned.
 */
package app.core;

public final class ContentHolder {
    public ViewHost2 content;
}
