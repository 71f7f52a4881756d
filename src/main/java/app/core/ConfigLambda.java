/*
 * A function object whose kind picks what invoke does: kind 0 adds a header item and then a
 * composable content item to an ItemListScope, and any other kind treats the argument as a
 * SupportDatabase and returns the result of the stored action.
 */
package app.core;

import java.lang.invoke.VarHandle;

public final class ConfigLambda implements Function1 {
    public ActionType action;
    public final int kind;

    public ConfigLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ActionType action = this.action;
        switch (kind) {
            case 0:
                {
                    ItemListScope scope = (ItemListScope) obj;
                    // getClass() throws NullPointerException on a null argument before any item is
                    // added.
                    scope.getClass();
                    ItemDefaults.companion.getClass();
                    ItemListScope.addItem(scope, ItemDefaults.header);
                    ItemLambdas content = new ItemLambdas(0);
                    content.action = action;
                    // The fence orders the write of content.action before content is published
                    // inside the ComposableLambda.
                    VarHandle.storeStoreFence();
                    ItemListScope.addItem(scope, new ComposableLambda(1621694982, true, content));
                    return Unit.INSTANCE;
                }
            default:
                {
                    SupportDatabase database = (SupportDatabase) obj;
                    int flag = RowFlags.defaultFlag;
                    database.getClass();
                    // The action field must be set before invoke, or this call fails.
                    return action.invoke();
                }
        }
    }
}
