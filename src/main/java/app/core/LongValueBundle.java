/*
 * Immutable set of 29 long values with value-based equality and hashing. The constructor copies
 * each argument into the field of the same number and ignores the trailing marker. equals checks
 * every pair through Color2.isSameColor and stops at the first mismatch, while hashCode folds the
 * raw longs through HashUtils.mix in the same visiting order. Any field added or removed has to be
 * reflected in the constructor, equals and hashCode together, because each lists the fields by
 * hand.
 */
package app.core;

public final class LongValueBundle {
    /**
     * The fields are final and assigned only in the constructor, so an instance does not change
     * after construction.
     */
    public final long value1;
    public final long value2;
    public final long value3;
    public final long value4;
    public final long value5;
    public final long value6;
    public final long value7;
    public final long value8;
    public final long value9;
    public final long value10;
    public final long value11;
    public final long value12;
    public final long value13;
    public final long value14;
    public final long value15;
    public final long value16;
    public final long value17;
    public final long value18;
    public final long value19;
    public final long value20;
    public final long value21;
    public final long value22;
    public final long value23;
    public final long value24;
    public final long value25;
    public final long value26;
    public final long value27;
    public final long value28;
    public final long value29;

    /**
     * Arguments map one to one onto value1 through value29 by position; the DefaultArgsMarker is
     * accepted but not stored.
     */
    public LongValueBundle(final long value1, final long value2, final long value3, final long value4, final long value5, final long value6, final long value7, final long value8, final long value9, final long value10, final long value11, final long value12, final long value13, final long value14, final long value15, final long value16, final long value17, final long value18, final long value19, final long value20, final long value21, final long value22, final long value23, final long value24, final long value25, final long value26, final long value27, final long value28, final long value29, final DefaultArgsMarker defaultArgsMarker) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
        this.value10 = value10;
        this.value11 = value11;
        this.value12 = value12;
        this.value13 = value13;
        this.value14 = value14;
        this.value15 = value15;
        this.value16 = value16;
        this.value17 = value17;
        this.value18 = value18;
        this.value19 = value19;
        this.value20 = value20;
        this.value21 = value21;
        this.value22 = value22;
        this.value23 = value23;
        this.value24 = value24;
        this.value25 = value25;
        this.value26 = value26;
        this.value27 = value27;
        this.value28 = value28;
        this.value29 = value29;
    }

    @Override
	public final boolean equals(final Object o) {
        // The same reference short-circuits to true before any field comparison.
        if (this == o) {
            return true;
        }
        // Null is rejected explicitly before getClass would be called on it.
        if (o == null) {
            return false;
        }
        // An exact class match is required, so an object of any other type is unequal even if it
        // carries the same numbers.
        if (LongValueBundle.class != o.getClass()) {
            return false;
        }
        // The class check above guarantees this cast succeeds.
        final LongValueBundle longValueBundle = (LongValueBundle)o;
        // Pairs are compared one after another, with value8 checked before value7. Because every
        // pair must pass, the order only decides which comparison ends the check early, never the
        // result. Two bundles differing only in value8 return false there without looking at
        // value7 or later.
        if (!Color2.isSameColor(this.value1, longValueBundle.value1)) {
            return false;
        }
        if (!Color2.isSameColor(this.value2, longValueBundle.value2)) {
            return false;
        }
        if (!Color2.isSameColor(this.value3, longValueBundle.value3)) {
            return false;
        }
        if (!Color2.isSameColor(this.value4, longValueBundle.value4)) {
            return false;
        }
        if (!Color2.isSameColor(this.value5, longValueBundle.value5)) {
            return false;
        }
        if (!Color2.isSameColor(this.value6, longValueBundle.value6)) {
            return false;
        }
        if (!Color2.isSameColor(this.value8, longValueBundle.value8)) {
            return false;
        }
        if (!Color2.isSameColor(this.value7, longValueBundle.value7)) {
            return false;
        }
        if (!Color2.isSameColor(this.value9, longValueBundle.value9)) {
            return false;
        }
        if (!Color2.isSameColor(this.value10, longValueBundle.value10)) {
            return false;
        }
        if (!Color2.isSameColor(this.value11, longValueBundle.value11)) {
            return false;
        }
        if (!Color2.isSameColor(this.value12, longValueBundle.value12)) {
            return false;
        }
        if (!Color2.isSameColor(this.value13, longValueBundle.value13)) {
            return false;
        }
        if (!Color2.isSameColor(this.value14, longValueBundle.value14)) {
            return false;
        }
        if (!Color2.isSameColor(this.value15, longValueBundle.value15)) {
            return false;
        }
        if (!Color2.isSameColor(this.value16, longValueBundle.value16)) {
            return false;
        }
        if (!Color2.isSameColor(this.value17, longValueBundle.value17)) {
            return false;
        }
        if (!Color2.isSameColor(this.value18, longValueBundle.value18)) {
            return false;
        }
        if (!Color2.isSameColor(this.value19, longValueBundle.value19)) {
            return false;
        }
        if (!Color2.isSameColor(this.value20, longValueBundle.value20)) {
            return false;
        }
        if (!Color2.isSameColor(this.value21, longValueBundle.value21)) {
            return false;
        }
        if (!Color2.isSameColor(this.value22, longValueBundle.value22)) {
            return false;
        }
        if (!Color2.isSameColor(this.value23, longValueBundle.value23)) {
            return false;
        }
        if (!Color2.isSameColor(this.value24, longValueBundle.value24)) {
            return false;
        }
        if (!Color2.isSameColor(this.value25, longValueBundle.value25)) {
            return false;
        }
        if (!Color2.isSameColor(this.value26, longValueBundle.value26)) {
            return false;
        }
        if (!Color2.isSameColor(this.value27, longValueBundle.value27)) {
            return false;
        }
        if (!Color2.isSameColor(this.value28, longValueBundle.value28)) {
            return false;
        }
        if (!Color2.isSameColor(this.value29, longValueBundle.value29)) {
            return false;
        }
        // Reached only when all 29 comparisons succeeded.
        return true;
    }

    /**
     * Objects that equals treats as the same must produce the same hash. equals goes through
     * Color2.isSameColor while this method uses the raw longs, so a change on either side has to
     * keep the two in agreement.
     */
    @Override
	public final int hashCode() {
        final LkHolder companion = Color2.Companion;
        final int packedBase = PackedValues.base;
        // The seed is Long.hashCode of value1, which XORs the high and low 32 bits:
        // 0x0000000100000002 gives 1 ^ 2 = 3.
        final int hashCode = Long.hashCode(this.value1);
        // Only the seed is multiplied by 31 here; each later step passes its previous result, the
        // constant 31 and the next field to HashUtils.mix.
        final int hash2 = HashUtils.mix(hashCode * 31, 31, this.value2);
        final int hash3 = HashUtils.mix(hash2, 31, this.value3);
        final int hash4 = HashUtils.mix(hash3, 31, this.value4);
        final int hash5 = HashUtils.mix(hash4, 31, this.value5);
        final int hash6 = HashUtils.mix(hash5, 31, this.value6);
        // value8 is folded in before value7, the same order in which equals visits them.
        final int hash8 = HashUtils.mix(hash6, 31, this.value8);
        final int hash7 = HashUtils.mix(hash8, 31, this.value7);
        final int hash9 = HashUtils.mix(hash7, 31, this.value9);
        final int hash10 = HashUtils.mix(hash9, 31, this.value10);
        final int hash11 = HashUtils.mix(hash10, 31, this.value11);
        final int hash12 = HashUtils.mix(hash11, 31, this.value12);
        final int hash13 = HashUtils.mix(hash12, 31, this.value13);
        final int hash14 = HashUtils.mix(hash13, 31, this.value14);
        final int hash15 = HashUtils.mix(hash14, 31, this.value15);
        final int hash16 = HashUtils.mix(hash15, 31, this.value16);
        final int hash17 = HashUtils.mix(hash16, 31, this.value17);
        final int hash18 = HashUtils.mix(hash17, 31, this.value18);
        final int hash19 = HashUtils.mix(hash18, 31, this.value19);
        final int hash20 = HashUtils.mix(hash19, 31, this.value20);
        final int hash21 = HashUtils.mix(hash20, 31, this.value21);
        final int hash22 = HashUtils.mix(hash21, 31, this.value22);
        final int hash23 = HashUtils.mix(hash22, 31, this.value23);
        final int hash24 = HashUtils.mix(hash23, 31, this.value24);
        final int hash25 = HashUtils.mix(hash24, 31, this.value25);
        final int hash26 = HashUtils.mix(hash25, 31, this.value26);
        final int hash27 = HashUtils.mix(hash26, 31, this.value27);
        final int hash28 = HashUtils.mix(hash27, 31, this.value28);
        // The last field is not passed through mix; its Long.hashCode is simply added to the
        // running result, so a value29 of 3 adds 3.
        final int hashCode2 = Long.hashCode(this.value29);
        // The sum wraps on int overflow rather than failing.
        return hash28 + hashCode2;
    }
}
