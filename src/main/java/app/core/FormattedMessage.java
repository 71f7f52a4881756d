/*
 * Holds the argument array for a formatted message. The single-argument constructor leaves args
 * null, so readers must allow for a message with no arguments. The Companion has no members.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FormattedMessage {
           public static final Companion Companion = new Companion(null);
           public final Object[] args;

           public FormattedMessage(String message, Object[] args) {
                        this.args = args;
           }

           public FormattedMessage(String message) {
                        this(message, (Object[]) null);
           }

           public static final class Companion {
                        public Companion(DefaultConstructorMarker marker) {
                        }
           }
}
