/*
 * Immutable parcelable value of two byte ids and a string, with field-wise equals and hashCode, a
 * labelled toString, and writeToParcel writing each field under a numbered header. CREATOR is the
 * Parcelable entry point for rebuilding instances from a Parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class EntityUpdateParcelable extends ParcelableBase {
    public static final Parcelable.Creator<EntityUpdateParcelable> CREATOR = new EntityUpdateParcelableCreator();
    public final byte entityId;
    public final byte attributeId;
    public final String value;

    public EntityUpdateParcelable(byte b, byte b2, String str) {
        entityId = b;
        attributeId = b2;
        value = str;
    }

    /**
     * Needs the exact same class; value is compared with equals, so value must be non-null for
     * this and hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (EntityUpdateParcelable.class != obj.getClass()) {
            return false;
        }
        EntityUpdateParcelable entityUpdate = (EntityUpdateParcelable) obj;
        if (entityId != entityUpdate.entityId) {
            return false;
        }
        if (attributeId != entityUpdate.attributeId) {
            return false;
        }
        if (!value.equals(entityUpdate.value)) {
            return false;
        }
        return true;
    }

    /**
     * Standard 31-multiplier mix: ids 1 and 2 give ((1 + 31) * 31 + 2) * 31 = 30814, plus value's
     * hash.
     */
    @Override
    public final int hashCode() {
        int i = entityId;
        int i2 = attributeId;
        int hashCode = value.hashCode();
        return ((((i + 31) * 31) + i2) * 31) + hashCode;
    }

    @Override
    public final String toString() {
        byte s0 = entityId;
        int k0 = String.valueOf(s0).length();
        byte s1 = attributeId;
        int k1 = String.valueOf(s1).length();
        String s2 = value;
        int k2 = String.valueOf(s2).length();

        // The capacity is only a sizing hint built from the three field lengths and the fixed text
        // lengths; the builder grows if it is short.
        StringBuilder sb = new StringBuilder(k0 + 53 + k1 + 10 + k2 + 2);
        // The label and both ids go through Outlines.appendFields; value is then added in single
        // quotes.
        Outlines.appendFields(sb, "AmsEntityUpdateParcelable{, mEntityId=", s0, ", mAttributeId=", s1);
        return sb
                .append(", mValue='")
                .append(s2)
                .append("'}")
                .toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start must be passed to finishHeader to close the block.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // Each byte id is widened to int and written after its own field header, as fields 2 and
        // 3; value follows as field 4.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(entityId);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(attributeId);
        ParcelWriter.writeString(parcel, 4, value);
        ParcelWriter.finishHeader(parcel, start);
    }
}
