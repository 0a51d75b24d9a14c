package com.adobe.versioncue.tomcat.ssl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.InvalidAlgorithmParameterException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.KeyManagerFactorySpi;
import javax.net.ssl.ManagerFactoryParameters;
import javax.net.ssl.X509KeyManager;

/**
 * Key manager of the HTTPS connector. The connector asks for the key manager factory algorithm
 * {@link #ALGORITHM}, which hands out this single instance. It serves the keys of the keystore it
 * was last loaded from, so resetKeyManager puts a newly installed certificate into use for the
 * next handshakes without restarting the connector.
 */
public final class VersionCueKeyManager implements X509KeyManager {

	/**
	 * Key manager factory algorithm to set on the HTTPS connector. Not a compile-time constant,
	 * so reading it loads this class, which registers the factory.
	 */
	public static final String ALGORITHM;

	private static final VersionCueKeyManager INSTANCE = new VersionCueKeyManager();

	static {
		ALGORITHM = "VersionCue";
		Security.addProvider(new KeyManagerProvider());
	}

	/** key manager over the current keystore */
	private X509KeyManager keyManager;

	/** keystore password the connector initialized this key manager with */
	private char[] password;

	private VersionCueKeyManager() {
	}

	public static VersionCueKeyManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Reloads the keys from the keystore file, with the password the connector gave.
	 */
	public void resetKeyManager(String keystorePath) throws GeneralSecurityException, IOException {
		KeyStore keyStore = KeyStore.getInstance("JKS");
		InputStream in = new FileInputStream(keystorePath);
		try {
			keyStore.load(in, this.password);
		} finally {
			in.close();
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keyStore, this.password);
		use(factory);
	}

	private synchronized void use(KeyManagerFactory factory) throws KeyStoreException {
		KeyManager[] keyManagers = factory.getKeyManagers();
		for (int i = 0; i < keyManagers.length; i++) {
			if (keyManagers[i] instanceof X509KeyManager) {
				this.keyManager = (X509KeyManager) keyManagers[i];
				return;
			}
		}
		throw new KeyStoreException("No X.509 key manager for " + factory.getAlgorithm());
	}

	private synchronized X509KeyManager current() {
		return this.keyManager;
	}

	public String[] getClientAliases(String keyType, Principal[] issuers) {
		return current().getClientAliases(keyType, issuers);
	}

	public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
		return current().chooseClientAlias(keyType, issuers, socket);
	}

	public String[] getServerAliases(String keyType, Principal[] issuers) {
		return current().getServerAliases(keyType, issuers);
	}

	public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
		return current().chooseServerAlias(keyType, issuers, socket);
	}

	public X509Certificate[] getCertificateChain(String alias) {
		return current().getCertificateChain(alias);
	}

	public PrivateKey getPrivateKey(String alias) {
		return current().getPrivateKey(alias);
	}

	/**
	 * Factory behind {@link #ALGORITHM}: it loads the keystore the connector opened and hands out
	 * the shared key manager.
	 */
	public static final class Factory extends KeyManagerFactorySpi {

		protected void engineInit(KeyStore keyStore, char[] keyPassword)
				throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
			KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			factory.init(keyStore, keyPassword);
			INSTANCE.password = keyPassword;
			INSTANCE.use(factory);
		}

		protected void engineInit(ManagerFactoryParameters parameters) throws InvalidAlgorithmParameterException {
			try {
				KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				factory.init(parameters);
				INSTANCE.use(factory);
			} catch (GeneralSecurityException e) {
				throw new InvalidAlgorithmParameterException(e.getMessage());
			}
		}

		protected KeyManager[] engineGetKeyManagers() {
			return new KeyManager[] { INSTANCE };
		}
	}

	/**
	 * Security provider that registers {@link Factory} under {@link #ALGORITHM}.
	 */
	private static final class KeyManagerProvider extends Provider {

		KeyManagerProvider() {
			super("VersionCueKeyManager", 1.0, "Key manager of the server's HTTPS connector");
			putService(new Provider.Service(this, "KeyManagerFactory", ALGORITHM, Factory.class.getName(), null, null) {
				public Object newInstance(Object constructorParameter) {
					return new Factory();
				}
			});
		}
	}
}
