/*
 * Layout node that hands measuring to a replaceable measureBlock, passing it the scope, the
 * measurable and the constraints converted by xb0.a.
 */
package app.core;

import app.core.i32;
import app.core.ij2;
import app.core.rg2;
import app.core.sh1;
import app.core.wg2;
import app.core.xb0;
import app.core.xg2;

public final class LayoutModifierImpl extends ij2 implements i32 {
    /**
     * Public and non-final, so it can be swapped; each later d call uses whatever block is set at
     * that time.
     */
    public sh1 measureBlock;

    public LayoutModifierImpl(sh1 measureBlock) {
        this.measureBlock = measureBlock;
    }

    @Override
    public final wg2 d(xg2 scope, rg2 measurable, long constraints) {
        // The block's result is cast to wg2, so the block must return that type.
        return (wg2) measureBlock.b(scope, measurable, xb0.a(constraints));
    }

    @Override
    public final String toString() {
        return "LayoutModifierImpl(measureBlock=" + measureBlock + ")";
    }
}
