/*
 * Scope subclass that passes its function to BaseScope and adds one mutable callback field.
 */
package app.core;

public final class ScrollableNode extends BaseScope implements ContentBuilderPart
{
    public NodeCallback state;
    
    public ScrollableNode(final Function1 function1) {
        super(function1);
    }
}
