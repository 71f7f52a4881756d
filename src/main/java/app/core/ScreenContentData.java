/*
 * Value holder that compares key by equality but compares timeText and scrollInfoProvider by
 * reference. Two instances whose providers are equal but distinct objects are therefore unequal.
 */
package app.core;

public final class ScreenContentData {
    public Object key;
    public r43 timeText;
    public r43 scrollInfoProvider;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenContentData)) {
            return false;
        }
        ScreenContentData screenContentData = (ScreenContentData) obj;
        if (!ComposeUtils.areEqual(this.key, screenContentData.key)) {
            return false;
        }
        if (this.scrollInfoProvider != screenContentData.scrollInfoProvider) {
            return false;
        }
        return this.timeText == screenContentData.timeText;
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes with multiplier 31 in the order key, scrollInfoProvider,
        // timeText. hashCode is called on each field, so all three must be non-null for hashing.
        return ((this.scrollInfoProvider.hashCode() + (this.key.hashCode() * 31)) * 31) + this.timeText.hashCode();
    }

    @Override
    public final String toString() {
        return "ScreenContentData(key=" + this.key + ", scrollInfoProvider=" + this.scrollInfoProvider + ", timeText=" + this.timeText + ")";
    }
}
