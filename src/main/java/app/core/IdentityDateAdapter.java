/*
 * Date adapter whose conversion returns the same Date instance it was given.
 */
package app.core;

import java.util.Date;

public final class IdentityDateAdapter extends DateTypeAdapter {
    public IdentityDateAdapter(Class cls) {
        super(cls);
    }

    @Override
    public final Date convert(Date date) {
        return date;
    }
}
