package app.core;

import app.core.qa;

public interface ValueSink
{
    public abstract void emit(Object obj);

    public abstract Object awaitValue(long timeout, qa continuation);

}
