/*
 * A generated message with one enum-valued setting, snapTo_, exposed as SlideParentSnap. Its
 * default instance is registered at class load, and dynamicMethod supplies the field table, new
 * instances, a builder and a lazily created parser.
 */
package app.core;

public final class SlideParentConfig extends GeneratedMessage implements ContentMarker {
   private static volatile MessageParser PARSER = null;
   public static final int SNAP_TO_FIELD_NUMBER = 1;
   private static final SlideParentConfig DEFAULT_INSTANCE = new SlideParentConfig();
   /**
    * Stores the raw number rather than the enum, and getSnapTo converts it on each read.
    */
   private int snapTo_;

   static {
      GeneratedMessage.registerDefaultInstance(SlideParentConfig.class, DEFAULT_INSTANCE);
   }

   public static SlideParentConfig defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static SlideParentConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final SlideParentSnap getSnapTo() {
      // Maps the stored number: 0 to UNDEFINED, 1 to INSIDE and 2 to OUTSIDE. Any other value, say
      // 7, leaves snap null and becomes UNRECOGNIZED, so the getter never returns null.
      int snapTo = this.snapTo_;
      SlideParentSnap snap = null;
      if (snapTo != 0) {
         if (snapTo != 1) {
            if (snapTo == 2) {
               snap = SlideParentSnap.SLIDE_PARENT_SNAP_TO_OUTSIDE;
            }
         } else {
            snap = SlideParentSnap.SLIDE_PARENT_SNAP_TO_INSIDE;
         }
      } else {
         snap = SlideParentSnap.SLIDE_PARENT_SNAP_UNDEFINED;
      }

      SlideParentSnap result = snap;
      if (snap == null) {
         result = SlideParentSnap.UNRECOGNIZED;
      }

      return result;
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch (Ordinals.toIndex(method)) {
      case 0:
         return (byte) 1;
      case 1:
         return null;
      case 2:
         Object[] fields = new Object[]{"snapTo_"};
         return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", fields);
      case 3:
         return new SlideParentConfig();
      case 4:
         return new MessageBuilder(19);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // The same double-checked locking as in ClickableConfig: PARSER is read again under the
         // class lock, so at most one ParserHolder is made.
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized (SlideParentConfig.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessage.ParserHolder(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }
         return parser;
      default:
         Assertions.throwUnsupported();
         return null;
      }
   }
}
