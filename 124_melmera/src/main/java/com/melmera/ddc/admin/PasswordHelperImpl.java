package com.melmera.ddc.admin;

import com.melmera.security.PasswordHelper;

import org.apache.commons.codec.binary.Base64;

/**
 * The password helper used when the configuration names none (ps.passwordHelper). A password
 * marked as encrypted in the configuration is stored in Base64 form, whatever object it
 * belongs to; a site that stores passwords otherwise names its own helper.
 */
public class PasswordHelperImpl implements PasswordHelper {

    /**
     * Returns the clear text of a password stored in Base64 form.
     *
     * @param password The stored password.
     * @param encriptableObjectType The kind of object the password belongs to (see PasswordHelper).
     * @return the clear text password, read as UTF-8.
     * @throws Exception if the stored password is not valid Base64.
     */
    public String decryptPassword(String password, int encriptableObjectType) throws Exception {
        byte[] encoded = password.trim().getBytes("US-ASCII");
        if (!Base64.isArrayByteBase64(encoded)) {
            throw new IllegalArgumentException("Encrypted password is not in Base64 form");
        }
        return new String(Base64.decodeBase64(encoded), "UTF-8");
    }
}
