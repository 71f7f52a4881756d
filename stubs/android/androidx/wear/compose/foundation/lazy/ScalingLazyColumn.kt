// Stands for the unserved Wear Compose library (androidx.wear.compose:compose-foundation): only the
// members the app's screens call, built on the served Compose foundation (a LazyColumn without the
// scaling of items at the screen edges).
package androidx.wear.compose.foundation.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ScalingLazyListState(internal val lazyListState: LazyListState = LazyListState())

/**
 * The list starts at its first item, while the library's rememberScalingLazyListState defaults to
 * centring the item at index 1.
 */
@Composable
fun rememberScalingLazyListState(): ScalingLazyListState =
    androidx.compose.runtime.remember { ScalingLazyListState() }

interface ScalingLazyListItemScope

interface ScalingLazyListScope {
    fun item(key: Any? = null, content: @Composable ScalingLazyListItemScope.() -> Unit)
    fun items(count: Int, key: ((index: Int) -> Any)? = null, itemContent: @Composable ScalingLazyListItemScope.(index: Int) -> Unit)
}

inline fun <T> ScalingLazyListScope.items(
    items: List<T>,
    noinline key: ((item: T) -> Any)? = null,
    crossinline itemContent: @Composable ScalingLazyListItemScope.(item: T) -> Unit,
) = items(items.size, if (key != null) { index: Int -> key(items[index]) } else null) {
    itemContent(items[it])
}

private object ItemScope : ScalingLazyListItemScope

private class ListScope(val scope: LazyListScope) : ScalingLazyListScope {
    override fun item(key: Any?, content: @Composable ScalingLazyListItemScope.() -> Unit) =
        scope.item(key) { ItemScope.content() }

    override fun items(count: Int, key: ((index: Int) -> Any)?, itemContent: @Composable ScalingLazyListItemScope.(index: Int) -> Unit) =
        scope.items(count, key) { ItemScope.itemContent(it) }
}

/**
 * There is no auto-centering padding either, which in the library lets the first and last items
 * scroll to the middle of the screen by default.
 */
@Composable
fun ScalingLazyColumn(
    modifier: Modifier = Modifier,
    state: ScalingLazyListState = rememberScalingLazyListState(),
    contentPadding: PaddingValues = PaddingValues(horizontal = 10.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(4.dp, Alignment.Top),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    content: ScalingLazyListScope.() -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        state = state.lazyListState,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    ) { ListScope(this).content() }
}
