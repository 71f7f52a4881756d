/*
 * Maps two widget kinds to fixed integer ids and back again. Companion.fromId walks the enum
 * entries in declaration order and returns the first entry whose id matches, or null when none
 * does.
 */
package de.ixvirex.rpdb.android.shared.models;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WidgetType {
    CREATE(0),
    OPEN_UI(1);

    /**
     * Built once from values() in declaration order, and getEntries returns this same list, so
     * fromId checks CREATE before OPEN_UI.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private final int id;

    WidgetType(int id) {
        this.id = id;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return id;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** Returns the widget type with the given id or null if there is none */
        public final WidgetType fromId(int id) {
            // This is a linear scan over two entries, so fromId(1) returns OPEN_UI after one miss,
            // and fromId(2) falls through to null.
            Iterator iterator = WidgetType.getEntries().iterator();
            while (iterator.hasNext()) {
                WidgetType type = (WidgetType) iterator.next();
                if (type.getId() == id) {
                    return type;
                }
            }
            return null;
        }

        private Companion() {}
    }
}
