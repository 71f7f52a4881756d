package app.core;

public final class VectorUtils {
   // Replaces a frozen vector stored at the given field offset with a mutable copy of larger capacity.
   public static MutableVector ensureMutableVector(long offset, Object receiver) {
      MutableVector vector = (MutableVector) UnsafeUtil.memoryAccessor.getObject(offset, receiver);
      // A frozen vector is replaced by a mutable copy written back at offset. Capacity doubles, or
      // is 10 when empty: size 6 gives 12.
      if (!((AbstractVector) vector).isMutable) {
         int size = vector.size();
         vector = vector.makeMutable(size == 0 ? 10 : size * 2);
         UnsafeUtil.putObject(receiver, offset, vector);
      }

      return vector;
   }
}
