/*
 * A Runnable that hands a stored result to a callback through a static method of
 * DefaultCallAdapterFactory$ExecutorCallbackCall$1, with the kind fixed at construction.
 */
package retrofit2;

public final class a implements Runnable {
    public final int e;
    public DefaultCallAdapterFactory$ExecutorCallbackCall$1 k;
    public Callback l;
    public Object m;

    public a(int i) {
        // The fields k, l and m must be set before run. Because m is cast according to the kind, a
        // mismatched value throws ClassCastException.
        this.e = i;
    }

    // Kind 0 delivers a response to the callback, any other kind a failure.
    @Override
    public final void run() {
        switch (this.e) {
            case 0:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.b(this.k, this.l, (Response) this.m);
                return;
            default:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.a(this.k, this.l, (Throwable) this.m);
                return;
        }
    }
}
