/*
 * Base for links stored as a BHLink PDO, exposing source, destination, type, subtype, modification
 * date and relative flag. Each accessor casts the PDO through _getLink, calls it, and turns any
 * PDOException into a ModelException through handleException. Asset values are wrapped and
 * unwrapped through WrapManager, and setters call assertWriteInvariant before touching the PDO.
 * isBroken and toString are built only from the other getters.
 */
package com.adobe.versioncue.model.internal.link;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHLink;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.Helper;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.link.ILink;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * Base implementation of a @link ILink instance for an EdgeExt asset model.
 */
public abstract class Link extends ModelObject implements ILink
{
  
  public Link(PDO pdo)
  {
    super(pdo);
  }
  
  /**
   * @see ILink
   */
  public IAsset getSource()
    throws ModelException
  {
    try
    {
      // WrapManager turns the raw BHAsset into its model IAsset, so the caller gets a model object
      // rather than the PDO.
      BHAsset pdo = _getLink().getSourceAsset();
      return (IAsset) WrapManager.getInstance().wrapObject(pdo);
    }
    catch (PDOException e) {throw handleException(e);}
  }

  /**
   * @see ILink
   */
  public Integer getSourceId() throws ModelException
  {
    try {return new Integer(_getLink().getSourceId());}
    catch (PDOException e) {throw handleException(e);}
  }
  
  /**
   * @see ILink.getDestination()
   */
  public IAsset getDestination() throws ModelException
  {
    try
    {
      BHAsset pdo = _getLink().getDestinationAsset();
      return (IAsset) WrapManager.getInstance().wrapObject(pdo);
    }
    catch (PDOException e) {throw handleException(e);}
  }

  /**
   * @see ILink
   */
  public Integer getDestinationId() throws ModelException
  {
    try
    {
      return _getLink().getDestinationId();
    }
    catch (PDOException e) {throw handleException(e);}
  }

  /**
   * @see ILink
   */
  public final void setDestination(IAsset newDestination) throws ModelException
  {
    assertWriteInvariant();
    try
    {
      // The cast expects the unwrapped object to be a BHAsset; a ClassCastException is not caught
      // here.
      BHAsset pdo = (BHAsset) WrapManager.getInstance().unwrapObject(newDestination);
      _getLink().setDestinationAsset(pdo);
      // A destination that is not an IFileItem is forced to non-relative, including null, because
      // instanceof fails on it. setRelative repeats the write check.
      if (!(newDestination instanceof IFileItem))
        setRelative(false);
    }
    catch (PDOException e) {throw handleException(e);}
  }

  /**
   * @see ILink.getType()
   */
  public int getType() throws ModelException
  {
    try {return _getLink().getType();}
    catch (PDOException e) {throw handleException(e);}
  }

  /**
   * @see ILink.getSubType()
   */
  public Integer getSubType() throws ModelException
  {
    try {return _getLink().getSubType();}
    catch (PDOException e) {throw handleException(e);}
  }

  /**
   * @see ILink.setSubType(Integer)
   */
  public void setSubType(Integer theSubType) throws ModelException
  {
    assertWriteInvariant();
    try {_getLink().setSubType(theSubType);}
    catch (PDOException e) {throw handleException(e);}
  }
    
  /**
   * @see ILink
   */
  public Date getModificationDate() throws ModelException
  {
    try {return _getLink().getModificationDate();}
    catch (PDOException e) {throw handleException(e);}
  }

  /**
   *  This implementation checks if the current link is broken
   * @see ILink
   */
  public boolean isBroken() throws ModelException
  {
	  // A link whose source and destination ids are equal points at its own asset and is never
	  // reported broken. For example, ids 7 and 7 return false without loading the destination.
	  // Ids 7 and 9 load asset 9 and return true if it is null, phantom or deleted.
	  boolean result = false;
	  if (!getSourceId().equals(getDestinationId())) {
		  IAsset destination = getDestination();
		  result =  destination == null || destination.isPhantom() || destination.isDeleted();
	  }
	  return result;
  }

  /**
   * @see ILink
   */
  public boolean isRelative() throws ModelException
  {
    try {
      // The flag is stored as a short and mapped to a boolean by ConversionManager; setRelative
      // uses the reverse mapping.
      short shortValue = _getLink().getIsRelative();
      return ConversionManager.getInstance().shortValueToBooleanValue(shortValue);
    }
    catch (PDOException e) { throw handleException(e);}
  }

  /**
   * @see ILink
   */
  public void setRelative(boolean newIsRelative) throws ModelException
  {
      assertWriteInvariant();
      try {
          short shortValue = ConversionManager.getInstance().booleanValueToShortValue(newIsRelative);
          _getLink().setIsRelative(shortValue);
      }
      catch (PDOException e) {throw handleException(e);}
  }
  
  /**
   * Returns the string version of this instance.
   *
   * @return Returns the string version of this instance.
   */
  @Override
  public String toString()
  {
      // Any ModelException from the id getters is returned as the text instead, so toString does
      // not throw it.
      try
      {
          StringWriter result = new StringWriter();
          PrintWriter writer = new PrintWriter(result);

          writer.print(Helper.getClassName(getClass()) + " { "); //NON-NLS-1
              writer.print("Source Id = " + getSourceId()); //NON-NLS-1
              writer.print(", Destination Id = " + getDestinationId()); //NON-NLS-1
          writer.print(" }"); //NON-NLS-1
          return result.toString();
      }
      catch (ModelException e) {return e.toString();}
  } 

  /**
   * Link implementation of {@link ModelObject#internalGetId()}
   * 
   * @return Returns the unique identifier of this link.
   */
  @Override
  protected Integer internalGetId() throws ModelException
  {
    // Boxes the PDO's numeric id as the identifier ModelObject works with.
    try {return new Integer(_getLink().getId());}
    catch (PDOException e) { throw handleException(e);}
  }
  
  /**
   * Assumes the PDO given to the constructor is a BHLink; subclasses declare their own copy
   * because this one is private.
   */
  private BHLink _getLink() {return (BHLink) _getPDO();}
}
