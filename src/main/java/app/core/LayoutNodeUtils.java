/*
 * Provides a scale constant, made once at class load with j8.d(1f, 1f), and a lookup of a layout
 * node's owner that fails when none is set.
 */
package app.core;

import app.core.in0;
import app.core.j8;
import app.core.n32;
import app.core.ou;
import app.core.x03;

public abstract class LayoutNodeUtils
{
    public static final in0 DEFAULT_SCALE;

    public static final x03 requireOwner(n32 layoutNode)
    {
        x03 owner = layoutNode.w;
        if (owner == null) {
            throw ou.u("LayoutNode should be attached to an owner");
        }
        return owner;
    }

    static
    {
        DEFAULT_SCALE = j8.d(1f, 1f);
    }
}
