package app.core;

import java.util.List;

public final class ItemsSupplier extends LambdaBase implements ActionType {
    public final List items;

    public ItemsSupplier(List items) {
        super(0);
        this.items = items;
    }

    @Override
    public final Object invoke() {
        return this.items;
    }
}
