/*
 * Single shared BaseLinkDefaults instance, exposed as INSTANCE and built with a null marker.
 */
package app.core;

public final class LinkDefaults extends BaseLinkDefaults {
   public static final LinkDefaults INSTANCE = new LinkDefaults(null);

   public LinkDefaults(ConstructorMarker marker) {
      super(marker);
   }
}
