package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Definition of interface for viewing attributes of entity BHAssetDetail.
 */
public interface BHAssetDetail extends PDO {
   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>objectType</code> field as an String.
    *
    *
    * @return the value of the <code>objectType</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public String getObjectType()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>id</code> field as an String.
    *
    *
    * @return the value of the <code>id</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public String getId()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>assetId</code> field as an Integer.
    *
    *
    * @return the value of the <code>assetId</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public Integer getAssetId()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>checkinComment</code> field as an String.
    *
    *
    * @return the value of the <code>checkinComment</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public String getCheckinComment()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>contentSize</code> field as an java.math.BigDecimal.
    *
    *
    * @return the value of the <code>contentSize</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public BigDecimal getContentSize()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>headVersion</code> field as an Integer.
    *
    *
    * @return the value of the <code>headVersion</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public Integer getHeadVersion()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>headId</code> field as an Integer.
    *
    *
    * @return the value of the <code>headId</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public Integer getHeadID()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>headModificationDate</code> field as an java.util.Date.
    *
    *
    * @return the value of the <code>headModificationDate</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public Date getHeadModificationDate()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>headCreationDate</code> field as an java.util.Date.
    *
    *
    * @return the value of the <code>headCreationDate</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public Date getHeadCreationDate()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>headOwnerId</code> field as an Integer.
    *
    *
    * @return the value of the <code>headOwnerId</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public Integer getHeadOwnerId()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>isDeleted</code> field as an short.
    *
    *
    * @return the value of the <code>isDeleted</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public short getIsDeleted()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>mimetype</code> field as an String.
    *
    *
    * @return the value of the <code>mimetype</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public String getMimetype()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>assetGeneration</code> field as an Integer.
    *
    *
    * @return the value of the <code>assetGeneration</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public Integer getAssetGeneration()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>isHeadRevision</code> field as an String.
    *
    *
    * @return the value of the <code>isHeadRevision</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public String getIsHeadRevision()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>parentId</code> field as an Integer.
    *
    *
    * @return the value of the <code>parentId</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public Integer getParentId()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>infoText</code> field as an String.
    *
    *
    * @return the value of the <code>infoText</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public String getInfoText()
      throws PDOException;

   /**
    * DO NOT USE - INTERNAL FOR PERSISTENCE PRODUCT USE ONLY
    * Returns the value of the <code>shared</code> field as an Short.
    *
    *
    * @return the value of the <code>shared</code> field.
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public Short getShared()
      throws PDOException;

   /**
      * Get an EntityState object of the entity.
      *
      * @return the EntityState for this entity.
      * 
      * @param specificState which state to return
      *
      * @throws PDOException if an unexpected problem occurs
      */
   public EntityState getState(int specificState) throws PDOException;

   /**
    * Updates an entity state.
    *
    * @param pdoState contains updated values
    *
    * @throws PDOException if an unexpected problem occurs
    */
   public void setState(EntityState pdoState) throws PDOException;

}
