/*
 * Holds one of three suspend actions: 0 moves a SourceHolder's state to value, 1 makes a
 * MeasurePolicyHelper jump to position and value, and any other value snaps a ViewHost to value.
 */
package app.core

/**
 * One suspend block class shared by three call sites; [variant] selects which body runs.
 */
class ResumeLambda(
    private val variant: Int,
    private val target: Any,
    private var position: Int,
    private val value: Int
) : suspend (Any?) -> Unit {
    constructor(helper: MeasurePolicyHelper, position: Int, value: Int): this(1, helper, position, value)
    /**
     * Here variant comes last and position is fixed at 0.
     */
    constructor(target: Any,  value: Int,  variant: Int): this( variant, target, 0, value)

    override suspend fun invoke(scope: Any?) {
        when(variant) {
            0 -> {
                val state = (target as SourceHolder).state
                state.moveTo(value)
            }
            1 -> {
                (target as MeasurePolicyHelper).jumpTo(position, value)
            }
            else -> {
                val host = target as ViewHost
                host.awaitReady()
                host.snap(0.0f, host.positionFor(value), true)
            }
        }
    }
}
