/*
 * BuilderBase subclass that can start empty or be built from another builder, which it passes to
 * the base constructor.
 */
package app.core;

public final class ProtoBuilderCopy extends BuilderBase {
  public ProtoBuilderCopy() {
  }

  public ProtoBuilderCopy(BuilderBase other) {
		super(other);
  }
}
