/*
 * Abstract InsetsBuilder subclass that only forwards its two constructors to the parent.
 */
package app.core;

public abstract class AbstractBaseNode extends InsetsBuilder {

    public AbstractBaseNode() {
        super();
    }

    public AbstractBaseNode(WindowInsetsState next) {
        super(next);
    }
}
