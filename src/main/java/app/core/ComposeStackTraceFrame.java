/*
 * Holds one frame of a composition stack trace: a group key, optional source information and an
 * optional group offset. Equality, hashing and a readable string are all built from those three
 * fields.
 */
package app.core;

public final class ComposeStackTraceFrame {
  public final int groupKey;
  public final SourceInformation sourceInfo;
  public final Integer groupOffset;
  /**
   * Two frames are equal when their keys match and both nullable fields are equal as judged by
   * ComposeUtils.areEqual. The key is checked first.
   */
  @Override public final boolean equals(Object other) {if(this==other)return true;if (!(other instanceof ComposeStackTraceFrame)) {
          return false;
      }
      final ComposeStackTraceFrame it = (ComposeStackTraceFrame) other;
      if (this.groupKey != it.groupKey) {
          return false;
      }
      if (!ComposeUtils.areEqual(this.sourceInfo, it.sourceInfo)) {
          return false;
      }
      if (!ComposeUtils.areEqual(this.groupOffset, it.groupOffset)) {
          return false;
      }
      return true;}  @Override public final int hashCode() {
      int result = Integer.hashCode(this.groupKey);
      final SourceInformation o = this.sourceInfo;
      // Uses the usual factor-31 combination with null counted as 0. For key 5 with both fields
      // null, the result is (5*31+0)*31+0 = 4805.
      int hashCode = (result * 31 + ((o == null) ? 0 : o.hashCode())) * 31;
      final Integer groupOffset = this.groupOffset;
      return hashCode + ((groupOffset != null) ? groupOffset.hashCode() : 0);
  }  @Override public final String toString() {
      StringBuilder append = new StringBuilder("ComposeStackTraceFrame(groupKey=");
      append.append(this.groupKey).append(", sourceInfo=");
      append.append(this.sourceInfo).append(", groupOffset=");
      append.append(this.groupOffset).append(')');
      return append.toString();
  }public ComposeStackTraceFrame(final int groupKey,final SourceInformation sourceInfo,final Integer groupOffset) {super();this.groupKey = groupKey;this.sourceInfo = sourceInfo;this.groupOffset = groupOffset;}}
