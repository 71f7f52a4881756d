package app.core;

import java.util.function.Consumer;

/** Applies value (a LocaleConfig) to each translation service it is given (kind 9). */
public final class ListenerAction implements Consumer<Object> {

    public final int kind;
    public Object value;

    public ListenerAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object service) {
        if (kind == 9) ((TranslationService) service).applyLocale((LocaleConfig) value);
    }
}
