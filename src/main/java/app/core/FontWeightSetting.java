/*
 * Font variation setting for the weight axis, labeled "wght", whose fraction is the integer value
 * widened to float. Equality and hash depend only on value.
 */
package app.core;

public final class FontWeightSetting implements LabeledFraction {

    public int value;

    @Override
    public final float getFraction() {
        return this.value;
    }

    @Override
    public final String getLabel() {
        return "wght";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and any other type compare unequal.
        FontWeightSetting fontWeightSetting = obj instanceof FontWeightSetting ? (FontWeightSetting) obj : null;
        return fontWeightSetting != null && this.value == fontWeightSetting.value;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed constant to value, so a value of 400 hashes to 113071412.
        return this.value + 113071012;
    }

    @Override
    public final String toString() {
        return StringFormatter.format("FontVariation.Setting(axisName='wght', value=", this.value, ")");
    }
}
