/*
 * Prepares a text element builder whose Android text style is an empty, validated style, and holds
 * a click handler built from a fixed value.
 */
package app.core;

public final class SettingsHolder {

   public final ProtoWrapper builder = TextElement.newBuilder();
   public final OnClickHandler timePattern = new OnClickHandler(814133697);

   public SettingsHolder() {
      ContentBase styleBuilder = AndroidTextStyle.newBuilder();
      // The style builder is initialized before its instance is read for validation.
      styleBuilder.ensureInitialized();
      AndroidTextStyle.validate((AndroidTextStyle)styleBuilder.instance);
      // The element builder is likewise initialized before setAndroidTextStyle writes to its
      // instance.
      this.builder.ensureInitialized();
      TextElement.setAndroidTextStyle((TextElement)this.builder.instance, (AndroidTextStyle)styleBuilder.build());
   }
}
