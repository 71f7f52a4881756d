/*
 * Plain mutable holder for a start and an end PointerEvent, both null until assigned.
 */
package app.core;

public final class DateRange {
  public PointerEvent end;
  public PointerEvent start;
}
