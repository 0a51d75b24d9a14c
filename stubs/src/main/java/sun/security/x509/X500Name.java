/*
 * Stand-in for the JDK-internal sun.security.x509.X500Name, which javac --release 8 does not
 * offer. Only the member that the certificate code calls: a distinguished name from its six
 * attributes, held as a public javax.security.auth.x500.X500Principal.
 */
package sun.security.x509;

import javax.security.auth.x500.X500Principal;

public class X500Name {

	private final X500Principal principal;

	/**
	 * Name CN=commonName, OU=organizationUnit, O=organizationName, L=localityName, ST=stateName,
	 * C=country.
	 */
	public X500Name(String commonName, String organizationUnit, String organizationName,
			String localityName, String stateName, String country) {
		StringBuffer name = new StringBuffer();
		name.append("CN=").append(escape(commonName));
		name.append(",OU=").append(escape(organizationUnit));
		name.append(",O=").append(escape(organizationName));
		name.append(",L=").append(escape(localityName));
		name.append(",ST=").append(escape(stateName));
		name.append(",C=").append(escape(country));
		this.principal = new X500Principal(name.toString());
	}

	/** DER encoding of the name, as it stands in a certificate */
	byte[] getEncoded() {
		return this.principal.getEncoded();
	}

	public String toString() {
		return this.principal.getName();
	}

	/** Escapes an attribute value for an RFC 2253 name string. */
	private static String escape(String value) {
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			boolean edgeSpace = c == ' ' && (i == 0 || i == value.length() - 1);
			if (",+\"\\<>;".indexOf(c) >= 0 || edgeSpace || (c == '#' && i == 0)) {
				escaped.append('\\');
			}
			escaped.append(c);
		}
		return escaped.toString();
	}
}
