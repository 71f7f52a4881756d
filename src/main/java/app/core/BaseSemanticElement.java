/*
 * Immutable value holding an optional content description, semantic role and heading flag, any of
 * which may be null. The mask constructor turns selected arguments into null and passes the result
 * to the three-argument constructor. equals compares all three fields through
 * ComposeUtils.areEqual, and hashCode combines the same three fields.
 */
package app.core;

import java.util.Objects;

public final class BaseSemanticElement implements ModifierElement {
  
  public final ContentDescription contentDescription;
  
  public final Integer semanticRole;
  
  public final Boolean heading;
  
  static {
    new Companion((ConstructorMarker)null);
    new BaseSemanticElement((ContentDescription)null, (Integer)null, (Boolean)null, 7, (ConstructorMarker)null);
  }
  
  public BaseSemanticElement() {
    // Mask 7 sets bits 1, 2 and 4, so all three fields end up null, the same as passing three
    // nulls directly.
    this((ContentDescription)null, (Integer)null, (Boolean)null, 7, (ConstructorMarker)null);
  }

  public BaseSemanticElement(final ContentDescription contentDescription, final Integer semanticRole, final Boolean heading, final int mask, final ConstructorMarker marker) {
    // Each mask bit controls one parameter: bit 1 the description, bit 2 the role, bit 4 the
    // heading. A set bit replaces that argument with null, so mask 2 keeps the description and
    // heading but nulls the role.
    this((mask & 1) != 0 ? null : contentDescription, (mask & 2) != 0 ? null : semanticRole, (mask & 4) != 0 ? null : heading);
  }
  
  public BaseSemanticElement(final ContentDescription contentDescription, final Integer semanticRole, final Boolean heading) {
    this.contentDescription = contentDescription;
    this.semanticRole = semanticRole;
    this.heading = heading;
  }
  
  @Override
  public final boolean equals(final Object o) {
    // Only another BaseSemanticElement can be equal; a null argument fails the instanceof check
    // and returns false.
    if (!(o instanceof BaseSemanticElement))
      return false; 
    BaseSemanticElement baseSemanticElement = (BaseSemanticElement)o;
    if (!ComposeUtils.areEqual(this.contentDescription, baseSemanticElement.contentDescription))
      return false; 
    if (!ComposeUtils.areEqual(this.semanticRole, baseSemanticElement.semanticRole))
      return false; 
    if (!ComposeUtils.areEqual(this.heading, baseSemanticElement.heading))
      return false; 
    return true;
  }
  
  @Override
  public final int hashCode() {
    return Objects.hash(new Object[] { this.contentDescription, this.semanticRole, this.heading });
  }
  
  @Override
  public final String toString() {
    return "BaseSemanticElement[contentDescription=" + this.contentDescription + ",semanticRole=" + this.semanticRole + ",heading=" + this.heading + "]";
  }
  
  public static final class Companion {
    public Companion(ConstructorMarker marker) {}
  }
}
