/*
 * Hook that receives a Chain and a Request and returns a Response; interface initialization runs
 * initialize, which builds and discards an InterceptorDefaults.
 */
package app.core;

public interface Interceptor {
    public static final ComposeEmptyMarker SHARED = new ComposeEmptyMarker(7);
    boolean initialized = initialize();

    static boolean initialize() {
        new InterceptorDefaults(null, 1, null);
        return true;
    }

    Response intercept(Chain chain, Request request);
}
