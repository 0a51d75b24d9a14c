package com.adobe.versioncue.tomcat.ssl;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;

import org.junit.Test;

public class CertificateManagerTest {

	/** A DSA key pair, as the key file loader accepts it, matches its own certificate. */
	@Test
	public void aDsaKeyMatchesTheCertificateOfItsPair() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
		generator.initialize(2048);
		final KeyPair pair = generator.generateKeyPair();
		Certificate certificate = new Certificate("X.509") {
			public PublicKey getPublicKey() {
				return pair.getPublic();
			}

			public byte[] getEncoded() {
				throw new UnsupportedOperationException();
			}

			public void verify(PublicKey key) {
				throw new UnsupportedOperationException();
			}

			public void verify(PublicKey key, String sigProvider) {
				throw new UnsupportedOperationException();
			}

			public String toString() {
				return "DSA certificate";
			}
		};
		Method test = CertificateManager.class.getDeclaredMethod("testCertificatePrivateKeyMatching", Certificate.class,
				PrivateKey.class);
		test.setAccessible(true);
		test.invoke(CertificateManager.getInstance(), certificate, pair.getPrivate());
	}

	/** The default certificate made today is valid for a time from now on, not already expired. */
	@Test
	public void theDefaultCertificateIsValidFromNowOn() throws Exception {
		Method validity = CertificateManager.class.getDeclaredMethod("calculateCertificateValidity");
		validity.setAccessible(true);
		long seconds = ((Long) validity.invoke(CertificateManager.getInstance())).longValue();
		assertTrue("validity in seconds: " + seconds, seconds > 0);
	}
}
