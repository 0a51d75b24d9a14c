package com.adobe.versioncue.model.acl;

import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IAsset;

/**
 * This class is a simple front end façade to the API interface 
 * to the back end plugin implementation of this object and its associated attributes  
 * 
 */


public final class AccessControlFactory
{
    private AccessControlFactory() {}
    
    /**
     * Retrieves an AccessControl object from the database for the given asset
     * based on whatever the implementation of getting access control information.
     * 
     * @param anAsset the asset from which to retrieve its AccessControlList object.
     * @return The AccessControlList object from the specified asset.
     * @throws ModelException if there was a problem reading the AccessControlList object from the database.
     */
    public static AccessControlList getAccessControlList(IAsset anAsset) throws ModelException
    {
        return getInstance().getAccessControlList(anAsset);
    }
    
    /**
     * Sets an AccessControlList 
     * @param anAccessControlList
     * @throws ModelException
     */
    public static void setAccessControlList(AccessControlList anAccessControlList) throws ModelException
    {
        // No asset argument is passed. The implementation works from the list alone.
        getInstance().setAccessControlList(anAccessControlList);
    }
    
    /**
     * Creates an accessControl from the given byte array. 
     * @param anAccessControl a byte array representation of an ACL object.
     * @return ACL object from the given byte array.
     * @throws ModelException if there was an error creating the object.
     */
    public static AccessControlList convertFromByteArray(final byte[] anAccessControl) throws ModelException
    {
        // The bytes are expected in the form convertToByteArray of the same implementation
        // produces. No format is defined in this class.
        return getInstance().convertFromByteArray(anAccessControl);
    }
    
    /** 
     * Creates a byte array from the AccessControlList object.
     * @param anAcl the AccessControlList to turn into a byte array.
     * @return An AccessControlList object as a byte array.
     * @throws ModelException if there was an error getting the object plug-in or there was an error
     * creating the byte array.
     */
    public static byte[] convertToByteArray(final AccessControlList anAcl) throws ModelException
    {
        return getInstance().convertToByteArray(anAcl);
    }
    
    /**
     * Argument order is source first, target second. Swapping them copies onto the source asset
     * instead.
     */
    public static void copy(IAsset from, IAsset to) throws ModelException
    {
        getInstance().copy(from, to);
    }

    /**
     * Returns a <code>IFactory</code> from the <code>ObjectFactoryManager</code>
     *
     * @return a <code>IFactory</code> from the <code>ObjectFactoryManager</code>
     */
    private static IFactory getInstance()
    {
        // Resolved on every call, not cached.
        return ModelPlugin.getFactoryManager().getAccessControlFactory();
    }
    
    public interface IFactory
    {
        public AccessControlList getAccessControlList(IAsset anAsset) throws ModelException;
    
        public void setAccessControlList(AccessControlList anAccessControlList) throws ModelException;
        
        public AccessControlList convertFromByteArray(final byte[] anAclBytes) throws ModelException;
        
        public byte[] convertToByteArray(final AccessControlList anAcl) throws ModelException;
        
        public void copy(IAsset from, IAsset to) throws ModelException;
    }
}
