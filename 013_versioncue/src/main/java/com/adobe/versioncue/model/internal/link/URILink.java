/*
 * URI link backed by a BHLink PDO, carrying link text, a length-checked uri-in-file string, a byte
 * form of the current uri stored as a string, a dirty flag and an adopted flag. Persistent values
 * go through _getLink, with PDOException mapped by handleException, and every setter first calls
 * assertWriteInvariant. The adopted flag lives only in this object.
 */
package com.adobe.versioncue.model.internal.link;

import com.adobe.versioncue.edgextend.BHLink;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.link.IURILink;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

/**
 * Implementation of an @link IURILink instance for an EdgeExt asset model.
 */
public class URILink extends Link implements IURILink
{
    static public final int TYPE = 1;
    /**
     * This is the character cap for setUriInFile. MAX_LINK_SIZE_BYTES is a separate cap on the
     * byte array given to setRealUriInFile, which becomes a string of the same length.
     */
    static private final int MAX_LINK_SIZE = 1024;
    static private final int MAX_LINK_SIZE_BYTES = 4096;

    /**
     * Held only in memory and never written to the PDO, and skipped by Java serialization because
     * it is transient; a new URILink over the same PDO starts as false.
     */
    private transient boolean isAdopted;
    
    public URILink(PDO pdo)
    {
        super(pdo);
    }

  /**
   * @see com.adobe.versioncue.model.link.IURILink.getLinkText()
   */
  public String getLinkText() throws ModelException
  {
    try {return _getLink().getLinkText();}
    catch (PDOException e) {throw handleException(e);}
  }

  /**
   * @see com.adobe.versioncue.model.link.IURILink.setLinkText(String)
   */
  public void setLinkText(String theLinkText) throws ModelException
  {
    assertWriteInvariant();
    // Only null is checked, and only with assertions on; unlike the uri setters, there is no
    // length cap.
    assert theLinkText != null : "theLinkText != null";

    try {_getLink().setLinkText(theLinkText);}
    catch (PDOException e) {throw handleException(e);}
  }

    /**
     * @see com.adobe.versioncue.model.link.IURILink.getUriInFile()
     */
    public String getUriInFile() throws ModelException
    {
        try
        {
            return _getLink().getUriInFile();
        }
        catch (PDOException e) { throw handleException(e);}
    }

    /**
     * @see com.adobe.versioncue.model.link.IURILink.setUriInFile(String)
     */
    public void setUriInFile(String newUriInFile) throws ModelException
    {
        assertWriteInvariant();

        assert newUriInFile != null : "newUriInFile != null";

        try {
            if (newUriInFile.length() > MAX_LINK_SIZE) {
                String message = "uriInFile.length > " + MAX_LINK_SIZE;
                throw new ValidationException(0, message);
            }
            _getLink().setUriInFile(newUriInFile);
        }
        catch (PDOException e) {throw handleException(e);}
    }

    /**
     * @see com.adobe.versioncue.model.link.IURILink.getRealUriInFile()
     */
    public byte[] getRealUriInFile() throws ModelException
    {
        try {
            // Each char becomes one byte holding its low 8 bits, so the result has as many bytes
            // as the string has chars.
            char[] tempResult = _getLink().getCurrentUriInFile().toCharArray();
            byte[] result = new byte[tempResult.length];
            for (int i = 0; i < tempResult.length; i++) result[i] = (byte)tempResult[i];
            return result;
        }
        catch (PDOException e) {throw handleException(e);}
    }

    /**
     * @see com.adobe.versioncue.model.link.IURILink.setRealUriInFile(byte[])
     */
    public void setRealUriInFile(byte[] newUriInFile) throws ModelException
    {
        assertWriteInvariant();

        assert newUriInFile != null : "newUriInFile != null";

        try {
            // The limit is inclusive: 4096 bytes are accepted and 4097 raise ValidationException.
            if (newUriInFile.length > MAX_LINK_SIZE_BYTES) {
                String message = "uriInFile.length > " + MAX_LINK_SIZE_BYTES;
                throw new ValidationException(0, message);
            }
            char[] uriInFile = new char[newUriInFile.length];
            // Each byte is sign-extended to a char, so (byte)-1 becomes char 0xFFFF and 65 becomes
            // 'A'. getRealUriInFile keeps the low 8 bits, so it returns exactly the bytes that
            // were set.
            for (int i = 0; i < newUriInFile.length; i++) uriInFile[i] = (char)newUriInFile[i];
            _getLink().setCurrentUriInFile(new String(uriInFile));
        }
        catch (PDOException e) {throw handleException(e);}
    }

    /**
     * @see com.adobe.versioncue.model.link.IURILink.isDirty()
     */
    public boolean isDirty() throws ModelException
    {
      try {
          // Stored as a short like the relative flag and mapped to a boolean by ConversionManager.
          short shortValue = _getLink().getIsDirty();
          return ConversionManager.getInstance().shortValueToBooleanValue(shortValue);
      }
       catch (PDOException e) { throw handleException(e);}
  }

    /**
     * @see com.adobe.versioncue.model.link.IURILink.setDirty(boolean)
     */
    public void setDirty(boolean isDirty) throws ModelException
    {
        assertWriteInvariant();
        try {
            short shortValue = ConversionManager.getInstance().booleanValueToShortValue(isDirty);
            _getLink().setIsDirty(shortValue);
        }
        catch (PDOException e) {throw handleException(e);}
    }

    /**
     * @see com.adobe.versioncue.model.link.IURILink.isAdopted()
     */
    public boolean isAdopted() throws ModelException
    {
      return isAdopted;
    }

    /**
     * @see com.adobe.versioncue.model.link.IURILink.setAdopted(boolean)
     */
    public void setAdopted(boolean newIsAdopted) throws ModelException
    {
        // The write check applies even though only the in-memory field changes.
        assertWriteInvariant();

        isAdopted = newIsAdopted;
    }

  private BHLink _getLink() {return (BHLink) _getPDO();}
}
