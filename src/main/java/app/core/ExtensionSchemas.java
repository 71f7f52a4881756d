package app.core;

/**
 * Holds the lite extension schema, plus an instance of the full schema if that class can be loaded
 * by reflection. If it can't, fullSchema stays null, so callers must allow for null.
 */
public abstract class ExtensionSchemas {
  public static final LiteExtensionSchema liteSchema = new LiteExtensionSchema();
  public static final ProtoExtensionSchema fullSchema;

  static {
    // read only for its class-initialisation side effect
    ProtoRuntime runtime = ProtoRuntime.instance;
    ProtoExtensionSchema schema = null;
    try {
      // Any failure, such as a missing class or constructor, is swallowed and leaves schema null.
      Class<?> clazz = Class.forName("androidx.wear.protolayout.protobuf.ExtensionSchemaFull");
      schema = (ProtoExtensionSchema) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
    }
    fullSchema = schema;
  }
}
