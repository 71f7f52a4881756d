/*
 * Holds two list schemas. fullSchema is created reflectively and stays null if that class cannot
 * be found or instantiated, while defaultSchema is always a new ListSchema.
 */
package app.core;

public abstract class ProtoSchemaHolder {
    public static final ListSchema fullSchema;
    public static final ListSchema defaultSchema;

    static {
        SchemaRuntime runtime = SchemaRuntime.instance;
        ListSchema schema = null;
        try {
            schema = (ListSchema) Class.forName("androidx.wear.protolayout.protobuf.ListFieldSchemaFull").
                    getDeclaredConstructor(null).newInstance(null);
        } catch (Exception ignored) {
        }
        fullSchema = schema;
        defaultSchema = new ListSchema();
    }
}
