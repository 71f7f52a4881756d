/*
 * Collects string arguments and a format name, then formats them through LocalizedStrings; format
 * returns null while no name is set.
 */
package app.core;

import java.util.ArrayList;

public class ArgBuilder {
    public final ArrayList args;
    public String name;
    
    public ArgBuilder() {
        this.args = new ArrayList<String>();
    }
    
    public final String format() {
        String name;
        if ((name = this.name) != null) {
            final ArrayList args = this.args;
            name = LocalizedStrings.format(name, false, (String[])args.toArray(new String[args.size()]));
        }
        return name;
    }
}
