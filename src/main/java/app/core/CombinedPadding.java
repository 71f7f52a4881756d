/*
 * Wraps another padding spec. Left and right pass through unchanged, and extraPadding is added to
 * both top and bottom.
 */
package app.core;

public final class CombinedPadding implements PaddingSpec {
	public final PaddingSpec contentPadding;
	public final float extraPadding;

	public CombinedPadding(PaddingSpec paddingValues, float f, DefaultArgsMarker marker) {
		this.contentPadding = paddingValues;
		this.extraPadding = f;
	}

	@Override
	public float calculateLeftPadding(CoordinatorHolder layoutDirection) {
		return this.contentPadding.calculateLeftPadding(layoutDirection);
	}

	@Override
	public float calculateRightPadding(CoordinatorHolder layoutDirection) {
		return this.contentPadding.calculateRightPadding(layoutDirection);
	}

	@Override
	public float calculateTopPadding() {
		// For example, a wrapped top padding of 8 plus an extraPadding of 4 returns 12.
		float f = this.contentPadding.calculateTopPadding() + this.extraPadding;
		EasingCurve easing = EasingDefaults.LinearEasing;
		return f;
	}

	@Override
	public float calculateBottomPadding() {
		float f = this.contentPadding.calculateBottomPadding() + this.extraPadding;
		EasingCurve easing = EasingDefaults.LinearEasing;
		return f;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		Class cls = o.getClass();
		// Exact class check, so only another CombinedPadding can compare equal.
		if (CombinedPadding.class != cls) {
			return false;
		}
		CombinedPadding combinedPadding = (CombinedPadding) o;
		if (!ComposeUtils.areEqual(this.contentPadding, combinedPadding.contentPadding)) {
			return false;
		}
		// The extra padding is compared with EasingDefaults.sameDp, not with ==.
		if (!EasingDefaults.sameDp(this.extraPadding, combinedPadding.extraPadding)) {
			 return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Combines the wrapped spec's hash times 31 with Float.hashCode of extraPadding.
		int hashCode = this.contentPadding.hashCode() * 31;
		EasingCurve easing = EasingDefaults.LinearEasing;
		return Float.hashCode(this.extraPadding) + hashCode;
	}

	@Override
	public String toString() {
		String dp = EasingDefaults.dpToString(this.extraPadding);
		return "CombinedPaddingValuesImpl(contentPadding=" + this.contentPadding + ", extraPadding=" + dp + ")";
	}

}
