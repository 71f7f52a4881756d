/*
 * Builder that passes the given si1 message to its ri1 superclass.
 */
package app.core;

import app.core.gi2;
import app.core.ri1;
import app.core.si1;

public final class MessageBuilder
    extends ri1
    implements gi2
{
    public MessageBuilder(si1 message)
    {
        super(message);
    }
}
