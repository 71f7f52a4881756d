/*
 * Throwable carrying an int code; fillInStackTrace returns itself in every branch without calling
 * super, so no stack trace is recorded.
 */
package app.core;

public final class CodedException extends Throwable {

    public final int code;

    public CodedException(String str, int i) {
        super(str);
        this.code = i;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        synchronized (this) {
            switch (this.code) {
                case 0:
                    return this;
                default:
                    break;
            }
        }
        return this;
    }
}
