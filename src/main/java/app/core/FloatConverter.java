/*
 * Converts a float by turning it into the executor's bit form, undoing its offset, and mapping it
 * through source with the shared rounding mode, then turning the result back.
 */
package app.core;

public final class FloatConverter implements FloatMapper {
    public TaskExecutor mapper;
    public ValueMapper source;

    @Override // app.core.FloatMapper
    public final float convert(float input) {
        TaskExecutor mapper = this.mapper;
        // Any nonzero input while isEnabled reports false throws FlingCancelledException; zero
        // always passes.
        if (Math.abs(input) != 0.0F && !(Boolean) mapper.isEnabled.invoke()) {
            throw new FlingCancelledException();
        }
        ValueMapper source = this.source;
        long offset = mapper.reverseOffset(mapper.toBits(input));
        return mapper.reverseDelta(mapper.toFloat(source.convert(Rounding.mode, offset)));
    }
}
