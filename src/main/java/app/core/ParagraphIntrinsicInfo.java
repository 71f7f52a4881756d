/*
 * Immutable value that pairs paragraph intrinsics with a start and an end index and compares by
 * all three fields.
 */
package app.core;

public final class ParagraphIntrinsicInfo {
    public final int endIndex;
    public final ParagraphIntrinsics intrinsics;
    public final int startIndex;

    public ParagraphIntrinsicInfo(ParagraphIntrinsics intrinsics, int startIndex, int endIndex) {
        this.intrinsics = intrinsics;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Intrinsics are compared with ComposeUtils.areEqual first, then the two indices; any
     * difference returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphIntrinsicInfo)) {
            return false;
        }
        ParagraphIntrinsicInfo paragraphIntrinsicInfo = (ParagraphIntrinsicInfo) obj;
        if (!ComposeUtils.areEqual(this.intrinsics, paragraphIntrinsicInfo.intrinsics)) {
            return false;
        }
        if (this.startIndex != paragraphIntrinsicInfo.startIndex) {
            return false;
        }
        if (this.endIndex != paragraphIntrinsicInfo.endIndex) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the hashes in order: combineHash gets startIndex, the intrinsics hash times 31,
        // and 31, and the hash of endIndex is added last. intrinsics must be non-null here.
        return Integer.hashCode(this.endIndex) + HashUtils.combineHash(this.startIndex, this.intrinsics.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ParagraphIntrinsicInfo(intrinsics=");
        sb.append(this.intrinsics);
        sb.append(", startIndex=");
        sb.append(this.startIndex);
        sb.append(", endIndex=");
        // appendWithSuffix adds endIndex and the closing parenthesis, giving text such as
        // ParagraphIntrinsicInfo(intrinsics=..., startIndex=0, endIndex=5).
        return HashUtils.appendWithSuffix(sb, ")", this.endIndex);
    }
}
