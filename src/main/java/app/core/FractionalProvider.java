package app.core;

/**
 * Keyed element that exposes a float value.
 */
public interface FractionalProvider extends KeyedItem {

	float getFraction();

	@Override
	default ItemKey getKey() {
		// Every implementation shares FRACTION_KEY unless it overrides getKey.
		return CoroutineKeyHolder.FRACTION_KEY;
	}
}
