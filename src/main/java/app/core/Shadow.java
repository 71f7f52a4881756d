/*
 * Holds an immutable shadow as a packed color, a packed offset and a blur radius. ZERO is built
 * with every default. Equality and hashing cover all three fields: colors and offsets go through
 * helper functions and the radius is compared exactly.
 */
package app.core;

public final class Shadow {
  
  public static final Companion Companion = new Companion(null);
  
  public static final Shadow ZERO;
  /**
   * The color of the shadow; opaque black unless given.
   */
  
  public final long color;
  /**
   * The offset of the shadow.
   */
  
  public final long offset;
  /**
   * The radius over which the shadow is blurred.
   */
  
  public final float blurRadius;
  
  public Shadow(long j, long j2, float f, ParamHolder defaultConstructorMarker) {
    this.color = j;
    this.offset = j2;
    this.blurRadius = f;
  }
  
  
  public Shadow(long j,long j2,float f,int defaults,ParamHolder defaultConstructorMarker){
    // defaults is a mask of omitted arguments. Value 1 replaces the color with shiftToHigh of a
    // fixed value, value 2 sets the offset to 0, and value 4 sets the radius to 0. ZERO passes 7,
    // so it takes all three defaults.
    this(((defaults & 1) != 0?CommonUtils.shiftToHigh(4278190080L):j),((defaults & 2) != 0?0L:j2),((defaults & 4) != 0?0.0F:f),null);
  }
  
  static{ZERO = new Shadow(0L,0L,0.0F,7,null);}
  
  public final  boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if(!(obj instanceof Shadow))return false;
    final Shadow shadow = (Shadow) obj;if (!Color2.isSameColor(this.color, shadow.color)) {
        return false;
    }
    if (!BitsConstants.offsetEquals(this.offset, shadow.offset)) {
        return false;
    }
    // The radius uses primitive comparison, so a NaN radius makes two distinct Shadow objects
    // unequal.
    if (this.blurRadius != shadow.blurRadius) {
        return false;
    }
    return true;
  }
  
  public final  int hashCode() {
      final Color2Companion companion = Color2.Companion;
      int constant = ValueHolder.value;
      // The color hash is multiplied by 31, the offset is folded in by HashUtils.mixHash with 31,
      // and the radius hash is added last.
      int hashCode = Long.hashCode(this.color) * 31;
      final BitsHolder companion2 = BitsConstants.Companion;
      int combined = HashUtils.mixHash(hashCode, 31, this.offset);
      return Float.hashCode(this.blurRadius) + combined;
  }
  
  public final  String toString() {
      final StringBuilder sb = new StringBuilder("Shadow(color=");
      sb.append((Object) Color2.colorToString(this.color)).append(", offset=");
      sb.append((Object) BitsConstants.offsetToString(this.offset));
      sb.append(", blurRadius=").append(this.blurRadius).append(')');
      return sb.toString();
  }
  
  public static final  class Companion {
  
    
    public Companion(ParamHolder defaultConstructorMarker) {
    }
  }
}
