/*
 * Recognises SSL sockets from the Google Play services Conscrypt provider by their class-name
 * prefix. For such a socket, it builds a PlatformSocketAdapter bound to the OpenSSLSocketImpl
 * class in the socket's class hierarchy. matchesSocket is the check to make before calling
 * configureSocket.
 */
package app.core;

import javax.net.ssl.SSLSocket;

public final class ConscryptSocketAdapter implements SocketAdapter {

    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        return StringSearch.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public final SocketAdapter2 configureSocket(SSLSocket sslSocket) throws NoSuchMethodException {
        PlatformSocketAdapter.Companion companion = PlatformSocketAdapter.Companion;
        Class socketClass = sslSocket.getClass();
        companion.getClass();

        Class implClass = socketClass;
        // Walks up the superclasses, matching by simple name; reaching the top without a match
        // throws an AssertionError that names the socket's class.
        while (!implClass.getSimpleName().equals("OpenSSLSocketImpl")) {
            implClass = implClass.getSuperclass();
            if (implClass == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }

        return (SocketAdapter2)(new PlatformSocketAdapter(implClass));
    }
}
