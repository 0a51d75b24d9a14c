package com.adobe.versioncue.tomcat.ssl;

import com.adobe.versioncue.core.Core;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import sun.security.x509.CertAndKeyGen;
import sun.security.x509.X500Name;

/**
 * Utility class that manages the Version Cue key store. It is used to import a
 * new certificate, to load a keystore, to generate a version cue certificate
 * based on the hostname or to restore the default version cue certificate
 */
public class CertificateManager {

	public final static String ALIAS = "versioncue"; //$NON-NLS-1$
	public final static String RESTORE_ALIAS = "restore"; //$NON-NLS-1$
	public final static String KEYSTORE_NAME = "keystore"; //$NON-NLS-1$
	public final static String KEYSTORE_PASSWORD_KEY = "keystorePass";//$NON-NLS-1$
	public final static String KEYSTORE_TYPE = "JKS"; //$NON-NLS-1$

	// Certificate attributes
	private static final String CERTIFICATE_OU = "Version Cue Engineering"; //$NON-NLS-1$
	private static final String CERTIFICATE_O = "Example Software Inc."; //$NON-NLS-1$
	private static final String CERTIFICATE_L = "Exampleville"; //$NON-NLS-1$
	private static final String CERTIFICATE_ST = "Example State"; //$NON-NLS-1$
	private static final String CERTIFICATE_C = "US"; //$NON-NLS-1$
	private static final String CERTIFICATE_STANDARD = "X.509"; //$NON-NLS-1$
	protected static final String CERTIFICATE_ALGORITHM = "SunX509";
	private static final String KEY_ALGORITHM = "RSA"; //$NON-NLS-1$
	private static final String SIGNING_ALGORITHM = "SHA256WithRSA"; //$NON-NLS-1$

	// Password used for all keystores
	protected static final KeyStore.PasswordProtection PASSWORD = new KeyStore.PasswordProtection(
			"VersionCue".toCharArray()); //$NON-NLS-1$

	// Start of a PKCS#8 key info for an RSA key: version 0 and the
	// rsaEncryption algorithm identifier
	private static final byte[] RSA_KEY_INFO_START = { 2, 1, 0, 0x30, 13, 6,
			9, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 13, 1, 1, 1,
			5, 0 };

	private static final CertificateManager INSTANCE = new CertificateManager();

	private CertificateManager() {
	}

	/**
	 * Gets the single instance of the Manager
	 * 
	 * @return instance of the Manager
	 */
	public static CertificateManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Get logging service
	 * 
	 * @return log logging service
	 */
	protected Log getLog() {
		return LogFactory.getLog(CertificateManager.class);
	}

	/**
	 * Loads the Version Cue key store from the state location.
	 * 
	 * @return a Version Cue keystore
	 * @throws KeyStoreException
	 */
	public KeyStore loadVersionCueKeyStore() throws KeyStoreException {
		try {
			KeyStore keystore = KeyStore.getInstance(KEYSTORE_TYPE, "SUN"); //$NON-NLS-1$
			File keystoreFile = new File(Core.getInstance().getStateLocation(),
					KEYSTORE_NAME).getCanonicalFile();
			keystore.load(new FileInputStream(keystoreFile),
					"VersionCue".toCharArray()); //$NON-NLS-1$
			return keystore;
		} catch (Throwable t) {
			getLog().error(this, t);
			throw new KeyStoreException("error.loadKeystore", t);
		}
	}

	/**
	 * Loads certificate from File.
	 * 
	 * @param inStream
	 *            the input stream representing the certificate chain
	 *            certificate in PEM or DER format
	 * @return Certificates
	 * 
	 */
	public Certificate[] loadCertificateFromFile(InputStream inStream)
			throws CertificateException {
		CertificateFactory certFactory = CertificateFactory
				.getInstance(CERTIFICATE_STANDARD);
		List<Certificate> certificates = new ArrayList<Certificate>(certFactory
				.generateCertificates(inStream));
		if (certificates.isEmpty()) {
			throw new CertificateException("Could not load certificates"); //$NON-NLS-1$
		}

		return certificates.toArray(new Certificate[certificates.size()]);
	}

	/**
	 * Installs a default Version Cue certificate.
	 * 
	 * @param hostname
	 *            hostname of this machine
	 * @throws KeyStoreException
	 */
	public void installVersionCueCertificate(String hostname)
			throws KeyStoreException {
		try {
			CertAndKeyGen keypair = new CertAndKeyGen(KEY_ALGORITHM,
					SIGNING_ALGORITHM, KeyPairGenerator.getInstance(
							KEY_ALGORITHM).getProvider().getName());
			keypair.generate(2048);
			PrivateKey privateKey = keypair.getPrivateKey();
			X500Name x500Name = new X500Name(hostname, CERTIFICATE_OU,
					CERTIFICATE_O, CERTIFICATE_L, CERTIFICATE_ST,
					CERTIFICATE_C);
			X509Certificate x509certificate = keypair.getSelfCertificate(
					x500Name, (long) 60 * 60 * 24 * 365);
			KeyStore keystore = loadVersionCueKeyStore();
			keystore.deleteEntry(ALIAS);
			keystore.setKeyEntry(ALIAS, privateKey, PASSWORD.getPassword(),
					new Certificate[] { x509certificate });
			saveVersionCueKeyStore(keystore, KEYSTORE_NAME);
		} catch (Throwable t) {
			getLog().error(this, t);
			throw new KeyStoreException("error.loadDefaultCertificate", t);
		}
	}

	/**
	 * Installs a custom certificate. The current version cue entry is kept
	 * under the restore alias.
	 * 
	 * @param certificates
	 *            certificate chain of the custom certificate
	 * @param privateKey
	 *            stream with the matching private key
	 * 
	 */
	public void installCustomCertificate(Certificate[] certificates, InputStream privateKey)
			throws KeyStoreException, NoSuchAlgorithmException,
			UnrecoverableEntryException {
		PrivateKey pk;
		try {
			pk = loadPrivateKey(privateKey, null);	

		} catch (InvalidKeySpecException e) {
			throw new KeyStoreException("error.loadCustom", e); //$NON-NLS-1$
		}
		try {
			testCertificatePrivateKeyMatching(certificates[0], pk);
		} catch (Throwable ex) {
			throw new KeyStoreException("error.keysDontMatch", ex); 
		}
		KeyStore keyStore = loadVersionCueKeyStore();
		// save version cue key entry into restore alias
		KeyStore.PrivateKeyEntry keyEntry = (KeyStore.PrivateKeyEntry) keyStore
				.getEntry(ALIAS, PASSWORD);
		keyStore.setEntry(RESTORE_ALIAS, keyEntry, PASSWORD);
		// install new custom key
		keyStore.setKeyEntry(ALIAS, pk, PASSWORD.getPassword(), certificates);
		saveVersionCueKeyStore(keyStore, KEYSTORE_NAME);
	}

	/**
	 * Restores the default version cue certificate
	 * 
	 * @throws KeyStoreException
	 * @throws NoSuchAlgorithmException
	 * @throws UnrecoverableEntryException
	 */

	public void restoreDefaultCertificate() throws KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableEntryException {
		KeyStore keystore = loadVersionCueKeyStore();
		// read key entry from backup alias
		KeyStore.PrivateKeyEntry versionCueKey = (KeyStore.PrivateKeyEntry) keystore
				.getEntry(RESTORE_ALIAS, PASSWORD);
		keystore.setEntry(ALIAS, versionCueKey, PASSWORD);
		// delete entry
		keystore.deleteEntry(RESTORE_ALIAS);
		saveVersionCueKeyStore(keystore, KEYSTORE_NAME);
	}

	/**
	 * Writes the key store to the "keystore" file in the state location.
	 * 
	 * @param vckeyStore
	 *            key store to save
	 * @param keyStoreFilename
	 *            not used; the file name is always "keystore"
	 * @return true if the key store was saved
	 * @throws KeyStoreException
	 */
	private boolean saveVersionCueKeyStore(final KeyStore vckeyStore,
			String keyStoreFilename) throws KeyStoreException {
		boolean result = false;
		try {
			FileOutputStream fos = new FileOutputStream(new File(Core
					.getInstance().getStateLocation(), "keystore") //$NON-NLS-1$
					.getCanonicalFile());
			vckeyStore.store(fos, PASSWORD.getPassword());
			result = true;
		} catch (Throwable t) {
			getLog().error(this, t);
			throw new KeyStoreException("error.saveKeystore", t); 
		}
		return result;
	}

	/**
	 * Reads a private key from the stream, either as raw PKCS#8, as
	 * Base64/PEM encoded PKCS#8 or as a traditional RSA PEM key (PKCS#1).
	 * Without an algorithm, RSA and then DSA are tried.
	 * 
	 * @param stream
	 *            stream with the private key
	 * @param algo
	 *            key algorithm, may be null
	 * @return the private key
	 */
	
	private PrivateKey loadPrivateKey(InputStream stream, String algo) throws InvalidKeySpecException{
		PrivateKey pkey = null;
		try {
			DataInputStream dis = new DataInputStream(stream);
			byte[] keyBytes = new byte[dis.available()];
			dis.readFully(keyBytes);
			try {
				PKCS8EncodedKeySpec keysp = new PKCS8EncodedKeySpec(keyBytes);
				KeyFactory kf = null;
				if(algo!=null&&algo.length()!=0) {
					kf = KeyFactory.getInstance(algo);
					pkey = kf.generatePrivate(keysp);
				}
				else {
					try{
						kf = KeyFactory.getInstance("RSA");
						pkey = kf.generatePrivate(keysp);
					}catch(InvalidKeySpecException e) {
						kf = KeyFactory.getInstance("DSA");
						pkey = kf.generatePrivate(keysp);
					}
				}
				
			} catch (InvalidKeySpecException ex) {
				// It can be another format
				BufferedReader in = new BufferedReader(
						new StringReader(new String(keyBytes)));
				String line = null;
				StringBuffer buffer = new StringBuffer();
				boolean isPem = false;
				boolean isKeyMaterial = false;
				boolean isRsaKey = false;

				while ((line = in.readLine()) != null) {
					if (line.startsWith("-----BEGIN")) {
						isPem = true;
						isKeyMaterial = true;
						isRsaKey = line.startsWith("-----BEGIN RSA PRIVATE KEY");
						if(algo==null||algo.length()==0){
							String[] s = line.split(" ");
							if(!"PRIVATE".equals(s[1])) 
								algo = s[1];
						}
						continue;
					} else if (line.startsWith("-----END")) {
						isKeyMaterial = false;
						continue;
					} else if (isPem && isKeyMaterial) {

						buffer.append(line);
					}
				}
				if (!isPem && buffer.length() == 0) {
					in = new BufferedReader(new StringReader(new String(
							keyBytes)));
					while ((line = in.readLine()) != null) {
						buffer.append(line);
					}
				}
				byte[] encBytes = Base64.decodeBase64(buffer.toString().getBytes());
				if (isRsaKey) {
					// a PKCS#8 key info wraps the PKCS#1 key as an octet string
					ByteArrayOutputStream keyInfo = new ByteArrayOutputStream();
					keyInfo.write(RSA_KEY_INFO_START);
					keyInfo.write(derValue(4, encBytes));
					encBytes = derValue(0x30, keyInfo.toByteArray());
				}
				PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(encBytes);
				KeyFactory keyFactory = null;
				if (algo != null) {
					keyFactory = KeyFactory.getInstance(algo);
					pkey = keyFactory.generatePrivate(keySpec);
				} else {
					try{
						keyFactory = KeyFactory.getInstance("RSA");
						pkey = keyFactory.generatePrivate(keySpec);
					}catch(InvalidKeySpecException e) {
						keyFactory = KeyFactory.getInstance("DSA");
						pkey = keyFactory.generatePrivate(keySpec);
					}
				}
			}

		} catch (Throwable t) {
			getLog().error(this, t);
			throw new InvalidKeySpecException(t);
			
		}
		return pkey;

		
	}

	/**
	 * Encodes the content as a DER value with the given tag.
	 */
	private static byte[] derValue(int tag, byte[] content) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		int length = content.length;
		if (length < 0x80) {
			out.write(length);
		} else {
			int bytes = length > 0xffffff ? 4 : length > 0xffff ? 3
					: length > 0xff ? 2 : 1;
			out.write(0x80 | bytes);
			for (int i = bytes - 1; i >= 0; i--) {
				out.write(length >>> (i * 8));
			}
		}
		out.write(content, 0, length);
		return out.toByteArray();
	}

	private void testCertificatePrivateKeyMatching(Certificate certificate,
			PrivateKey key) throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, IllegalBlockSizeException,
			BadPaddingException {
		String algo = certificate.getPublicKey().getAlgorithm();
		Cipher c = Cipher.getInstance(algo);
		c.init(Cipher.ENCRYPT_MODE, certificate);
		byte[] test = algo.getBytes();
		byte[] encrypted = c.doFinal(test);
		c.init(Cipher.DECRYPT_MODE, key);
		byte[] decrypted = c.doFinal(encrypted);
		if (!new String(decrypted).equals(new String(test))) {
			throw new InvalidKeyException("The keys don't match");
		}
	}
}
