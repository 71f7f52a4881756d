package app.core;

public final class UnknownFieldsAccessor extends UnknownFieldSchema {
    @Override
    public final UnknownFieldSetLite a(Object message) {
        GeneratedMessageLite messageLite = (GeneratedMessageLite) message;
        UnknownFieldSetLite unknownFields = messageLite.unknownFields;
        // The shared empty set is swapped for a fresh one before it can be written to.
        if (unknownFields == UnknownFieldSetLite.f) {
            unknownFields = UnknownFieldSetLite.c();
            messageLite.unknownFields = unknownFields;
        }
        return unknownFields;
    }

    @Override
    public final void c(Object message, Object fields) {
        ((GeneratedMessageLite) message).unknownFields = (UnknownFieldSetLite) fields;
    }
}
