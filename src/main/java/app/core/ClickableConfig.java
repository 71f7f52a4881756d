/*
 * Holds a clickable element's settings as a generated message: an id, an on-click action, minimum
 * width and height, and an optional visual-feedback flag. The static setters change a given
 * instance in place and record presence in bitField0_, which the has methods test. The message
 * getters fall back to each type's default instance, so they never return null. DEFAULT_INSTANCE
 * is registered at class load, and dynamicMethod supplies the field table, new instances, builders
 * and a lazily built parser.
 */
package app.core;

public final class ClickableConfig extends GeneratedMessage implements ContentMarker {
   public static final int ID_FIELD_NUMBER = 1;
   public static final int MINIMUM_CLICKABLE_HEIGHT_FIELD_NUMBER = 4;
   public static final int MINIMUM_CLICKABLE_WIDTH_FIELD_NUMBER = 3;
   public static final int ON_CLICK_FIELD_NUMBER = 2;
   private static volatile MessageParser PARSER = null;
   public static final int VISUAL_FEEDBACK_ENABLED_FIELD_NUMBER = 5;
   /**
    * Built before the static block below runs, so the object registered there already exists; both
    * getDefaultInstance and defaultInstance return this one object.
    */
   private static final ClickableConfig DEFAULT_INSTANCE = new ClickableConfig();

   static {
      GeneratedMessage.registerDefaultInstance(ClickableConfig.class, DEFAULT_INSTANCE);
   }

   /**
    * Presence bits: 1 for onClick_, 2 for minimumClickableWidth_, 4 for minimumClickableHeight_. A
    * setter ORs its bit in, and nothing here clears a bit.
    */
   private int bitField0_;
   private GapSizeMessage minimumClickableHeight_;
   private GapSizeMessage minimumClickableWidth_;
   private ActionTrigger onClick_;
   /**
    * Holds the boxed flag only while optionalVisualFeedbackEnabledCase_ is 5, which matches
    * VISUAL_FEEDBACK_ENABLED_FIELD_NUMBER; a case of 0 means unset.
    */
   private Object optionalVisualFeedbackEnabled_;
   private int optionalVisualFeedbackEnabledCase_ = 0;
   private String id_ = "";

   public static void setMinimumClickableWidth(ClickableConfig message, GapSizeMessage value) {
      // The getClass calls throw NullPointerException on a null message or value before anything
      // is stored, so a failed call leaves the message unchanged.
      message.getClass();
      value.getClass();
      message.minimumClickableWidth_ = value;
      message.bitField0_ |= 2;
   }

   public static ClickableConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static ClickableConfigBuilder newBuilder() {
      return (ClickableConfigBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   public static ClickableConfig defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static void setMinimumClickableHeight(ClickableConfig message, GapSizeMessage value) {
      message.getClass();
      value.getClass();
      message.minimumClickableHeight_ = value;
      message.bitField0_ |= 4;
   }

   public static void setId(ClickableConfig message, String value) {
      message.getClass();
      value.getClass();
      message.id_ = value;
   }

   public static void setOnClick(ClickableConfig message, ActionTrigger value) {
      message.getClass();
      value.getClass();
      message.onClick_ = value;
      message.bitField0_ |= 1;
   }

   public final String getId() {
      return this.id_;
   }

   public final GapSizeMessage getMinimumClickableHeight() {
      GapSizeMessage value = this.minimumClickableHeight_;
      // An unset field reads as the default instance, so callers must use
      // hasMinimumClickableHeight, not a null check, to tell unset from set.
      if (value == null) {
         value = GapSizeMessage.getDefaultInstance();
      }

      return value;
   }

   public final GapSizeMessage getMinimumClickableWidth() {
      GapSizeMessage value = this.minimumClickableWidth_;
      if (value == null) {
         value = GapSizeMessage.getDefaultInstance();
      }

      return value;
   }

   public final ActionTrigger getOnClick() {
      ActionTrigger value = this.onClick_;
      if (value == null) {
         value = ActionTrigger.getDefaultInstance();
      }

      return value;
   }

   public final boolean getVisualFeedbackEnabled() {
      // Returns false when unset, so only hasVisualFeedbackEnabled can tell that apart from an
      // explicit false.
      if (this.optionalVisualFeedbackEnabledCase_ == 5) {
         return (Boolean) this.optionalVisualFeedbackEnabled_;
      }

      return false;
   }

   public final boolean hasMinimumClickableHeight() {
      boolean result;
      if ((this.bitField0_ & 4) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasMinimumClickableWidth() {
      boolean result;
      if ((this.bitField0_ & 2) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasOnClick() {
      boolean result;
      if ((this.bitField0_ & 1) != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean hasVisualFeedbackEnabled() {
      boolean result;
      if (this.optionalVisualFeedbackEnabledCase_ == 5) {
         result = true;
      } else {
         result = false;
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
         Object[] fields = new Object[]{"optionalVisualFeedbackEnabled_", "optionalVisualFeedbackEnabledCase_", "bitField0_", "", "onClick_", "minimumClickableWidth_", "minimumClickableHeight_"};
         return GeneratedMessage.newMessageInfo(DEFAULT_INSTANCE, "", fields);
      case 3:
         return new ClickableConfig();
      case 4:
         return new ClickableConfigBuilder(defaultInstance());
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked locking: the volatile read skips the lock once PARSER is published, and
         // the second read under the lock keeps racing threads from creating more than one
         // ParserHolder.
         MessageParser parser = PARSER;
         if (parser == null) {
            synchronized (ClickableConfig.class) {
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
