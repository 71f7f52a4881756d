package app.core;

/**
 * One list change: a type code plus start and end positions. toString labels types 1, 2, 4 and 8
 * as add, rm, up and mv.
 */
public final class ListChange {
  public int type;

  public int start;

  public int end;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o instanceof ListChange) {
      ListChange op = (ListChange) o;
      if (type != op.type) {
        return false;
      }
      // a move by one position equals the reversed move
      if (type == 8) {
        // A one-step move equals its reverse: a move from 3 to 4 equals a move from 4 to 3.
        if (Math.abs(end - start) == 1 && end == op.start && start == op.end) {
          return true;
        }
      }
      if (end != op.end) {
        return false;
      }
      if (start != op.start) {
        return false;
      }

      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = type;
    // Using min and max makes reversed moves hash alike, e.g. (3,4) and (4,3), which equals
    // requires.
    result = result * 31 + Math.min(start, end);
    result = result * 31 + Math.max(start, end);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(Integer.toHexString(System.identityHashCode(this)));
    sb.append("[");
    switch (type) {
    case 1:
      sb.append("add");
      break;
    case 2:
      sb.append("rm");
      break;
    case 4:
      sb.append("up");
      break;
    case 8:
      sb.append("mv");
      break;
    default:
      sb.append("??");
      break;
    }
    sb.append(",s:");
    sb.append(start);
    sb.append("c:");
    // The end position is appended through appendIntAndBuild together with the ",p:null]" suffix.
    return StringFormatter.appendIntAndBuild(sb, ",p:null]", end);
  }
}
