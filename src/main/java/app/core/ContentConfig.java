/*
 * Protobuf-lite message with two optional message fields, content (1) and rotateContents (2),
 * whose presence is tracked by bits 1 and 2 of bitField0_. Neither getter returns null: an unset
 * field yields that type's default instance. The runtime works with the message through dispatch,
 * which returns the schema, new instances, the shared default instance and a parser created
 * lazily.
 */
package app.core;

public final class ContentConfig extends GeneratedMessageLite implements ContentMarker {
   private int bitField0_;
   private ContentMessage content_;
   private SettingValue rotateContents_;
   public static final int CONTENT_FIELD_NUMBER = 1;
   public static final int ROTATE_CONTENTS_FIELD_NUMBER = 2;
   private static final ContentConfig DEFAULT_INSTANCE;
   private static volatile Parser PARSER;

   public static ContentConfig defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final boolean hasContent() {
      boolean present;
      if ((this.bitField0_ & 1) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final ContentMessage getContent() {
      ContentMessage content = this.content_;
      ContentMessage result = content;
      if (content == null) {
         result = ContentMessage.getDefaultInstance();
      }

      return result;
   }

   public final boolean hasRotateContents() {
      boolean present;
      if ((this.bitField0_ & 2) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public final SettingValue getRotateContents() {
      SettingValue rotateContents = this.rotateContents_;
      SettingValue result = rotateContents;
      if (rotateContents == null) {
         result = SettingValue.defaultInstance();
      }

      return result;
   }

   @Override
   public final Object dispatch(int method) {
      // getMethodId maps the runtime's method code to a case index; any index outside 0..6 ends in
      // throwUnsupported.
      switch (StringFormatter.getMethodId(method)) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            // The field names must match the declared fields in this order, because the lite
            // runtime reaches them by name.
            return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "content_", "rotateContents_"});
         case 3:
            return new ContentConfig();
         case 4:
            return new ParsedValues(17);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // This is double-checked locking. The volatile read skips the lock once the parser is
            // set, and the second read inside the lock stops two threads from each creating a
            // parser.
            Parser parser = PARSER;
            if (parser == null) {
               Parser created;
               synchronized (ContentConfig.class) {
                  created = PARSER;
                  if (created == null) {
                     created = new ParserHolder(DEFAULT_INSTANCE);
                     PARSER = created;
                  }
               }

               return created;
            }

            return parser;
         default:
            ExceptionThrower.throwUnsupported();
            return null;
      }
   }

   public static ContentConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      // The default instance is created and registered at class load, before dispatch can return
      // it.
      ContentConfig instance = new ContentConfig();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(ContentConfig.class, instance);
   }
}
