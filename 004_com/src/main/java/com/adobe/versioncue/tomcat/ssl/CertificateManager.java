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
import java.security.Signature;
import java.security.SignatureException;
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
 * This class handles the certificate conversion, installation and loading for usage with Tomcat. It uses a
 * keystore, called keystore with password VersionCue, in the state location.
 */
public class CertificateManager
{
    // Aliases to use when storing certificate. TO leave only single file and save an old one to be able to load it
    // while keystore certificate is not definitely set
    public static final String ALIAS = "versioncue";
    public static final String RESTORE_ALIAS = "restore";
    public static final String MOVED_ALIAS = "moved";
    public static final String KEYSTORE_NAME = "keystore";
    public static final String KEYSTORE_PASSWORD_KEY = "keystorePass";
    public static final String KEYSTORE_TYPE = "JKS";
    
    private static final String CERTIFICATE_OU = "Version Cue Engineering";
    private static final String CERTIFICATE_O = "Example Corp.";
    private static final String CERTIFICATE_L = "Sampletown";
    private static final String CERTIFICATE_ST = "Example State";
    private static final String CERTIFICATE_C = "US";
    private static final String CERTIFICATE_STANDARD = "X.509";
    protected static final String CERTIFICATE_ALGORITHM = "SunX509";
    private static final long CERTIFICATE_VALIDITY = (long) 60 * 60 * 24 * 365;
    private static final String KEY_ALGORITHM = "RSA";
    private static final String SIGNING_ALGORITHM = "SHA256WithRSA";
    protected static final KeyStore.PasswordProtection PASSWORD = new KeyStore.PasswordProtection("VersionCue".toCharArray());
    // Start of a PKCS8 key info for an RSA key: version 0 and the rsaEncryption algorithm identifier
    private static final byte[] RSA_KEY_INFO_START =
        {2, 1, 0, 0x30, 13, 6, 9, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 13, 1, 1, 1, 5, 0};

    private static final CertificateManager INSTANCE = new CertificateManager();

    
    private CertificateManager()
    {
        super();
    }

    public static CertificateManager getInstance()
    {
        return INSTANCE;
    }
    
    protected Log getLog(){
        return LogFactory.getLog(CertificateManager.class);
    }

    /**
     * Loads keystore where Version Cue certificate and private key are stored.
     * @return KeyStore - Version Cue certificate keystore
     * @throws KeyStoreException - thrown on key store loading errors
     */
    public KeyStore loadVersionCueKeyStore() throws KeyStoreException
    {
        try {
            KeyStore keyStore = KeyStore.getInstance("JKS", "SUN");

            File keystoreFile = new File(Core.getInstance().getStateLocation(), KEYSTORE_NAME).getCanonicalFile();
            FileInputStream fis = new FileInputStream(keystoreFile);
            try {
                keyStore.load(fis, PASSWORD.getPassword());
            } finally {
                fis.close();
            }
            return keyStore;
            
        } catch (Throwable t) {
            getLog().error(this, t);
            throw new KeyStoreException("error.loadKeystore", t);
        }
    }

    /**
     * Creates list of certificates by provided X.509 certificate file input stream
     * @param inputStream - the input stream of certificate file.
     * @return Certificate[] - array of certificates extracted from file
     * @throws CertificateException - if the certificate file is not valid.
     */
    public Certificate[] loadCertificateFromFile(InputStream inputStream) throws CertificateException
    {
        CertificateFactory certificateFactory = CertificateFactory.getInstance(CERTIFICATE_STANDARD);        
        List<Certificate> certList = new ArrayList<Certificate>(certificateFactory.generateCertificates(inputStream));
        if (certList.isEmpty()) {
            throw new java.security.cert.CertificateException("Could not load certificates");
        }
        return  certList.toArray(new Certificate[certList.size()]);
    }
    
    /**
     * generates a new private key and self sign the certificate. Then it stored the certificate to Tomcat's keystore. 
     * @param hostName - the current host name where Version Cue server is running.
     * @throws KeyStoreException - occurs if the certification could not generate or store
     */
    public void installVersionCueCertificate(String hostName) throws KeyStoreException
    {
        try{
            // Use the provider of the default RSA key pair generator
            String defaultProvider = KeyPairGenerator.getInstance(KEY_ALGORITHM).getProvider().getName();
            CertAndKeyGen keyGen = new CertAndKeyGen(KEY_ALGORITHM, SIGNING_ALGORITHM, defaultProvider);
            
            keyGen.generate(2048);
            PrivateKey privateKey = keyGen.getPrivateKey();

            long validity = calculateCertificateValidity();

            X500Name subjectName =
                new X500Name(hostName, CERTIFICATE_OU, CERTIFICATE_O, CERTIFICATE_L, CERTIFICATE_ST, CERTIFICATE_C);
            X509Certificate certificate = keyGen.getSelfCertificate(subjectName, validity);            

            KeyStore keyStore = loadVersionCueKeyStore();
            keyStore.deleteEntry(ALIAS);
            keyStore.setKeyEntry(ALIAS, privateKey, PASSWORD.getPassword(), new Certificate[]{certificate});
            saveVersionCueKeyStore(keyStore, KEYSTORE_NAME);

        } catch (Throwable t) {
            getLog().error(this, t);
            throw new KeyStoreException("error.loadDefaultCertificate", t);
        }
    }

    /**
     * Installs the provided certificate chain and private key under Version Cue alias and stores the old certificate
     * under the restore and moved aliases to be able to restore it.
     * @param certificateChain - the array of certificates which shall be used for Tomcat
     * @param inputStream - stream of private key file
     * @throws KeyStoreException - occurs if the key can't be loaded, doesn't match the certificate, or on keystore
     * load and save
     * @throws NoSuchAlgorithmException - occurs on restoring the entry from Tomcat's keystore
     * @throws UnrecoverableEntryException - occurs on restoring the entry from Tomcat's keystore
     */
    public void installCustomCertificate(Certificate[] certificateChain, InputStream inputStream)
        throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException
    {
        PrivateKey privateKey;

        try {
            privateKey = loadPrivateKey(inputStream, null);
        } catch (InvalidKeySpecException e) {
            throw new KeyStoreException("error.loadCustom", e);
        }
        
        try {
            testCertificatePrivateKeyMatching(certificateChain[0], privateKey);
        } catch (Throwable e) {
            throw new KeyStoreException("error.keysDontMatch", e);
        }

        KeyStore keyStore = loadVersionCueKeyStore();

        KeyStore.PrivateKeyEntry versionCueEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(ALIAS, PASSWORD);
        keyStore.setEntry(RESTORE_ALIAS, versionCueEntry, PASSWORD);
        keyStore.setEntry(MOVED_ALIAS, versionCueEntry, PASSWORD);        

        keyStore.setKeyEntry(ALIAS, privateKey, PASSWORD.getPassword(), certificateChain);
        saveVersionCueKeyStore(keyStore, KEYSTORE_NAME);
    }

    /**
     * Restores Version Cue certificate from given keystore
     * @throws KeyStoreException - occurs on restore process
     * @throws NoSuchAlgorithmException - occurs on restore process
     * @throws UnrecoverableEntryException - occurs on restore process
     */
    public void restoreDefaultCertificate()
        throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException
    {
        KeyStore keyStore = loadVersionCueKeyStore();

        KeyStore.PrivateKeyEntry customEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(ALIAS, PASSWORD);
        keyStore.setEntry(MOVED_ALIAS, customEntry, PASSWORD);

        KeyStore.PrivateKeyEntry versionCueKey = (KeyStore.PrivateKeyEntry) keyStore.getEntry(RESTORE_ALIAS, PASSWORD);
        keyStore.setEntry(ALIAS, versionCueKey, PASSWORD);
        keyStore.deleteEntry(RESTORE_ALIAS);
            
        saveVersionCueKeyStore(keyStore, KEYSTORE_NAME);
    }

    /**
     * Finished certificate installation by deleting modified entry from Tomcat keystore.
     * @throws KeyStoreException - occurs on load and save keystore while cleaning up moved alias
     * @throws NoSuchAlgorithmException - occurs on restore process
     * @throws UnrecoverableEntryException - occurs on restore process
     */
    public void confirmKeystoreModification()
        throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException
    {
        KeyStore keyStore = loadVersionCueKeyStore();

        if (keyStore.containsAlias(MOVED_ALIAS)) {
            keyStore.deleteEntry(MOVED_ALIAS);
            saveVersionCueKeyStore(keyStore, KEYSTORE_NAME);
        }
    }

    /**
     * Rollback changes in Tomcat keystore by restoring in to its state before keystore modification
     * @throws KeyStoreException - occurs on load and save keystore while cleaning up moved alias
     * @throws NoSuchAlgorithmException - occurs on restore process
     * @throws UnrecoverableEntryException - occurs on restore process
     */
    public void rollbackKeystoreModification()
        throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException
    {
        KeyStore keyStore = loadVersionCueKeyStore();
        KeyStore.PrivateKeyEntry movedEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(MOVED_ALIAS, PASSWORD);
        if (movedEntry != null) {
            if (keyStore.containsAlias(RESTORE_ALIAS)) {
                keyStore.setEntry(ALIAS, movedEntry, PASSWORD);
                keyStore.deleteEntry(RESTORE_ALIAS);
            } else {
                KeyStore.PrivateKeyEntry currentEntry =
                    (KeyStore.PrivateKeyEntry) keyStore.getEntry(ALIAS, PASSWORD);
                keyStore.setEntry(RESTORE_ALIAS, currentEntry, PASSWORD);
                keyStore.setEntry(ALIAS, movedEntry, PASSWORD);
            }
            keyStore.deleteEntry(MOVED_ALIAS);
            saveVersionCueKeyStore(keyStore, KEYSTORE_NAME);
        }
    }
    
    // private methods
    private boolean saveVersionCueKeyStore(KeyStore versionCueKeyStore, String storeName) throws KeyStoreException
    {
        boolean result = false;
        try {
            FileOutputStream fos = new FileOutputStream(new File(Core.getInstance().getStateLocation(),
                KEYSTORE_NAME).getCanonicalFile());
            try {
                versionCueKeyStore.store(fos, PASSWORD.getPassword());
            } finally {
                fos.close();
            }
            result = true;
            
        } catch (Throwable t) {
            getLog().error(this, t);
            throw new KeyStoreException("error.saveKeystore", t);
        }
        return result;
    }

    /**
     * Decodes a private key from PKCS8 binary or PEM/Base64 content, or from a traditional RSA PEM key (PKCS1). If no
     * algorithm has been provided, it is taken from the PEM header, otherwise RSA and then DSA are tried.
     */
    private PrivateKey loadPrivateKey(InputStream inputStream, String algorithm)
        throws InvalidKeySpecException
    {
        PrivateKey privateKey = null;
        try {
        	//Extract binary content of the input stream and decode it as PKCS8 key
            DataInputStream dis = new DataInputStream(inputStream);
            byte []keyBytes = new byte[dis.available()];
            dis.readFully(keyBytes);

            try {
                PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
                //If algorithm has not been provided
                if (algorithm == null || algorithm.length() == 0) {
                	//Try decode as RSA
                    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                    try {
                        privateKey = keyFactory.generatePrivate(keySpec);
                    } catch (InvalidKeySpecException e1) {
                        //If it fails, try decode as DSA
                        keyFactory = KeyFactory.getInstance("DSA");
                        privateKey = keyFactory.generatePrivate(keySpec);
                    }
                } else {
                    //Get key factory with provided algorithm
                    KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
                    privateKey = keyFactory.generatePrivate(keySpec);
                }
            } catch (InvalidKeySpecException ex) {
            	//If it fails, try decode as PEM key
                BufferedReader reader = new BufferedReader(new StringReader(new String(keyBytes)));
                String line;
                boolean isPem = false;
                boolean isKeyMaterial = false;
                boolean isRsaKey = false;
                StringBuffer buffer = new StringBuffer();
                while ((line = reader.readLine()) != null) {
                	//Parse the content of the input stream, extracting only key material and add it into the buffer
                    if (line.startsWith("-----BEGIN")) {
                        isPem = true;
                        isKeyMaterial = true;
                        isRsaKey = line.startsWith("-----BEGIN RSA PRIVATE KEY");
                        //If algorithm has not been provided, use the one named in the BEGIN line
                        if (algorithm == null || algorithm.length() == 0) {
                        	String[] words = line.split(" ");
                            if (!("PRIVATE".equals(words[1]))) {
                            	algorithm = words[1];
                            }
                        }
                        
                    } else if (line.startsWith("-----END")) {
                        isKeyMaterial = false;
                    } else if (isPem && isKeyMaterial) {
                        buffer.append(line);
                    }
                }
                if (!isPem && buffer.length() == 0) {
                    reader = new BufferedReader(new StringReader(new String(keyBytes)));
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                }
                //Decode buffer content as Base64 and build pkcs8 key spec
                byte []encBytes = Base64.decodeBase64(buffer.toString().getBytes());
                if (isRsaKey) {
                    //A traditional RSA key holds the PKCS1 key, which a PKCS8 key info wraps as an octet string
                    ByteArrayOutputStream keyInfo = new ByteArrayOutputStream();
                    keyInfo.write(RSA_KEY_INFO_START);
                    keyInfo.write(derValue(4, encBytes));
                    encBytes = derValue(0x30, keyInfo.toByteArray());
                }
                PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(encBytes);
                if (algorithm == null) {
                	//Try decode as RSA
                    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                    try {
                        privateKey = keyFactory.generatePrivate(keySpec);
                    } catch (InvalidKeySpecException e) {
                        //If it fails, try decode as DSA
                        keyFactory = KeyFactory.getInstance("DSA");
                        privateKey = keyFactory.generatePrivate(keySpec);
                    }
                } else {
                    KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
                    privateKey = keyFactory.generatePrivate(keySpec);
                }
            }
        } catch (Throwable t) {
            getLog().error(this, t);
            throw new InvalidKeySpecException(t);
        }
        return privateKey;
    }

    /**
     * Encodes the content as a DER value with the given tag
     */
    private static byte[] derValue(int tag, byte[] content)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = content.length;
        if (length < 0x80) {
            out.write(length);
        } else {
            int bytes = length > 0xffffff ? 4 : length > 0xffff ? 3 : length > 0xff ? 2 : 1;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) {
                out.write(length >>> (i * 8));
            }
        }
        out.write(content, 0, length);
        return out.toByteArray();
    }

    /**
     * To test whether certificate and key match each other correct will be check whether a message encrypted with
     * the certificate could be decrypted by this key
     */
    private void testCertificatePrivateKeyMatching(Certificate certificate, PrivateKey privateKey)
        throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException,
            BadPaddingException
    {
        String algorithm = certificate.getPublicKey().getAlgorithm();
        if ("DSA".equals(algorithm)) {
            try {
                Signature signature = Signature.getInstance("SHA256withDSA");
                signature.initSign(privateKey);
                signature.update(algorithm.getBytes());
                byte [] signed = signature.sign();
                signature.initVerify(certificate);
                signature.update(algorithm.getBytes());
                if (!signature.verify(signed)) {
                    throw new InvalidKeyException("The keys don't match");
                }
            } catch (SignatureException e) {
                throw new InvalidKeyException(e);
            }
            return;
        }
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, certificate);
        byte [] test = algorithm.getBytes();
        byte [] encrypted = cipher.doFinal(test);

        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte [] decrypted = cipher.doFinal(encrypted);

        if (!new String(decrypted).equals(new String(test))) {
            throw new InvalidKeyException("The keys don't match");
        }
    }

    /**
     * Certificate validity is given in seconds, counted from now: CERTIFICATE_VALIDITY, one year
     */
    private long calculateCertificateValidity()
    {
        return CERTIFICATE_VALIDITY;
    }
}
