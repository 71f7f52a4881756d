/*
 * Recompose callback that renders the stored content model into the given composer and returns
 * Unit; both kind values run the same code.
 */
package app.core;

public final class RecomposeLambda implements Function2 {

    /**
     * state and changed must be set before invoke, which reads them on every call.
     */
    public ContentModel state;
    public int changed;
    public final int kind;

    public RecomposeLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0: {
                ContentModel model = this.state;
                int changedFlags = this.changed;
                ComposableOwner owner = (ComposableOwner) composer;
                ((Integer) flags).intValue();
                // Bit 0 is set on the saved changed flags before updateChangedFlags processes
                // them, e.g. 6 becomes 7.
                ContentComposables.render(model, owner, ParcelWriter.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                ContentModel model = this.state;
                int changedFlags = this.changed;
                ComposableOwner owner = (ComposableOwner) composer;
                ((Integer) flags).intValue();
                ContentComposables.render(model, owner, ParcelWriter.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
