/*
 * Function that formats an EntryParameter of the held entry. Kind 0 produces the separated
 * parameter value, and any other kind produces the indented parameter text.
 */
package app.core;

import de.ixvirex.rpdb.shared.models.Entry;
import de.ixvirex.rpdb.shared.models.EntryParameter;

import java.util.function.Function;

public final class EntryFunction implements Function
{
    public final int kind;
    public boolean flag;
    public Entry entry;

    public EntryFunction(int kind)
    {
        super();
        this.kind = kind;
    }

    @Override
    public final Object apply(Object parameter)
    {
        // entry and flag are read when apply is called, so set them first. An argument that is not
        // an EntryParameter fails the cast.
        switch (kind)
        {
            // Function: Entry.toSeparatedParameterValue
            case 0:
                return Entry.toSeparatedParameterValue(entry, flag, (EntryParameter) parameter);

            // Function: Entry.toIndentedParameterText
            default:
                return Entry.toIndentedParameterText(entry, flag, (EntryParameter) parameter);
        }
    }
}
