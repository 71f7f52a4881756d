/*
 * Protobuf-lite message holding a package name, a class name and a string-keyed extra map, with
 * field numbers 1, 2 and 3. Static setters write the fields directly, and getMutableKeyToExtraMap
 * hands out the map for editing. The i method answers the runtime's requests for message info, new
 * instances, builders, the default instance and a lazily created shared parser.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public final class ClassNameMapping extends GeneratedMessageLite implements ContentMarker {
    public static final int CLASS_NAME_FIELD_NUMBER = 2;
    public static final int KEY_TO_EXTRA_FIELD_NUMBER = 3;
    public static final int PACKAGE_NAME_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final ClassNameMapping DEFAULT_INSTANCE = new ClassNameMapping();
    private MapFieldLite keyToExtra_ = MapFieldLite.k;
    private String packageName_ = "";
    private String className_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ClassNameMapping.class, DEFAULT_INSTANCE);
    }

    public static void setPackageName(ClassNameMapping mapping, String packageName) {
        // getClass() throws NullPointerException on a null name, so null is rejected before the
        // assignment.
        packageName.getClass();
        mapping.packageName_ = packageName;
    }

    public static void setClassName(ClassNameMapping mapping, String className) {
        className.getClass();
        mapping.className_ = className;
    }

    public static MapFieldLite getMutableKeyToExtraMap(ClassNameMapping mapping) {
        // When flag e is false, the field is replaced by the result of c() before it is returned,
        // so later edits go to the replacement.
        if (!mapping.keyToExtra_.e) {
            mapping.keyToExtra_ = mapping.keyToExtra_.c();
        }

        return mapping.keyToExtra_;
    }

    public static ClassNameMapping getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static ClassNameMappingBuilder newBuilder() {
        return (ClassNameMappingBuilder) DEFAULT_INSTANCE.h();
    }

    public static ClassNameMapping getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getClassName() {
        return this.className_;
    }

    public final Map getKeyToExtraMap() {
        // Readers get an unmodifiable view; changes must go through getMutableKeyToExtraMap.
        return Collections.unmodifiableMap(this.keyToExtra_);
    }

    public final String getPackageName() {
        return this.packageName_;
    }

    @Override
    public final Object i(int method) {
        switch(StringFormatter.switchIndex(method)) {
            case 0:
                return (byte)1;
            case 1:
                return null;
            case 2:
                // Field names are listed in field-number order, followed by the map entry
                // definition for keyToExtra_.
                Object[] fields = {"packageName_", "className_", "keyToExtra_", MapEntryDefinitions.MAP_ENTRY_DEFINITION};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new ClassNameMapping();
            case 4:
                return new ClassNameMappingBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock stops two racing threads from each creating
                // a parser.
                if (parser == null) {
                    synchronized (ClassNameMapping.class) {
                                        parser = PARSER;
                        if (parser == null) {
                                            parser = new GeneratedMessageLite.a(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                // Any other method value is passed to throwUnsupported.
                ExceptionThrower.throwUnsupported();
                return null;
        }
    }
}
