/*
 * Predicate whose test is chosen by an integer kind fixed at construction and checked against the
 * mutable argument string, which callers set before testing. Kind 1 compares a component's package
 * name with the argument, kind 2 checks a string for the argument as prefix, and any other kind
 * above 0 looks the argument up as a string key.
 */
package app.core;

import ch.qos.logback.core.joran.spi.SimpleRuleStore;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {

    public final int kind;
    public String argument;

    public FilterPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        int kind = this.kind;
        String argument = this.argument;
        switch (kind) {
            case 0:
                // Kind 0 delegates entirely to SimpleRuleStore.b with the argument and the tested
                // string.
                return SimpleRuleStore.b(argument, (String) value);
            case 1: {
                ComponentUser user = (ComponentUser) value;
                String action = ActiveTileService.ACTION_BIND_TILE_PROVIDER;
                return user.componentName.getPackageName().equals(argument);
            }
            case 2: {
                String text = (String) value;
                String action = ActiveTileService.ACTION_BIND_TILE_PROVIDER;
                return text.startsWith(argument);
            }
            default: {
                LocalizedStrings strings = (LocalizedStrings) value;
                LocalizedStrings defaults = LocalizedStringsDefaults.instance;
                strings.getClass();
                // A key counts as found if either lookup returns without throwing; only when the
                // primary and then the secondary lookup both throw is the result false.
                boolean found = true;
                try {
                    strings.primary.getString(argument);
                } catch (Exception e) {
                    try {
                        strings.secondary.getString(argument);
                    } catch (Exception e1) {
                        found = false;
                    }
                }
                return found;
            }
        }
    }
}
