package app.core

/**
 * Dispatches [amount] through the host's dispatcher, as the first or the second argument depending on [reversed].
 */
class SmoothScrollLambda(private val reversed: Boolean, private val host: ScrollHost, private val amount: Long) :
    suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        val dispatcher = host.dispatcher
        if(!reversed)    {
            // Not reversed: 0 goes first and amount second; reversed swaps them.
            dispatcher.dispatch(0, amount)
        } else {
            dispatcher.dispatch(amount, 0)
        }
    }
}
