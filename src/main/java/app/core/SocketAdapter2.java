/*
 * Contract for a TLS socket helper. It reports whether it can run, whether it applies to a given
 * SSLSocket, configures that socket for a hostname and a protocol list, and reads back the
 * protocol the socket selected.
 */
package app.core;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter2 {
    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean isSupported();

    boolean matchesSocket(SSLSocket sslSocket);

    void configureTls(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException;
}
