/*
 * Gives the second add tile its fixed identifier 1 and a static resource version counter of its
 * own, separate from the one in AddTile1. getResourceVersion and Companion.getVersion both return
 * that counter.
 */
package de.ixvirex.rpdb.android.tiles;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddTile2 extends AddTile {

    public static final Companion Companion = new Companion(null);

    public static final int $stable = 8;

    @Override
    public int getIdentifier() {
        return 1;
    }

    @Override
    public AtomicInteger getResourceVersion() { return version; }

    /**
     * Each tile class declares its own static counter, so changing this one leaves AddTile1's
     * version untouched.
     */
    private static final AtomicInteger version = new AtomicInteger();

    // companion
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        public final AtomicInteger getVersion() {
            return version;
        }
    }
}
