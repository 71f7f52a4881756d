/*
 * Holds a c33 host together with an m43, a k43 and an x52 cache built from one int and one float,
 * plus a dirty flag and a free-form tag.
 */
package app.core;

import app.core.c33;
import app.core.k43;
import app.core.lk0;
import app.core.m43;
import app.core.x52;

public final class LayoutCache
{

    public LayoutCache(int i, float f, c33 viewhost)
    {
        host = viewhost;
        intCache = new m43(i);
        floatCache = new k43(f);
        sizedCache = new x52(i, 30, 100);
    }

    // Bits of mask mark the arguments that take their default value.
    public LayoutCache(int i, float f, c33 viewhost, int mask, lk0 defaultargsmarker)
    {
        // Example: mask 3 clears both values, giving LayoutCache(0, 0.0F, host); mask 2 keeps i
        // and sets f to zero.
        this((mask & 1) != 0 ? 0 : i, (mask & 2) != 0 ? 0.0F : f, viewhost);
    }

    public boolean dirty;
    public final k43 floatCache;
    public final c33 host;
    public final m43 intCache;
    public final x52 sizedCache;
    public Object tag;
}
