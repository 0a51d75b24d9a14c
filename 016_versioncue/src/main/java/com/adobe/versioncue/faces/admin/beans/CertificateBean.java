/*
 * Turns an X.509 certificate into display strings. The constructor reads every value once:
 * subject, issuer, serial number and validity dates through toString, MD5 and SHA1 fingerprints
 * over the encoded certificate, and for RSA keys the exponent and modulus. Byte values go through
 * toHexString to become colon-separated hex. The long modulus and signature then go through
 * toBlockString to become fixed-width lines. The setters only replace these strings and never
 * touch the certificate.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.beans.BaseBean;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

public class CertificateBean extends BaseBean
{
    public static final String BEAN_NAME = "certificateBean";

	private String type;
	
	private String version;

	private String serialNumber;

	private String owner;
	
	private String issuer;

    private String validFrom;
	
	private String validUntil;

	private String md5Fingerprint;

	private String sha1Fingerprint;
	
	private String publicKeyAlgorithm;
	
	private String publicKeyExponent;
	
	private String publicKeyModulus;

	private String signature;

	private String signatureAlgorithm;
	
	/**
	 * The argument must be an X509Certificate, or the cast throws ClassCastException.
	 */
	public CertificateBean(final Certificate certificate)
	{
        super();

		final X509Certificate x509 = (X509Certificate) certificate;
		type = x509.getType();
		version = new Integer(x509.getVersion()).toString();
		owner = x509.getSubjectX500Principal().toString();
		issuer = x509.getIssuerX500Principal().toString();
		serialNumber = x509.getSerialNumber().toString();
		validFrom = x509.getNotBefore().toString();
		validUntil = x509.getNotAfter().toString();
		md5Fingerprint = getCertificateFingerPrint("MD5", x509);
		sha1Fingerprint = getCertificateFingerPrint("SHA1", x509);
		
		publicKeyAlgorithm = x509.getPublicKey().getAlgorithm();
		// For keys other than RSA, exponent and modulus stay null.
		if (x509.getPublicKey() instanceof RSAPublicKey)
		{
			final RSAPublicKey rsaKey = (RSAPublicKey) x509.getPublicKey();
			publicKeyExponent = rsaKey.getPublicExponent().toString();
			// BigInteger.toByteArray adds a leading zero byte when the top bit is set, so the
			// modulus text can begin with 00:.
			publicKeyModulus = toBlockString(toHexString(rsaKey.getModulus().toByteArray()));
		}
		
		signatureAlgorithm = x509.getSigAlgName();
		signature = toBlockString(toHexString(x509.getSignature()));
	}

	/**
	 * Digests the certificate's encoded form with the named algorithm; returns null if encoding
	 * fails or the platform lacks the algorithm.
	 */
	private String getCertificateFingerPrint(final String algorithm, final Certificate certificate)
	{
		byte[] encodedBytes;
		MessageDigest messagedigest = null;
		byte[] digestedBytes = null;
		try
		{
			encodedBytes = certificate.getEncoded();
		} catch (final CertificateEncodingException e)
		{
			return null;
		}
		
		try
		{
			messagedigest = MessageDigest.getInstance(algorithm);
		} catch (final NoSuchAlgorithmException e)
		{
			return null;
		}
		
		digestedBytes = messagedigest.digest(encodedBytes);

		return toHexString(digestedBytes);
	}
	
	/**
	 * Writes two uppercase hex digits per byte with colons between them, so bytes 0x0A and 0xFF
	 * give 0A:FF; an empty array gives an empty string.
	 */
	private String toHexString(final byte[] byteArray)
	{
		final char[] hexChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		final StringBuffer buffer = new StringBuffer();
		for (int j = 0, i = byteArray.length; j < i; j++)
		{
			// Masking with 0xf0 before the shift keeps the index in 0 to 15 even for negative
			// bytes.
			buffer.append(hexChar[(byteArray[j] & 0xf0) >> 4]);
			buffer.append(hexChar[byteArray[j] & 0xf]);
			if (j < i - 1)
			{
				buffer.append(':');
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Splits text into lines of 66 characters, each ending in a newline; that is 22 hex bytes with
	 * their colons. Empty input gives an empty string.
	 */
	private String toBlockString(final String input)
	{
		final StringBuffer buf = new StringBuffer();
		int j = 66;
		for (int i = 0; i < input.length(); i += j)
		{
			if (i + j > input.length())
			{
				// Shortens the final chunk so getChars stays inside the string; 70 characters give
				// lines of 66 and 4.
				j = input.length() - i;
			}
			final char[] part = new char[j];
			input.getChars(i, i + j, part, 0);
			buf.append(part).append("\n");
		}
		return buf.toString();
	}
	
	public String getPublicKeyAlgorithm()
	{
		return publicKeyAlgorithm;
	}

	public void setPublicKeyAlgorithm(final String algrrithm)
	{
		this.publicKeyAlgorithm = algrrithm;
	}

	public String getPublicKeyExponent()
	{
		return publicKeyExponent;
	}

	public void setPublicKeyExponent(final String exponent)
	{
		this.publicKeyExponent = exponent;
	}

	public String getIssuer()
	{
		return issuer;
	}

	public void setIssuer(final String issuer)
	{
		this.issuer = issuer;
	}

	public String getPublicKeyModulus()
	{
		return publicKeyModulus;
	}

	public void setPublicKeyModulus(final String modulus)
	{
		this.publicKeyModulus = modulus;
	}

	public String getOwner()
	{
		return owner;
	}

	public void setOwner(final String owner)
	{
		this.owner = owner;
	}

	public String getSerialNumber()
	{
		return serialNumber;
	}
	
	public void setSerialNumber(final String serialNumber)
	{
		this.serialNumber = serialNumber;
	}
	
	public String getSignature()
	{
		return signature;
	}
	
	public void setSignature(final String signature)
	{
		this.signature = signature;
	}
	
	public String getSignatureAlgorithm()
	{
		return signatureAlgorithm;
	}
	
	public void setSignatureAlgorithm(final String signatureAlgorithm)
	{
		this.signatureAlgorithm = signatureAlgorithm;
	}
	
	/**
	 * @return Returns the type.
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * @param type
	 *            The type to set.
	 */
	public void setType(final String type)
	{
		this.type = type;
	}

	/**
	 * @return Returns the validFrom.
	 */
	public String getValidFrom()
	{
		return validFrom;
	}

	/**
	 * @param validFrom
	 *            The validFrom to set.
	 */
	public void setValidFrom(final String validFrom)
	{
		this.validFrom = validFrom;
	}

	/**
	 * @return Returns the validUntil.
	 */
	public String getValidUntil()
	{
		return validUntil;
	}

	/**
	 * @param validTo
	 *            The validUntil to set.
	 */
	public void setValidUntil(final String validTo)
	{
		this.validUntil = validTo;
	}


	/**
	 * @return Returns the version.
	 */
	public String getVersion()
	{
		return version;
	}

	/**
	 * @param version
	 *            The version to set.
	 */
	public void setVersion(final String version)
	{
		this.version = version;
	}

    public String getBeanName()
    {
        return BEAN_NAME;
    }

	public String getMd5Fingerprint()
	{
		return md5Fingerprint;
	}

	public void setMd5Fingerprint(final String md5Fingerprint)
	{
		this.md5Fingerprint = md5Fingerprint;
	}

	public String getSha1Fingerprint()
	{
		return sha1Fingerprint;
	}

	public void setSha1Fingerprint(final String sha1fingerprint)
	{
		this.sha1Fingerprint = sha1fingerprint;
	}

}
