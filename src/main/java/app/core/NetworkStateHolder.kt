package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The network state a NetworkStateActivity shows: whether the indicator is on and whether a
 * usable network is there. Until the first callback the network counts as connected.
 */
class NetworkStateHolder(
    @JvmField val enabled: MutableState<Boolean> = mutableStateOf(false),
    @JvmField val connected: MutableState<Boolean> = mutableStateOf(true)
)
