package com.adobe.versioncue.model.urlvalidation;

import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IRootContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * This class checks if a URL is not in conflict with the file system rules. It
 * dynamically loads the specified checkers defined in the model preference
 * file. Thus the administrator can change included checkers without modifying
 * the source.
 */
public class ValidateOSURL
{

  /**
   * Shared instance. It stays null until getInstance or setInstance sets it.
   */
  private static ValidateOSURL instance;
  private IURLOSChecker urlChecker;

  /**
   * Creates a validator.
   * @param urlOsCheckerDescriptions the descriptors that are added to a
   * URLGenericChecker; if null, every check succeeds.
   */
  public ValidateOSURL(IURLOSCheckerDescription[] urlOsCheckerDescriptions)
  {
     // Descriptors are added in array order, which is also the order their additional checks run
     // in.
     if (urlOsCheckerDescriptions != null)
     {
        // use the specified generic checker
        URLGenericChecker genericChecker = new URLGenericChecker();
        for (int i = 0; i < urlOsCheckerDescriptions.length; i++)
        {
           genericChecker.addDescription(urlOsCheckerDescriptions[i]);
        }
        urlChecker = genericChecker;
     }
     else
     {
        //always return true
        urlChecker = new DefaultChecker();
     }
  }

  /**
   * returns the singleton, creating it from the given checker descriptions
   * if it does not exist yet.
   *
   * @param checkerClasses
   */
  public static ValidateOSURL getInstance(IURLOSCheckerDescription[] checkerClasses)
  {
    // The argument is used only when no instance exists yet. Later calls return the existing
    // instance whatever they pass.
    if (instance == null)
    {
      instance = new ValidateOSURL(checkerClasses);
    }
    return instance;
  }

  /**
   * returns the singleton.
   * <p>
   * The instance of the checker is defined in the model preference file.
   */
  public static ValidateOSURL getInstance()
  {
    if (instance == null)
    {
      // Built from the "urlchecker" preference only on first use. An existing instance does not
      // pick up later changes to that list.
      String[] checkerClassNames = getCheckerClassNames();
      IURLOSCheckerDescription[] checkerClasses = createURLCheckerInstances(checkerClassNames);
      instance =  new ValidateOSURL(checkerClasses);
    }
    return instance;
  }

  /**
   * sets the singleton.
   */
  public static void setInstance(ValidateOSURL theInstance)
  {
    // Passing null makes the next getInstance call build a new instance from the preferences.
    instance = theInstance;
  }

  /**
   * @param segment the name segment to validate
   */
  public void validate(String segment) throws ValidationURLException
  {
    if (!validateState(segment))
    {
      throw new ValidationURLException(segment);
    }
  }

  /**
   * Validates the segment unless the type of the asset is exempt from checks.
   *
   * @param segment
   * @throws ValidationURLException
   */
  public void validateForAssetType(IAsset asset, String segment) throws ValidationURLException
  {
      // A ModelException from skipAsset is logged at debug level and rethrown unchecked with its
      // status. ValidationURLException passes through unchanged.
      try
      {
          if (skipAsset(asset))
          {
              return;
          }
          validate(segment);
      }
      catch (ModelException ex)
      {
        ILog log = ModelPlugin.getInstance().getLog();
        log.debug(
            this,
            "Caught ModelException in ValidateOSURL.validateForAssetType",
            ex);
        throw new VersionCueRuntimeException(ex.getStatus());
      }
  }

  /**
   * @param segment the name segment to check
   * @return true if the segment is valid
   */
  public boolean validateState(String segment)
  {
    return urlChecker.check(segment);
  }

  /**
   * @param path the path to validate
   */
  public void validate(Path path) throws ValidationURLException
  {
    if (!validateState(path))
    {
      throw new ValidationURLException(path.toString());
    }
  }

  /**
   * @param path the path to check
   * @return true if the path is valid
   */
  public boolean validateState(Path path)
  {
    return urlChecker.check(path);
  }

  /**
   * @param asset
      * @param nameOnly do not check the path, just the asset name
   */
  public void validate(IAsset asset, boolean nameOnly) throws ValidationURLException
  {
     try
        {
           if (skipAsset(asset))
           {
              return;
           }
           Path assetPath = null;
           // With nameOnly, only the asset's own name is checked. Otherwise its path is checked,
           // with root containers left out.
           if (nameOnly)
           {
              validate(asset.getName());
           }
           else
           {
              assetPath = getAssetPath(asset);
              if (assetPath != null)
              {
                 validate(assetPath);
              }
              else
              {
                 //just name
                 validate(asset.getName());
              }
        }
     }
     catch (ModelException ex)
     {
        ILog log = ModelPlugin.getInstance().getLog();
        log.debug(
           this,
           "Caught ModelException in ValidateOSURL.validate",
           ex);
        throw new VersionCueRuntimeException(ex.getStatus());
     }
  }

  private boolean skipAsset(IAsset asset) throws ModelException
  {
     // Only the listed type codes are validated. Every other type returns true here and bypasses
     // all checks.
     switch (asset.getType())
     {
        case ITypes.TYPE_PROJECT:   // these asset types must be checked
        case ITypes.TYPE_FILE:
        case ITypes.TYPE_FILE_CONTAINER:
        case ITypes.TYPE_FILE_ITEM_REF:
        case ITypes.TYPE_FILE_ITEM_PHANTOM:
           return false;
        default:                         // default: other asset types will be ignored
           return true;
     }
}

  /**
   * @param asset
   * @throws com.adobe.versioncue.model.urlvalidation.ValidationURLException
   */
  public void validateLen(IAsset asset) throws ValidationURLException
  {
     try
     {
        if (skipAsset(asset))
        {
           return;
        }
        // Sum of name lengths without separators. For example, an asset "bc" in folder "a" below a
        // root container gives 1 + 2 = 3.
        int lenToCheck = getPathLen(asset);
        // Uses the active checker's checkPathLength. For a URLGenericChecker that means the merged
        // path bounds; DefaultChecker accepts any value.
        if (!urlChecker.checkPathLength(lenToCheck))
        {
           throw new ValidationURLException(asset.getURI().getPath().toString());
        }
     }
     catch (ModelException ex)
     {
        ILog log = ModelPlugin.getInstance().getLog();
        log.debug(
           this,
           "Caught ModelException in ValidateOSURL.validateLen",
           ex);
        throw new VersionCueRuntimeException(ex.getStatus());
     }
  }

  /**
   * size of segments in asset path
   *
   * @param asset
   * @return int
   */
  private int getPathLen(IAsset asset)
          throws ModelException
  {
    assert asset != null : "asset != null";
    IAsset iAsset = asset;
    int len = 0;
    // Root containers add no length. The asset itself counts unless it is one.
    if (!(iAsset instanceof IRootContainer))
    {
      len = iAsset.getName().length(); // file path length
    }
    while ((iAsset = iAsset.getParent()) != null)
    {
      if (!(iAsset instanceof IRootContainer))
      {
        len += iAsset.getName().length(); // file path length
      }
    }
    return len;
  }

  /**
   * returns the path to the Asset
   * <p>
   * Asset path contains of segment paths except for IRootContainer.<p>
   *
   * @param asset
   * @return Path
   */
  private Path getAssetPath(IAsset asset) throws ModelException
  {
    assert asset != null : "asset != null";
    IAsset iAsset = asset;
    ArrayList segments = new ArrayList(20);
    if (!(iAsset instanceof IRootContainer))
    {
      segments.add(iAsset.getName());
    }
    while (iAsset.getParent() != null)
    {
      iAsset = iAsset.getParent();
      if (!(iAsset instanceof IRootContainer))
      {
        segments.add(iAsset.getName());
      }
    }
    // Names are collected from the asset upward, so the asset's own name is the first element of
    // the array.
    return Path.newInstance((String[])segments.toArray(new String[0]));
  }

  private static IURLOSCheckerDescription[] createURLCheckerInstances(String[] checkerClassNames)
  {
    if (checkerClassNames == null)
    {
      return null;
    }

    // Slot 0 always holds a URLSystemChecker, so its rules run before the configured checkers.
    // Those follow in preference-list order.
    IURLOSCheckerDescription[] checkerArray = new IURLOSCheckerDescription[checkerClassNames.length + 1];
    checkerArray[0] = new URLSystemChecker();

    int ixClassNames = 0;
    for (int i = 1; i < checkerArray.length; i++)
    {
      String clazz = checkerClassNames[ixClassNames++];
      try
      {
        Class cls = null;
        cls = Class.forName(clazz);
        // Each configured class needs a public no-argument constructor and must implement
        // IURLOSCheckerDescription.
        checkerArray[i] = (IURLOSCheckerDescription)cls.newInstance();
      }
      catch (Exception e)
      {
        // A class that fails to load or cast is logged, and the remaining names are still tried.
        ModelPlugin.getInstance().getLog().error(null, "Error load URL-Checker: " + clazz, e);
      }
    }

    return checkerArray;
  }

  /**
   * The instances should be created in the order that the names appear.  This will give the administrator
   * added control of the order in which the checkers will be run.
   *
   */
  private static String[] getCheckerClassNames()
  {
    // A missing preference gives an empty array, so only URLSystemChecker is used.
    List classNames = ModelPlugin.getInstance().getPreferences().getList("urlchecker");
    if (classNames != null)
    {
        return (String[])classNames.toArray(new String[classNames.size()]);
    }
    else
    {
        return new String[0];
    }
  }

  /**
   * Accepts everything. It is used when the constructor receives no descriptions.
   */
  class DefaultChecker implements IURLOSChecker
  {
     public boolean check(Path path) { return true; }
     public boolean check(String segment) { return true; }
     public boolean checkPathLength (int lengthToCheck) { return true; }
  }
}
