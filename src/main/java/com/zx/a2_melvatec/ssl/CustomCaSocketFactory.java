/*
 * Builds an SSLSocketFactory whose trust is limited to the single X.509 CA certificate read from a
 * stream, and forwards every socket creation to it. Each socket returned has its protocols
 * narrowed to whichever of TLSv1 to TLSv1.2 the platform supports. getDefaultTrustManager
 * separately exposes the platform's default X509 trust manager.
 */
package com.zx.a2_melvatec.ssl;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CustomCaSocketFactory extends SSLSocketFactory {  
    /**
     * Set once by the constructor and read by every override.
     */
    public SSLSocketFactory delegate;

    /**
     * The stream is closed in finally even when parsing fails. Any setup failure is printed and
     * rethrown as an SSLException with a fixed message and no cause attached.
     */
    public CustomCaSocketFactory(InputStream caCrtFile) throws SSLException {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream caInput = new BufferedInputStream(caCrtFile);
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
                System.out.println("ca=" + ((X509Certificate) ca).getSubjectDN());
            } finally {
                caInput.close();
            }
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty in-memory store, which must happen before an
            // entry can be added.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and null randomness selects
            // the default source.
            context.init(null, tmf.getTrustManagers(), null);
            this.delegate = context.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            throw new SSLException("SSLException");
        }
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return applyTlsProtocols(this.delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return applyTlsProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return applyTlsProtocols(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return applyTlsProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return applyTlsProtocols(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Intersects the socket's supported protocols with TLSv1.2, TLSv1.1 and TLSv1, keeping the
     * order of the supported list: [TLSv1, TLSv1.1, TLSv1.2, TLSv1.3] becomes [TLSv1, TLSv1.1,
     * TLSv1.2]. Sockets that are not SSLSocket pass through unchanged.
     */
    public Socket applyTlsProtocols(Socket s) {
        if (s instanceof SSLSocket) {
            SSLSocket ss = (SSLSocket) s;
            List<String> supportProtocols = new ArrayList<>(Arrays.asList(ss.getSupportedProtocols()));
            supportProtocols.retainAll(Arrays.asList("TLSv1.2", "TLSv1.1", "TLSv1"));
            ss.setEnabledProtocols(supportProtocols.toArray(new String[supportProtocols.size()]));
        }
        return s;
    }


    /**
     * A null key store makes the factory use the platform's default trust store. Anything other
     * than exactly one X509TrustManager, or any setup error, prints a stack trace and returns
     * null.
     */
    public X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore)null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager) {
                return (X509TrustManager) trustManagers[0];
            }
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
