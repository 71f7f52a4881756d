package app.core;

import java.util.List;

/**
 * Function0 that returns the captured list.
 */
public final class ListValueLambda extends LambdaBase implements ActionType {
    public final List list;

    public ListValueLambda(final List list) {
        // The list is held as given; every call returns that same reference.
        super(0);
        this.list = list;
    }

    @Override
    public Object invoke() {
        return this.list;
    }
}
