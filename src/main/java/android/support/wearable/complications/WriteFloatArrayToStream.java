/*
 * Bound function reference that serializes a float array to its ObjectOutputStream receiver as a
 * count followed by the values, rethrowing any IOException unchecked so it fits Function1.
 */
package android.support.wearable.complications;

import java.io.IOException;
import java.io.ObjectOutputStream;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class WriteFloatArrayToStream extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object rawArray) {
        try {
            // A null array throws NullPointerException at the length read, before anything is
            // written.
            float[] values = (float[]) rawArray;
            ObjectOutputStream stream = (ObjectOutputStream) this.receiver;
            // Length first, then each element.
            stream.writeInt(values.length);
            // For {1.5f, 2f} the stream gets the int 2, then two 4-byte floats: 12 bytes of
            // primitive data, which a reader must consume count-first.
            for (float value : values) {
                stream.writeFloat(value);
            }
            return Unit.INSTANCE;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public WriteFloatArrayToStream(int arity, Object receiver, Class owner, String name,
                                   String signature, int kParameter) {
        super(arity, receiver, owner, name, signature, kParameter);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so it never fails; T is inferred as RuntimeException at
        // the call site, which lets the IOException escape invoke without a throws clause.
        throw (T) thrown;
    }
}
