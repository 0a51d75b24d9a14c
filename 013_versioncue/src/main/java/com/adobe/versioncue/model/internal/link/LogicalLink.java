/*
 * Logical link whose data string is kept in the BHLink's uri-in-file field and capped at
 * MAX_LINK_SIZE characters on write. Reads and writes map PDOException through handleException.
 */
package com.adobe.versioncue.model.internal.link;

import com.adobe.versioncue.edgextend.BHLink;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.model.link.ILogicalLink;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

/**
 * Implementation of an @link ILogicalLink instance for an EdgeXtend asset model.
 */
public class LogicalLink extends Link implements ILogicalLink
{
    static private final int MAX_LINK_SIZE = 1024;

  public LogicalLink(PDO pdo)
  {
    super(pdo);
  }
  
  /**
   * @see ILogicalLink.getData()
   */
    public String getData() throws ModelException
    {
        try
        {
            return _getLink().getUriInFile();
        }
        catch (PDOException e) { throw handleException(e);}
    }

    /**
     * @see ILogicalLink.setData(String)
     */
    public void setData(String theData) throws ModelException
    {
        assertWriteInvariant();

        // The null check runs only with assertions enabled; without them, a null fails at
        // theData.length() with a NullPointerException.
        assert theData != null : "theData != null";

        try
        {
            // The limit is inclusive: 1024 characters are stored and 1025 throw
            // ValidationException. That exception passes through unchanged because only
            // PDOException is caught.
            if (theData.length() > MAX_LINK_SIZE)
                throw new ValidationException(0, "theData.length > " + MAX_LINK_SIZE);
            _getLink().setUriInFile(theData);
        }
        catch (PDOException e) {throw handleException(e);}
    }

    private BHLink _getLink() {return (BHLink) _getPDO();}
}
