/*
 * Gives the first add tile its fixed identifier 0 and its own resource version counter. The
 * counter is a static AtomicInteger, so every instance of this tile shares one counter.
 * getResourceVersion on an instance and Companion.getVersion both return that same counter.
 */
package de.ixvirex.rpdb.android.tiles;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddTile1 extends AddTile {

    public static final Companion Companion = new Companion(null);

    public static final int $stable = 8;

    @Override
    public int getIdentifier() {
        return 0;
    }

    @Override
    public AtomicInteger getResourceVersion() { return version; }

    /**
     * Static, so the counter belongs to the class: incrementing it through any instance or through
     * the companion changes the value all of them see.
     */
    private static final AtomicInteger version = new AtomicInteger();

    // companion
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        public final AtomicInteger getVersion() {
            return AddTile1.version;
        }
    }
}
