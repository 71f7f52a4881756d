/*
 * Supplies TLS pieces backed by the BouncyCastle JSSE provider. createContext asks that provider
 * for a TLS SSLContext, and defaultTrustManager returns the single X509TrustManager from the
 * default trust store. The protocol hooks do nothing beyond a null check. The static block records
 * in bcAvailable whether the provider class can be found, while each instance constructs the
 * provider directly.
 */
package app.core;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;

public final class SslProvider extends SslProviderBase {
  public static final boolean bcAvailable;
  public static final Companion companion;
  /**
   * Built per instance, so creating an SslProvider needs the BouncyCastle classes on the class
   * path.
   */
  public final Provider provider = (Provider) (Object) new BouncyCastleJsseProvider();

  public SslProvider() {
  }

  public SslProvider(DefaultArgsMarker marker) {
    this();
  }

  @Override
  public final void configureProtocols(SSLSocket socket, String host, List protocols) {
    // Only the protocol list is null-checked; socket and host are not used, and nothing is set on
    // the socket.
    protocols.getClass();
  }

  @Override
  public final String getSelectedProtocol(SSLSocket socket) {
    // Always null, so no negotiated protocol is reported.
    return null;
  }

  @Override
  public final SSLContext createContext()
      throws NoSuchAlgorithmException {
    // The context comes from this instance's BouncyCastle provider rather than the default
    // provider list.
    SSLContext context = SSLContext.getInstance("TLS", provider);
    context.getClass();
    return context;
  }

  @Override
  public final X509TrustManager defaultTrustManager() {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance("", "");
      // A null KeyStore makes the factory load its default trust anchors.
      factory.init((KeyStore) null);
      TrustManager[] trustManagers = factory.getTrustManagers();
      trustManagers.getClass();
      // Only a result of exactly one manager that is an X509TrustManager is accepted; any other
      // result is logged, and null is returned.
      if (trustManagers.length == 1) {
        TrustManager manager = trustManagers[0];
        if (manager instanceof X509TrustManager) {
          manager.getClass();
          return (X509TrustManager) manager;
        }
      }
      String description = Arrays.toString(trustManagers);
      description.getClass();
      Logger.warn("Unexpected default trust managers: ".concat(description));
      return null;
    } catch (Throwable failure) {
      // Written as a throw so the compiler sees the method end here; rethrow itself does the
      // throwing.
      throw rethrow(failure);
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is erased at run time, so the cast is unchecked, and the original Throwable propagates
    // unchanged whether checked or not.
    throw (T) thrown;
  }

  static {
    companion = new Companion(null);
    boolean available = false;
    try {
      // Passing false locates the class without running its static initializers, and a
      // ClassNotFoundException leaves bcAvailable false.
      Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false,
          companion.getClass().getClassLoader());
      available = true;
    } catch (ClassNotFoundException ignored) {
    }
    bcAvailable = available;
  }

  public static final class Companion {
    public Companion(DefaultArgsMarker marker) {
    }
  }
}
