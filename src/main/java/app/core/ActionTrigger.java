/*
 * Message that holds at most one of three actions in a single slot. value_ stores the action and
 * valueCase_ records which kind it is: 0 means none, 1 is launch (h4), 2 is load (i4) and 3 is
 * pending intent (j4). The static setters write both fields, so setting one action replaces
 * whichever was there. Getters check valueCase_ and fall back to the default instance of the
 * requested type. The operation method i creates instances, the s3 builder, the layout description
 * and a lazily built parser, all around the shared default instance.
 */
package app.core;

import app.core.gi2;
import app.core.h4;
import app.core.i4;
import app.core.j4;
import app.core.ou;
import app.core.rf1;
import app.core.s3;
import app.core.si1;
import app.core.v43;

public final class ActionTrigger
    extends si1
    implements gi2
{
    /**
     * Stays zero until a setter runs; each setter then stores 1, 2 or 3 to match the type it put
     * in value_.
     */
    private int valueCase_ = 0;
    private Object value_;

    public static final int LAUNCH_ACTION_FIELD_NUMBER = 1;
    public static final int LOAD_ACTION_FIELD_NUMBER = 2;
    public static final int PENDING_INTENT_ACTION_FIELD_NUMBER = 3;

    // Dispatches on the requested message operation.
    @Override
    public final Object i(int method) {
        switch (ou.z(method)) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // Oneof field names and the message classes of its cases.
                Object[] objects = {"value_", "valueCase_", h4.class, i4.class, j4.class};
                return si1.p(DEFAULT_INSTANCE,
                        "", objects);
            }
            case 3: {
                return new ActionTrigger();
            }
            case 4: {
                return new s3(getDefaultInstance());
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            // The parser is built on the first request with double-checked locking. PARSER is
            // volatile, so other threads see the finished object.
            case 6: {
                v43 parser = PARSER;
                if (parser == null) {
                    synchronized (ActionTrigger.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new si1.a(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                rf1.p();
                return null;
            }
        }
    }

    public final boolean hasLaunchAction() {
      return valueCase_ == 1;
    }

    /**
     * When another case is set, for example valueCase_ 2, this returns h4.z() rather than the
     * stored i4.
     */
    public final h4 getLaunchAction() {
      if (valueCase_ == 1) {
         return (h4) value_;
      }
      return h4.z();
    }

    public final boolean hasLoadAction() {
      return valueCase_ == 2;
    }

    public final i4 getLoadAction() {
      if (valueCase_ == 2) {
         return (i4) value_;
      }
      return i4.x();
    }

    public final boolean hasPendingIntentAction() {
      return valueCase_ == 3;
    }

    public final j4 getPendingIntentAction() {
      if (valueCase_ == 3) {
         return (j4) value_;
      }
      return j4.x();
    }

    public static ActionTrigger getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static void setLaunchAction(ActionTrigger trigger, h4 value) {
      // The getClass calls throw NullPointerException on a null trigger or value before any field
      // changes.
      trigger.getClass();
      value.getClass();
    trigger.value_ = value;
      trigger.valueCase_ = 1;
    }

    public static void setLoadAction(ActionTrigger trigger, i4 value) {
      trigger.getClass();
      value.getClass();
    trigger.value_ = value;
      trigger.valueCase_ = 2;
    }

    public static void setPendingIntentAction(ActionTrigger trigger, j4 value) {
      trigger.getClass();
      value.getClass();
    trigger.value_ = value;
      trigger.valueCase_ = 3;
    }
    public static s3 newBuilder() {
      return (s3) DEFAULT_INSTANCE.h();
    }


    private static final ActionTrigger DEFAULT_INSTANCE;
    static {
      // Creates the shared default instance and registers it with si1.t under this class during
      // class initialisation.
      ActionTrigger defaultInstance = new ActionTrigger();
      DEFAULT_INSTANCE = defaultInstance;
      si1.t(
        ActionTrigger.class, defaultInstance);
    }

    public static ActionTrigger getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static volatile v43 PARSER;
}
