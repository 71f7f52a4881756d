package app.core;

import android.database.DataSetObservable;

public abstract class DataSetSource
{
    public abstract int getCount();

    public abstract boolean isEmpty();

    public DataSetSource()
    {
        // The observable is created but not kept.
        new DataSetObservable();
    }
}
