/*
 * Adapter that first tests whether it applies to an SSLSocket and then configures the socket,
 * which may fail with NoSuchMethodException.
 */
package app.core;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    boolean matchesSocket(SSLSocket sSLSocket);

    SocketAdapter2 configureSocket(SSLSocket sSLSocket) throws NoSuchMethodException;
}
