/*
 * Immutable value describing WebSocket extension parameters: whether permessage-deflate is on, the
 * client and server maximum window bits (null when absent), the no-context-takeover flag for each
 * side, and whether unknown values were seen. equals, hashCode and toString use all six fields, so
 * two instances built from the same arguments are interchangeable, for example as map keys. The
 * mask constructor fills in defaults for omitted arguments, and the no-argument constructor uses
 * it to set every field to its default. The Companion has no members.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WebSocketExtensions {
           public static final Companion Companion = new Companion(null);

           public final boolean clientNoContextTakeover;
           /**
            * Null means the parameter was absent; equals compares it with null-aware equality.
            */
           public final Integer clientMaxWindowBits;
           public final boolean perMessageDeflate;

           public final boolean serverNoContextTakeover;
           public final Integer serverMaxWindowBits;
           public final boolean unknownValues;

           @Override
           public final boolean equals(Object obj) {
                        if (this == obj) {
                                     return true;
                        } else if (!(obj instanceof WebSocketExtensions)) {
                                     return false;
                        } else {
                                     WebSocketExtensions other = (WebSocketExtensions) obj;
                                     if (this.perMessageDeflate != other.perMessageDeflate) {
                                                  return false;
                                     } else if (!Intrinsics.areEqual(this.clientMaxWindowBits, other.clientMaxWindowBits)) {
                                                  return false;
                                     } else if (this.clientNoContextTakeover != other.clientNoContextTakeover) {
                                                  return false;
                                     } else if (!Intrinsics.areEqual(this.serverMaxWindowBits, other.serverMaxWindowBits)) {
                                                  return false;
                                     } else if (this.serverNoContextTakeover != other.serverNoContextTakeover) {
                                                  return false;
                                     } else {
                                                  return this.unknownValues == other.unknownValues;
                                     }
                        }
           }

           @Override
           public final int hashCode() {
                        // Combines the fields with a multiplier of 31 in the order
                        // perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover,
                        // serverMaxWindowBits, serverNoContextTakeover, unknownValues. Booleans
                        // count as 1 or 0, and a null window size counts as 0.
                        int flag = this.perMessageDeflate ? 1 : 0;

                        flag *= 31;
                        Integer bits = this.clientMaxWindowBits;
                        // Example: with only perMessageDeflate true, the running value goes 31,
                        // 961, 961, 29791, 923521, 28629151 and ends at 28629151; with every field
                        // at its default the result is 0.
                        int result = (flag + (bits == null ? 0 : bits.hashCode())) * 31;
                        flag = this.clientNoContextTakeover ? 1 : 0;

                        result += flag;
                        flag = result * 31;
                        bits = this.serverMaxWindowBits;
                        result = flag;
                        // A null server window size adds nothing before the next multiplication,
                        // the same as a hash of 0.
                        if (bits != null) {
                                     result = flag + bits.hashCode();
                        }

                        result *= 31;
                        flag = this.serverNoContextTakeover ? 1 : 0;

                        result += flag;
                        result *= 31;
                        flag = this.unknownValues ? 1 : 0;

                        return result + flag;
           }

           @Override
           public final String toString() {
                        return "WebSocketExtensions(perMessageDeflate="
                                     + this.perMessageDeflate
                                     + ", clientMaxWindowBits="
                                     + this.clientMaxWindowBits
                                     + ", clientNoContextTakeover="
                                     + this.clientNoContextTakeover
                                     + ", serverMaxWindowBits="
                                     + this.serverMaxWindowBits
                                     + ", serverNoContextTakeover="
                                     + this.serverNoContextTakeover
                                     + ", unknownValues="
                                     + this.unknownValues
                                     + ")";
           }

           public WebSocketExtensions(boolean perMessageDeflate, Integer clientMaxWindowBits, boolean clientNoContextTakeover, Integer serverMaxWindowBits,
                        boolean serverNoContextTakeover, boolean unknownValues) {
                        this.perMessageDeflate = perMessageDeflate;
                        this.clientMaxWindowBits = clientMaxWindowBits;
                        this.clientNoContextTakeover = clientNoContextTakeover;
                        this.serverMaxWindowBits = serverMaxWindowBits;
                        this.serverNoContextTakeover = serverNoContextTakeover;
                        this.unknownValues = unknownValues;
           }

           public WebSocketExtensions() {
                        // 63 sets all six mask bits (1+2+4+8+16+32), so every field takes its
                        // default of false or null.
                        this(false, null, false, null, false, false, 63, null);
           }

           // Each set bit of mask replaces the matching argument with its default value
           public WebSocketExtensions(boolean perMessageDeflate, Integer clientMaxWindowBits, boolean clientNoContextTakeover, Integer serverMaxWindowBits,
                        boolean serverNoContextTakeover, boolean unknownValues, int mask, DefaultConstructorMarker marker) {
                        // Example: a mask of 2 keeps every argument except clientMaxWindowBits,
                        // which becomes null; a mask of 40 (8+32) nulls serverMaxWindowBits and
                        // sets unknownValues to false.
                        this((mask & 1) != 0 ? false : perMessageDeflate, (mask & 2) != 0 ? null : clientMaxWindowBits,
                                     (mask & 4) != 0 ? false : clientNoContextTakeover, (mask & 8) != 0 ? null : serverMaxWindowBits,
                                     (mask & 16) != 0 ? false : serverNoContextTakeover, (mask & 32) != 0 ? false : unknownValues);
           }

           public static final class Companion {
                        public Companion(DefaultConstructorMarker marker) {
                        }
           }
}
