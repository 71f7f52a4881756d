package app.core;

import java.util.concurrent.CancellationException;

public final class ScrollNestedConnection implements NestedScrollHandler {

    /**
     * Estado de layout usado para calcular scroll.
     */
    public ViewHost scrollState;

    /**
     * Direção de layout real (LTR ou RTL) do container.
     */
    public CoordinatorHolder layoutDirection;

    /**
     * Cancela a rolagem quando um fling ainda deixa movimento disponível no eixo principal.
     */
    @Override
    public final long onPreScroll(long available, long source, int scrollSource) {

        ScrollSourceKind.Companion.getClass();

        if (scrollSource == ScrollSourceKind.FLING) {
            ScrollAxis ignored = ScrollAxis.Vertical;
            if (Float.intBitsToFloat((int) (source >> 32)) != 0.0f) {
                throw new CancellationException("Scroll cancelled");
            }
        }

        // Não consome nada
        BitsConstants.Companion.getClass();
        return 0L;
    }

    /**
     * Devolve uma cópia da velocidade recebida.
     */
    @Override
    public final Object onPostFling(long available, long velocity, SuspendContinuation continuation) {

        ScrollAxis ignored = ScrollAxis.Vertical;

        ScrollAxis verticalAxis = ScrollAxis.Vertical;

        return VelocityVector.of(
                VelocityVector.copyWith(
                        0.0f,
                        0.0f,
                        velocity,
                        1
                )
        );
    }

    /**
     * Ajusta o scroll interno para funcionar melhor quando o usuário arrasta.
     */
    @Override
    public final long onPostScroll(int scrollSource, long availableDelta) {

        ScrollAxis axisOrientation = ScrollAxis.Vertical;

        ViewHost state = this.scrollState;

        ScrollSourceKind.Companion.getClass();

        // Condições para ajustar manualmente o scroll:
        // 1) source == drag
        // 2) velocidade atual > 1e-06
        // 3) a variação do eixo principal também > 0
        if (scrollSource == ScrollSourceKind.DRAG &&
                Math.abs(state.getVelocity()) > 1e-06)
        {
            int mainAxisBits = (int) (availableDelta >> 32);
            if (Math.abs(Float.intBitsToFloat(mainAxisBits)) > 0.0f) {

                ScrollInfo scrollInfo = state.getScrollInfo();

                // escala baseada na velocidade
                float rangeMin = state.getVelocity() * state.getScale();

                // range estimado de cálculo
                float rangeMax = (scrollInfo.start + scrollInfo.end) * -Math.signum(state.getVelocity()) + rangeMin;

                // com velocidade positiva os limites ficam invertidos
                if (state.getVelocity() > 0.0f) {
                    float tmp = rangeMax;
                    rangeMax = rangeMin;
                    rangeMin = tmp;
                }

                // delta efetivo clampeado
                float clampedDelta = Ranges.clamp(Float.intBitsToFloat(mainAxisBits), rangeMin, rangeMax);

                // direção real dependendo da orientação de layout
                boolean reversedLayout = this.layoutDirection == CoordinatorHolder.Rtl ^ scrollInfo.reversed;

                DecayModel decay = state.decay;
                float calculatedPost = reversedLayout
                        ? decay.calculate(clampedDelta)
                        : -decay.calculate(-clampedDelta);

                ScrollAxis resultAxis = ScrollAxis.Vertical;
                float crossAxisDelta = Float.intBitsToFloat((int) (availableDelta & 0xFFFFFFFFL));
                BitsCompanion bits = BitsConstants.Companion;

                // empacota como long (high = calculatedPost ; low = eixo cruzado de availableDelta)
                return ((long) Float.floatToRawIntBits(calculatedPost) << 32) |
                        (Float.floatToRawIntBits(crossAxisDelta) & 0xFFFFFFFFL);
            }
        }

        // caso não seja necessário correção manual
        BitsConstants.Companion.getClass();
        return 0L;
    }
}
