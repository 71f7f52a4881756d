package app.core;

public final class ChipDefaults {
   public ChipDefaults(DefaultConstructorMarker marker) {
   }
}
