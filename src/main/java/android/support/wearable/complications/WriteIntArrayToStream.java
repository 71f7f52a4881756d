/*
 * Bound function reference that serializes an int array to its ObjectOutputStream receiver as a
 * count followed by each value, rethrowing any IOException unchecked to fit Function1.
 */
package android.support.wearable.complications;

import java.io.IOException;
import java.io.ObjectOutputStream;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class WriteIntArrayToStream extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object rawArray) {
        try {
            // A null array throws NullPointerException at the length read, so nothing is written.
            int[] values = (int[]) rawArray;
            ObjectOutputStream stream = (ObjectOutputStream) this.receiver;
            // Length first, then each element.
            stream.writeInt(values.length);
            // For {7, -1} the stream gets 2, 7 and -1 as three 4-byte ints; an empty array writes
            // only the count 0.
            for (int value : values) {
                stream.writeInt(value);
            }
            return Unit.INSTANCE;
        } catch (IOException e) {
            // sneakyThrow never returns; its RuntimeException return type lets this throw tell the
            // compiler the path ends here.
            throw sneakyThrow(e);
        }
    }

    public WriteIntArrayToStream(int arity, Object receiver, Class owner, String name,
                                 String signature, int kParameter) {
        super(arity, receiver, owner, name, signature, kParameter);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast cannot fail, and inferring T as RuntimeException at the call site lets
        // the checked exception pass undeclared.
        throw (T) thrown;
    }
}
