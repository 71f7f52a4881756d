/*
 * Base for adapters that convert a Date for a fixed value type; dateAdapter is a shared Date
 * instance.
 */
package app.core;

import java.util.Date;

public abstract class DateTypeAdapter {

    public final Class valueType;


    public DateTypeAdapter(Class valueType) {
        this.valueType = valueType;
    }

 public abstract Date convert(Date date);
    public static final IdentityDateAdapter dateAdapter=new IdentityDateAdapter(Date.class);
}
