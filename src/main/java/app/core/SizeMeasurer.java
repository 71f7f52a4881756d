/*
 * Measures and lays out input by unwrapping it with ParcelReader and resolving it through the
 * delegate's engine, then passing the result to the backend's measureSize or the engine's layout.
 */
package app.core;

public final class SizeMeasurer extends MeasurerBase {
    public final MeasureBackend delegate;

    public SizeMeasurer(MeasureBackend delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int measureSize(MeasureInput input) {
        MeasureBackend delegate = this.delegate;
        return delegate.measureSize(delegate.engine.resolve(ParcelReader.unwrap(input)));
    }

    @Override
    public final LayoutResult createLayout(MeasureInput input) {
        LayoutEngine layoutEngine = this.delegate.engine;
        return layoutEngine.layout(layoutEngine.resolve(ParcelReader.unwrap(input)));
    }
}
