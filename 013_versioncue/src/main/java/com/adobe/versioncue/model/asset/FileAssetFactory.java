package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.QueryOperator;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.section.ISection;
import com.adobe.versioncue.model.internal.CacheFlagManager;

/**
 * Factory class for file asset layer objects
 *
 *
 */

public final class  FileAssetFactory
{
  /**
   * Static access only. Each call goes to the IFactory held by the ModelPlugin factory manager.
   */
  private FileAssetFactory(){};


  /**
   * Creates a FileRootContainer
   *
   * @param name the Asset's Name
   * @param owner the Asset's owner
   * @return IFileRootContainer
   * @throws ModelException in case of any error during creation
   */
  public static IFileRootContainer createFileRootContainer(String name, IUser owner)
      throws ModelException
  {
    // Names are run through Unicode.normalized before they reach the implementation, so names
    // passed through these create methods always arrive at IFactory as that method returns them.
    // Implementations called directly get no such step.
    return getInstance().createFileRootContainer(Unicode.normalized(name), owner);
  }

  /**
   * Creates a FileContainer
   *
   * @param name the Asset's Name
   * @param owner the Asset's owner
   * @return IFileContainer
   * @throws ModelException in case of any error during creation
   */
  public static IFileContainer createFileContainer(String name, IUser owner)
      throws ModelException
  {
    // Normalized the same way as createFileRootContainer, so containers and files created through
    // this class follow one rule for names.
    return getInstance().createFileContainer(Unicode.normalized(name), owner);
  }

  /**
   * Creates a FileItemPhantom
   *
   * @param name the Asset's name
   * @param owner the Asset's owner
   * @return IFileItem
   * @throws ModelException in case of any error during creation
   */
  public static IFileItem createFileItemPhantom(String name, IUser owner)
      throws ModelException
  {
    // Normalized like the other create methods. The convert methods below take no name argument.
    return getInstance().createFileItemPhantom(Unicode.normalized(name), owner);
  }

  /**
   * Creates a FileItemRef
   *
   * @param name the Asset's name
   * @param owner the Asset's owner
   * @param item the asset to be referenced
   * @return IFileItemRef
   * @throws ModelException in case of any error during creation
   */
  public static IFileItemRef createFileItemRef(String name, IUser owner, IFileItem item)
      throws ModelException
  {
    // Only the name of the new reference is normalized; the referenced item is passed on as given.
    return getInstance().createFileItemRef(Unicode.normalized(name), owner, item);
  }

  /**
   * Creates a File
   *
   * @param name
   *            the Asset's name
   * @param owner
   *            the Asset's owner
   * @return IFile
   * @throws ModelException
   *             in case of any error during creation
   */
  public static IFile createFile(String name, IUser owner) throws ModelException
  {
    return getInstance().createFile(Unicode.normalized(name), owner);
  }


  /**
   * Convert a phantom into a file
   *
   * @param phantom the phantom to convert
   * @param newOwner the owner is changed to the new owner
   * @return file
   * @throws ModelException in case of any error during creation
   */
  public static IFile convertPhantomToFile(IFileItem phantom, IUser newOwner)
      throws ModelException
  {
    // The phantom's cache flag is touched before the conversion, so it has been touched even if
    // the conversion then throws. The same value 29 is used in convertPhantomToFileContainer.
    CacheFlagManager.getInstance().touch(phantom, ISection.NEW_ASSET);
    return getInstance().convertPhantomToFile(phantom, newOwner);
  }


  /**
   * Convert a phantom into a file conatiner
   *
   * @param phantom the phantom to convert
   * @param newOwner the owner is changed to the new owner
   * @return the file container
   * @throws ModelException in case of any error during creation
   */
  public static IFileContainer convertPhantomToFileContainer(IFileItem phantom, IUser newOwner)
      throws ModelException
  {
    // Same touch-then-convert order and the same value as convertPhantomToFile.
    CacheFlagManager.getInstance().touch(phantom, ISection.NEW_ASSET);
    return getInstance().convertPhantomToFileContainer(phantom, newOwner);
  }


  /**
   * Find versions of files using the AssetVersion fields, e.g. 'Filename' or 'Checkin Comment'
   * @param projects the projects to be searched.
   * @param operator the operator for the two parameter functions
   * @param value the value to search for
   * @param searchField the field to search in
   * @param includeVersions whether older versions are included
   * @param includeDeleted whether deleted files are included
   * @return files found
   */
  public static IVersion[] findFileInAssetVersion(IProject[] projects,
                                                  QueryOperator operator,
                                                  Object value,
                                                  String searchField,
                                                  boolean includeVersions,
                                                  boolean includeDeleted)
    throws ModelException
  {
    // All search arguments are forwarded unchanged. Projects, value and searchField are not
    // checked here.
    return getInstance().findFileInAssetVersion(projects,
      operator, value, searchField, includeVersions, includeDeleted);
  }

  /**
   * Find versions of files using an AssetVersionProperty name
   * @param assetVersionPropertyName the property name
   * @param projects the projects to be searched.
   * @param operator the operator for the two parameter functions
   * @param searchValue the value to search for
   * @param searchValueAsType the type the search value is treated as
   * @param includeRevisions whether older revisions are included
   * @param includeDeleted whether deleted files are included
   * @return files found
   */
  public static IVersion[] findFileInAssetVersionProperty(String assetVersionPropertyName,
                                                          IProject[] projects,
                                                          QueryOperator operator,
                                                          Object searchValue,
                                                          int searchValueAsType,
                                                          boolean includeRevisions,
                                                          boolean includeDeleted)
    throws ModelException
  {
    // The property name comes first, before projects, unlike the other find methods.
    // searchValueAsType is an int passed through untouched.
    return getInstance().findFileInAssetVersionProperty(
      assetVersionPropertyName, projects, operator, searchValue, searchValueAsType, includeRevisions,  includeDeleted);
  }


  /**
   * Find the latest versions of files using the AssetLeaf
   * @param projects the projects to be searched.
   * @param operator the operator for the two parameter functions
   * @param value the value to search for
   * @param searchField the field to search in
   * @param includeDeleted whether deleted files are included
   * @return files found
   */
  public static IVersion[] findFileInAssetLeaf(IProject[] projects,
                                               QueryOperator operator,
                                               Object value,
                                               String searchField,
                                               boolean includeDeleted)
    throws ModelException
  {
    // This search takes no includeVersions flag, unlike findFileInAssetVersion and
    // findFileInChangelist.
    return getInstance().findFileInAssetLeaf(
      projects, operator, value, searchField, includeDeleted);
  }

  /**
   * Find files using the changelist
   * @param projects the projects to be searched.
   * @param operator the operator for the two parameter functions
   * @param value the value to search for
   * @param searchField the field to search in
   * @param includeVersions whether older versions are included
   * @param includeDeleted whether deleted files are included
   * @return files found
   */
  public static IVersion[] findFileInChangelist(IProject[] projects,
                                                QueryOperator operator,
                                                Object value,
                                                String searchField,
                                                boolean includeVersions,
                                                boolean includeDeleted)
    throws ModelException
  {
    return getInstance().findFileInChangelist(projects,
        operator, value, searchField, includeVersions, includeDeleted);
  }


  /**
   * Finds the FileVersions of the head version of the assets identified by the given identities.
   *
   * @param identities
   * The asset identities
   * @return Array of IVersion with the head versions of each asset
   * @throws ModelException
   * Thrown in case an error in the model layer occured
   */
  public static IVersion[] findHeadVersions(IAssetIdentity[] identities)
                                            throws ModelException
  {
    // Takes asset identities. AssetFactory.findHeadVersions offers a head-version lookup by
    // Integer ids instead.
    return getInstance().findHeadVersions(identities);
  }

    
  /**
   * Fetched from the factory manager on each call and never cached.
   */
  private static IFactory getInstance()
  {
    return  ModelPlugin.getFactoryManager().getFileAssetFactory();
  }

  /**
   * Inner interface to be implemented by implementation hooks
   *
   */
  public interface IFactory
  {
    // search fields
    String SEARCHFIELD_FILENAME = "filename";
    /**
     * Interface fields are implicitly public static final. As compile-time constants these strings
     * are copied into each calling class, so changing one needs those callers recompiled. They are
     * field names a caller can pass as searchField.
     */
    String SEARCHFIELD_DATECREATED = "datecreated";
    String SEARCHFIELD_DATEMODIFIED = "datemodified";
    String SEARCHFIELD_FILESIZE = "filesize";
    String SEARCHFIELD_CHECKINCOMMENT = "checkincomment";


    /**
     * Receives a name already normalized only when called through the static methods above.
     */
    IFileRootContainer createFileRootContainer(String name, IUser owner) throws ModelException;

    IFileContainer createFileContainer(String name, IUser owner) throws ModelException;

    /**
     * Creates a File Phantom
     *
     * @param name the Asset's Name
     * @param owner the Asset's owner
     * @return File
     * @throws ModelException in case of any error during creation
     */
    IFileItem createFileItemPhantom(String name, IUser owner) throws ModelException;

  /**
   * Creates a FileItemRef
   *
   * @param name the Asset's name
   * @param owner the Asset's owner
   * @param fileItem the asset to be referenced
   * @return IFileItemRef
   * @throws ModelException in case of any error during creation
   */
  IFileItemRef createFileItemRef(String name, IUser owner, IFileItem fileItem) throws ModelException;
    /**
     * Called by the static createFile with a normalized name; a direct caller's name arrives
     * exactly as passed.
     */
    IFile createFile(String name, IUser owner) throws ModelException;

    /**
     * Convert a phantom into a file
     *
     * @param phantom the phantom to convert
     * @param newOwner the owner is changed to the new owner
     * @return file
     * @throws ModelException in case of any error during creation
     */    
    IFile convertPhantomToFile(IFileItem phantom, IUser newOwner) throws ModelException;

      /**
     * Convert a phantom into a file conatiner
     *
     * @param phantom the phantom to convert
     * @param newOwner the owner is changed to the new owner
     * @return the file container
     * @throws ModelException in case of any error during creation
     */    
    IFileContainer convertPhantomToFileContainer(IFileItem phantom, IUser newOwner) throws ModelException;
        
  /**
   * Find versions of files using the AssetVersion fields
   * @param projects the projects to be searched.
   * @param queryOperator the operator for the two parameter functions
   * @param searchValue the value to search for
   * @param searchField the field to search in
   * @param includeVersions whether older versions are included
   * @param includeDeleted whether deleted files are included
   * @return files found
   */
  IVersion[] findFileInAssetVersion(IProject[] projects,
                                    QueryOperator queryOperator,
                                    Object searchValue,
                                    String searchField,
                                    boolean includeVersions,
                                    boolean includeDeleted)
    throws ModelException;

  /**
   * Find the latest versions of files using the AssetLeaf
   * @param projects the projects to be searched.
   * @param queryOperator the operator for the two parameter functions
   * @param searchValue the value to search for
   * @param searchField the field to search in
   * @param includeDeleted whether deleted files are included
   * @return files found
   */
  IVersion[] findFileInAssetLeaf(IProject[] projects,
                                 QueryOperator queryOperator,
                                 Object searchValue,
                                 String searchField,
                                 boolean includeDeleted)
    throws ModelException;

  /**
   * Find versions of files using an AssetVersionProperty name
   * @param propertyName the property name
   * @param projects the projects to be searched.
   * @param queryOperator the operator for the two parameter functions
   * @param searchValue the value to search for
   * @param searchValueAsType the type the search value is treated as
   * @param includeRevisions whether older revisions are included
   * @param includeDeleted whether deleted files are included
   * @return files found
   */
  IVersion[] findFileInAssetVersionProperty(String propertyName,
                                            IProject[] projects,
                                            QueryOperator queryOperator,
                                            Object searchValue,
                                            int searchValueAsType,
                                            boolean includeRevisions,
                                            boolean includeDeleted)
    throws ModelException;


  /**
   * Find files using the changelist
   * @param projects the projects to be searched.
   * @param queryOperator the operator for the two parameter functions
   * @param searchValue the value to search for
   * @param searchField the field to search in
   * @param includeVersions whether older versions are included
   * @param includeDeleted whether deleted files are included
   * @return files found
   */
  IVersion[] findFileInChangelist(IProject[] projects,
                                  QueryOperator queryOperator,
                                  Object searchValue,
                                  String searchField,
                                  boolean includeVersions,
                                  boolean includeDeleted)
    throws ModelException;

    /**
   * Finds the FileVersions of the head version of the assets identified by the given identities.
   *
   * @param identities
   * The asset identities
   * @return Array of IVersion with the head versions of each asset
   * @throws ModelException
   * Thrown in case an error in the model layer occured
   */
    IVersion[] findHeadVersions(IAssetIdentity[] identities) throws ModelException;

  }
}
