/*
 * Creates new asset records of file-related types and runs named search queries over files,
 * versions and changelists. Each create method takes a fresh id from SequenceManager, builds a
 * BHAsset through BHAssetLeafHome with a type constant, and wraps it through WrapManager. It then
 * marks the wrapper new and sets its owner, and a PDOException becomes a ModelException. The two
 * convert methods retype an existing phantom in place, after first turning any phantom parents
 * into containers. The find methods fill an array of filter names and an argument array, run a
 * named query on the QueryRepository, and wrap the returned records into IVersion arrays; private
 * helpers choose date-only variants, time zone offsets and null-operator values.
 */
package com.adobe.versioncue.internal.persistence.asset;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetLeafHome;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.QueryOperator;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.FileAssetFactory;
import com.adobe.versioncue.model.asset.IFile;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.asset.IFileItemRef;
import com.adobe.versioncue.model.asset.IFileRootContainer;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.adobe.versioncue.model.internal.asset.files.File;
import com.adobe.versioncue.model.internal.asset.files.FileContainer;
import com.adobe.versioncue.model.internal.asset.files.FileItemPhantom;
import com.adobe.versioncue.model.internal.asset.files.FileItemRef;
import com.adobe.versioncue.model.internal.asset.files.FileRootContainer;
import com.adobe.versioncue.model.urlvalidation.ValidateOSURL;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.ddc.pdo.PDOException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;

/**
 * Factory for BHAsset objects.
 */
public class FileAssetFactoryImpl
   implements FileAssetFactory.IFactory
   {
   private static final String DB_YEAR_FRMT = "yyyy";
   private static final String DB_YEAR_MONTH_FRMT = "yyyy-MM";
   private static final String DB_YEAR_MONTH_DAY_FRMT = "yyyy-MM-dd";

   /**
    * Create a {@link BHAsset} for a file root container.
    */
   public IFileRootContainer createFileRootContainer(
      final String name,
      final IUser owner
   ) throws ModelException
      {
      assert name != null : "name != null";
      assert owner != null : "owner != null";

      try
         {
         // The new record gets a fresh asset id and the root container type, and the two trailing
         // values are false flags converted to short. Unlike the file, container and phantom
         // methods, this method does not pass the name to ValidateOSURL first.
         BHAsset pdo = BHAssetLeafHome.getInstance().create(SequenceManager.getInstance().createAssetId(),
                                                            "AssetLeaf",
                                                            ITypes.TYPE_FILE_ROOT_CONTAINER,
                                                            name,
                                                            ConversionManager.getInstance().booleanValueToShortValue(false),
                                                            ConversionManager.getInstance().booleanValueToShortValue(false));

         final FileRootContainer result
            = (FileRootContainer)WrapManager.getInstance().wrapObject(pdo);
         // setIsNew and setOwner act on the wrapper, so they must come after wrapObject; every
         // create method in this class keeps this order.
         result.setIsNew(true);
         result.setOwner(owner);
         return result;
         }
      catch (PDOException e)
         {
         throw ModelException.wrap(e);
         }
      }

   /**
    * Create a {@link BHAsset} for a file container.
    */
   public IFileContainer createFileContainer(
      final String name,
      final IUser owner
   ) throws ModelException
      {
      assert name != null : "name != null";
      assert owner != null : "owner != null";
      
      // Validation runs before an id is drawn or a record is built, so any failure it raises
      // happens before anything is created.
      ValidateOSURL validate = ValidateOSURL.getInstance();
      validate.validate(name);

      try
         {
         BHAsset pdo = BHAssetLeafHome.getInstance().create(SequenceManager.getInstance().createAssetId(),
                                                            "AssetLeaf",
                                                            ITypes.TYPE_FILE_CONTAINER,
                                                            name,
                                                            ConversionManager.getInstance().booleanValueToShortValue(false),
                                                            ConversionManager.getInstance().booleanValueToShortValue(false));

         final FileContainer result
            = (FileContainer)WrapManager.getInstance().wrapObject(pdo);
         result.setIsNew(true);
         result.setOwner(owner);
         return result;
         }
      catch (PDOException e)
         {
         throw ModelException.wrap(e);
         }
      }

   /**
    * Create a {@link BHAsset} for a file item phantom.
    */
   public IFileItem createFileItemPhantom(
      final String name,
      final IUser owner
   ) throws ModelException
      {
      assert name != null : "name != null";
      assert owner != null : "owner != null";

      ValidateOSURL validate = ValidateOSURL.getInstance();
      // The same name check as for containers and files runs here, ahead of record creation.
      validate.validate(name);

      try
         {
         BHAsset pdo = BHAssetLeafHome.getInstance().create(SequenceManager.getInstance().createAssetId(),
                                                            "AssetLeaf",
                                                            ITypes.TYPE_FILE_ITEM_PHANTOM,
                                                            name,
                                                            ConversionManager.getInstance().booleanValueToShortValue(false),
                                                            ConversionManager.getInstance().booleanValueToShortValue(false));

         final FileItemPhantom result
            = (FileItemPhantom)WrapManager.getInstance().wrapObject(pdo);
         result.setIsNew(true);
         result.setOwner(owner);
         return result;
         }
      catch (PDOException e)
         {
         throw ModelException.wrap(e);
         }
      }

   /**
    * Create a new {@link BHAsset} which references another {@link BHAsset}.
    */
   public IFileItemRef createFileItemRef(
      final String name,
      final IUser owner,
      final IFileItem fileItem
   ) throws ModelException
      {
      assert name != null : "name != null";
      assert owner != null : "owner != null";

      try
         {
         // The target is unwrapped to its raw record first, so that setReferencedAsset can attach
         // it to the new record.
         BHAsset referencedAsset = 
            (BHAsset)WrapManager.getInstance().unwrapObject(fileItem);
         
         BHAsset pdo = BHAssetLeafHome.getInstance().create(SequenceManager.getInstance().createAssetId(),
                                                            "AssetLeaf",
                                                            ITypes.TYPE_FILE_ITEM_REF,
                                                            name,
                                                            ConversionManager.getInstance().booleanValueToShortValue(false),
                                                            ConversionManager.getInstance().booleanValueToShortValue(false));

         // The link is set on the raw record before wrapping, so the FileItemRef wrapper is built
         // over a record that already points at its target.
         pdo.setReferencedAsset(referencedAsset);

         final FileItemRef result
            = (FileItemRef)WrapManager.getInstance().wrapObject(pdo);
         result.setIsNew(true);
         result.setOwner(owner);
         return result;
         }
      catch (PDOException e)
         {
         throw ModelException.wrap(e);
         }
      }

   /**
    * Create a {@link BHAsset} for a file.
    */
   public IFile createFile(
      final String name,
      final IUser owner
   ) throws ModelException
      {
      assert name != null : "name != null";
      assert owner != null : "owner != null";

      ValidateOSURL validate = ValidateOSURL.getInstance();
      validate.validate(name);

      try
         {
         BHAsset pdo = BHAssetLeafHome.getInstance().create(SequenceManager.getInstance().createAssetId(),
                                                            "AssetLeaf",
                                                            ITypes.TYPE_FILE,
                                                            name,
                                                            ConversionManager.getInstance().booleanValueToShortValue(false),
                                                            ConversionManager.getInstance().booleanValueToShortValue(false));

         final File result
            = (File)WrapManager.getInstance().wrapObject(pdo);
         result.setIsNew(true);
         result.setOwner(owner);
         return result;
         }
      catch (PDOException e)
         {
         throw ModelException.wrap(e);
         }
      }

   /**
    * @inheritDoc
    */
   public IFile convertPhantomToFile(
      final IFileItem phantom,
      final IUser newOwner
   ) throws ModelException
      {
      assert phantom != null : "phantom != null";
      // The caller must pass an item that is already a phantom; this method only retypes it and
      // does not check the type beyond this assertion.
      assert phantom.isPhantom() : "phantom.isPhantom()";
      assert newOwner != null : "newOwner != null";

      // phantom.getParent() must return a container. If that parent is itself a phantom, it is
      // converted first, and that call converts its own phantom parent in turn. The whole chain of
      // phantom ancestors therefore becomes real containers, topmost first, before this item is
      // converted.
      final AssetContainer parent = (AssetContainer)phantom.getParent();
      if (parent.isPhantom())
         {
         convertPhantomToFileContainer((IFileContainer)parent, newOwner);
         }

      // The existing record is retyped rather than copied, so everything on it except the type
      // stays as it was.
      BHAsset pdo = (BHAsset)WrapManager.getInstance().unwrapObject(phantom);
      pdo.setType(ITypes.TYPE_FILE);
      // This drops the wrapper tied to the phantom record, so the wrapObject call below, whose
      // result is cast to File, is made after the type change.
      WrapManager.getInstance().invalidateWrapper(pdo);

      final File result = (File)WrapManager.getInstance().wrapObject(pdo);
      // The converted item is flagged new and handed to newOwner. Unlike
      // convertPhantomToFileContainer, this method sets no wasPhantom flag.
      result.setIsNew(true);
      result.setOwner(newOwner);
      return result;
      }

   /**
    * @inheritDoc
    */
   public IFileContainer convertPhantomToFileContainer(
      final IFileItem phantom,
      final IUser newOwner
   ) throws ModelException
      {
      assert phantom != null : "phantom != null";
      assert phantom.isPhantom() : "phantom.isPhantom()";
      assert newOwner != null : "newOwner != null";

      final AssetContainer parent = (AssetContainer)phantom.getParent();
      if (parent.isPhantom())
         {
         // The recursion climbs until it finds a parent that is not a phantom; each level converts
         // its parent before retyping itself.
         convertPhantomToFileContainer((IFileContainer)parent, newOwner);
         }

      BHAsset pdo = (BHAsset)WrapManager.getInstance().unwrapObject(phantom);
      pdo.setType(ITypes.TYPE_FILE_CONTAINER);
      WrapManager.getInstance().invalidateWrapper(pdo);

      final FileContainer result = (FileContainer)WrapManager.getInstance().wrapObject(pdo);
      result.setIsNew(true);
      // Only container conversion records that the item used to be a phantom.
      result.setWasPhantom(true);
      result.setOwner(newOwner);
      return result;
      }
   
   /**
    * @inheritDoc
    */
   public IVersion[] findFileInAssetVersion(
      final IProject[] projects,
      final QueryOperator operator, 
      final Object value,
      final String searchField, 
      final boolean includeVersions, 
      final boolean includeDeleted
   ) throws ModelException
      {
      assert operator != null : "operator != null";

      QueryRepository repository = PersistenceComponent.getQueryRepository();
      try
         {
         String timeoffset = null;
         // Slot 0 holds the revision scope, slot 1 the project filter (only for a non-empty
         // array), slot 2 the deleted filter, and slot 3 a field-specific query variant. A slot
         // stays null when its filter does not apply, and slot 3 stays null when searchField
         // matches none of the four names.
         final String[] options = new String[4];
         options[0] =  (includeVersions ? "filterAllRevs" : "filterHeadRevs");
         options[1] = (projects != null && projects.length > 0 ? "filterProjects" : null);
         options[2] = (!includeDeleted ? "filterNotDeleted" : null);

         // searchField must not be null, because equals is called on it; only an exact lowercase
         // name selects a variant.
         if (searchField.equals("datemodified"))
            {
            // A Calendar with no hour of day set counts as a date-only search. isDateOnly must run
            // before calcTimeOffset, because Calendar.get computes and marks all fields, after
            // which HOUR_OF_DAY would count as set.
            if (isDateOnly(value))
               {
               options[3] = "dateModifiedOnlyDate";
               // The offset string is read before clearTimezone zeroes ZONE_OFFSET; in the other
               // order it would always come out as +00:00.
               timeoffset = calcTimeOffset(value);
               clearTimezone(value);
               }
            else if (checkForceNullValue(operator, value) != null)
               {
               // This branch is reached only with a non-null value and a comparison operator. For
               // IS_NULL or IS_NOT_NULL, or for a null value, checkForceNullValue yields null and
               // the Null variant is chosen instead.
               options[3] = "dateModified";
               }
            else
               {
               options[3] = "dateModifiedNull";
               } 
            }
         else if (searchField.equals("filesize"))
            {
            options[3] = "contentSize";
            }
         else if (searchField.equals("filename"))
            {
            // The null-check operators test whether a filename exists at all, so they use a
            // variant of their own rather than comparing a value.
            if (operator.equals(QueryOperator.OPERATOR_IS_NOT_NULL) || operator.equals(QueryOperator.OPERATOR_IS_NULL))
               {
               options[3] = "filenameExist";
               }
            else
               {
               options[3] = "filename";
               }
            }
         else if (searchField.equals("datecreated"))
            {
            if (isDateOnly(value))
               {
               options[3] = "dateCreatedOnlyDate";
               timeoffset = calcTimeOffset(value);
               clearTimezone(value);
               }
            else if (checkForceNullValue(operator, value) != null)
               {
               options[3] = "dateCreated";
               }
            else
               {
               options[3] = "dateCreatedNull";
               }
            }
         
         // timeoffset stays null unless a date-only branch ran. For the two null-check operators
         // the value passed is null, whatever the caller gave.
         final Object[] args = new Object[]{ operator, checkForceNullValue(operator, value), projects, timeoffset };
         Collection result = repository.execute("FileAssetFactory.findInAssetVersion",
                                                args, options);
         // wrapCollection turns the raw records into model wrappers; toArray into an IVersion
         // array throws ArrayStoreException if any wrapper is not an IVersion.
         result = WrapManager.getInstance().wrapCollection(result);
         IVersion[] records = new IVersion[result.size()];
         result.toArray(records);
         return records;
         }
      catch (PDOException e)
         {
         throw ModelException.wrap(e);
         }
      }

   /**
    * This changes the caller's Calendar in place; values that are not Calendars are left as they
    * are.
    */
   private void clearTimezone(Object value)
      {
      if (value instanceof Calendar)
         {
         //Resets the zone offset of the calendar to zero.
         ((Calendar)value).set(Calendar.ZONE_OFFSET, 0);
         }
      }

   /**
    * Formats the calendar's ZONE_OFFSET as a sign followed by zero-padded hours and minutes. For
    * example, -18000000 ms gives '-', then 18000 s, 300 min, hh 5 and mm 0, so -05:00; 19800000 ms
    * gives +05:30. Any value that is not a GregorianCalendar, including null, yields +00:00.
    */
   private String calcTimeOffset(Object value)
      {
      if (value instanceof GregorianCalendar)
         {
         int offset = ((GregorianCalendar)value).get(Calendar.ZONE_OFFSET);
         StringBuilder result = new StringBuilder();
         int hh, mm;
         if (offset < 0)
            {
            // The sign is written first and the offset made positive, so the division and
            // remainder below work on a positive count.
            result.append('-');
            offset *= -1;
            }
         else
            {
            result.append('+');
            }

         //convert the ms to minutes.
         offset = offset / 1000;
         offset = offset / 60;
   
         // The whole minutes split into hours and leftover minutes; for example, 330 gives hh 5
         // and mm 30.
         hh = offset / 60;
         mm = offset % 60;

         // Values under 10 get a leading zero, and larger values are appended as they are.
         result.append((hh < 10 ? ("0" + hh) : hh));
         result.append(':');
         result.append((mm < 10 ? ("0" + mm) : mm));

         return result.toString();
         }
      return "+00:00";
      }

   /**
    * @inheritDoc
    */
   public IVersion[] findFileInAssetLeaf(
      final IProject[] projects, 
      final QueryOperator operator, 
      Object value,
      final String searchField, 
      final boolean includeDeleted
   ) throws ModelException
      {
      assert operator != null : "operator != null";
      assert searchField != null : "searchField != null";

      QueryRepository repository = PersistenceComponent.getQueryRepository();
      try
         {
         // There are three slots: project filter, deleted filter and field variant. This query
         // takes no revision-scope option.
         final String[] options = new String[3];
         options[0] = (projects != null && projects.length > 0 ? "filterProjects" : null);
         options[1] = (!includeDeleted ? "filterNotDeleted" : null);
         
         // This holds the length of the formatted date string when a date-only created-date search
         // is chosen, and 0 otherwise; it is passed as the last query argument.
         int dateSubLen = 0;
         if(searchField.equals("filename")){
            if(operator.equals(QueryOperator.OPERATOR_IS_NOT_NULL) || operator.equals(QueryOperator.OPERATOR_IS_NULL)){
               options[2] = "filenameExist";
            }else{
               options[2] = "filename";
            }
         }else if(searchField.equals("datecreated")){
         	  // getDateString gives text in yyyy-MM-dd, yyyy-MM or yyyy form, so dateSubLen
         	  // becomes 10, 7 or 4, and value is replaced by that string.
         	  String strDate = getDateString(value);
         	  if(strDate != null){
         	  	  options[2] = "dateCreatedDateOnly";
         	  	  dateSubLen = strDate.length();
         	  	  value = strDate;
         	  }else{
         	  	  // A Calendar with an hour set, a Calendar with no year, month or day set, or a
         	  	  // value that is not a Calendar all fall back to the full dateCreated variant
         	  	  // with the original value.
         	  	  options[2] = "dateCreated";
         	  }
         }
         
         // asset types of files and file containers
         final Object[] args = new Object[] { new Integer(ITypes.TYPE_FILE),
                                              new Integer(ITypes.TYPE_FILE_CONTAINER),
         									  projects,
                                              operator,
                                              checkForceNullValue(operator, value),
                                              new Integer(dateSubLen) };
         Collection result = repository.execute("FileAssetFactory.findInAssetLeaf", 
                                                args, options);
         result = WrapManager.getInstance().wrapCollection(result);
         // Any field other than filename or datecreated leaves slot 2 null and still runs the
         // query with the remaining filters.
         return (IVersion[])result.toArray(new IVersion[result.size()]);
         }
      catch (PDOException e)
         {
         throw ModelException.wrap(e);
         }
      }

   /**
    * @inheritDoc
    */
   public IVersion[] findFileInChangelist(
      final IProject[] projects, 
      final QueryOperator operator, 
      final Object value,
      final String searchField,
      final boolean includeVersions, 
      final boolean includeDeleted
   ) throws ModelException
      {
      assert operator != null : "operator != null";
      assert searchField != null : "searchField != null";

      QueryRepository repository = PersistenceComponent.getQueryRepository();
      try
         {
         // Unlike the other finds, the arguments here are built before the options and carry no
         // time offset; the value is forced to null for the null-check operators.
         final Object[] args = new Object[]{ operator, checkForceNullValue(operator, value), projects };
         final String[] options = new String[4];
         options[0] = (includeVersions ? "filterAllRevs" : "filterHeadRevs");
         options[1] = (projects != null && projects.length > 0 ? "filterProjects" : null);
         options[2] = (!includeDeleted ? "filterNotDeleted" : null);
      
         // Only checkincomment selects a variant, and any other field leaves slot 3 null.
         if(searchField.equals("checkincomment")){
            if(operator.equals(QueryOperator.OPERATOR_IS_NOT_NULL) || operator.equals(QueryOperator.OPERATOR_IS_NULL)){
               options[3] = "commentExist";
            }else{
               options[3] = "comment";
            }
         }
         
         Collection result = repository.execute("FileAssetFactory.findInChangelist", 
                                                args, options);
         result = WrapManager.getInstance().wrapCollection(result);
         IVersion[] versions = new IVersion[result.size()];
         result.toArray(versions);
         return versions;
         }
      catch (PDOException e)
         {
         throw ModelException.wrap(e);
         }
      }

   /**
    * @inheritDoc
    */
   public IVersion[] findFileInAssetVersionProperty(
      final String assetVersionPropertyName, 
      final IProject[] projects,
      final QueryOperator operator, 
      final Object searchValue, 
      final int searchValueAsType,
      final boolean includeRevisions, 
      final boolean includeDeleted
   ) throws ModelException
      {
      assert assetVersionPropertyName != null : "assetVersionPropertyName != null";
      assert operator != null : "operator != null";
      // searchValue must be non-null even for IS_NULL and IS_NOT_NULL, although
      // checkForceNullValue then passes null in its place.
      assert searchValue != null : "searchValue != null";

      QueryRepository repository = PersistenceComponent.getQueryRepository();
      try
         {
         final String[] options = new String[4];
         // Here slot 0 is the project filter and slot 1 the revision scope, the reverse of the
         // order used in findFileInAssetVersion.
         options[0] = (projects != null && projects.length > 0 ? "filterProjects" : null);
         options[1] = (includeRevisions ? "filterAllRevs" : "filterHeadRevs");
         options[2] = (!includeDeleted ? "filterNotDeleted" : null);

         final QueryOperator nameOperator;
         // nameOperator matches the property name, while operator matches the value. IS_NULL
         // matches the name with EQUAL and IS_NOT_NULL with LIKE; in both cases no value-type
         // variant is chosen, so slot 3 stays null and searchValueAsType is ignored.
         if (operator == QueryOperator.OPERATOR_IS_NULL)
            {
            nameOperator = QueryOperator.OPERATOR_EQUAL;
            }
         else if (operator == QueryOperator.OPERATOR_IS_NOT_NULL)
            {
            nameOperator = QueryOperator.OPERATOR_LIKE;
            }
         else
            {
            // A '%' anywhere in the property name switches the name match to LIKE; otherwise the
            // name must match exactly with EQUAL.
            nameOperator = 
               (assetVersionPropertyName.indexOf('%') >= 0 ? QueryOperator.OPERATOR_LIKE : QueryOperator.OPERATOR_EQUAL);
      
            // Maps searchValueAsType to a value variant: 3 and 8 to byString, 1 to byInteger, 4 to
            // byDate, 2 to byFloat and 5 to byBoolean. 6, 7 and any other number throw
            // IllegalStateException, which is not a PDOException and so reaches the caller without
            // being wrapped into ModelException.
            switch (searchValueAsType)
               {
               case 3:
               case 8:
                  options[3] = "byString";
                  break;
               case 6:
               case 7:
                  throw new IllegalStateException("Binary search not supported.");
               case 1:
                  options[3] = "byInteger";
                  break;
               case 4:
                  options[3] = "byDate";
                  break;
               case 2:
                  options[3] = "byFloat";
                  break;
               case 5:
                  options[3] = "byBoolean";
                  break;
               default:
                  throw new IllegalStateException("Unknown type.");
               }
            }
            
         final Object[] args = new Object[]{ assetVersionPropertyName,
                                             projects,
                                             operator,
                                             checkForceNullValue(operator, searchValue),
                                             nameOperator };

         Collection result = repository.execute("FileAssetFactory.findInAssetVersionProperty", 
                                                args, options);
         result = WrapManager.getInstance().wrapCollection(result);
         return (IVersion[])result.toArray(new IVersion[result.size()]);
         }
      catch (PDOException e)
         {
         throw ModelException.wrap(e);
         }
      }

   /**
    * @inheritDoc
    */
   public IVersion[] findHeadVersions(
      final IAssetIdentity[] identities
   ) throws ModelException
      {
      assert identities != null : "identities != null";

      QueryRepository repository = PersistenceComponent.getQueryRepository();
      try
         {
         // The whole identities array goes in as one argument, and this query takes no options.
         Collection result = repository.execute("FileAssetFactory.findHeadVersions",
                                                new Object[]{identities});
         result = WrapManager.getInstance().wrapCollection(result);
         return (IVersion[])result.toArray(new IVersion[result.size()]);
         }
      catch (PDOException e)
         {
         throw ModelException.wrap(e);
         }
      }

   /**
    * Returns null for the null-check operators, otherwise the given value.
    *
    *@param op the requested operation type.
    *@param value the value specified by the caller.
    *@return the value to be used during the search.
    */
   private Object checkForceNullValue(QueryOperator op, Object value)
      {
      if(op.equals(QueryOperator.OPERATOR_IS_NULL) || op.equals(QueryOperator.OPERATOR_IS_NOT_NULL)){
         return null;
      }else{
         return value;
      }
   }

   /**
    * getDateString uses these formatters to render the most precise date part that is set; they
    * are fields of this instance and are reused across calls.
    */
   private final SimpleDateFormat formatterYear =
      new SimpleDateFormat(DB_YEAR_FRMT);
   private final SimpleDateFormat formatterYearMonth =
      new SimpleDateFormat(DB_YEAR_MONTH_FRMT);
   private final SimpleDateFormat formatterDateOnly =
      new SimpleDateFormat(DB_YEAR_MONTH_DAY_FRMT);

   private String getDateString(Object obj)
      {
      String ret = null;

      if (obj instanceof Calendar)
         {
         Calendar cal = (Calendar)obj;
         // Only calendars without an hour of day set produce a string. Day is checked before month
         // and month before year, so the most precise field that is set picks the format;
         // otherwise the result stays null.
         if (!cal.isSet(Calendar.HOUR_OF_DAY))
            {
            if (cal.isSet(Calendar.DAY_OF_MONTH))
               {
               ret = formatterDateOnly.format(cal.getTime());
               }
            else if (cal.isSet(Calendar.MONTH))
               {
               ret = formatterYearMonth.format(cal.getTime());
               }
            else if (cal.isSet(Calendar.YEAR))
               {
               ret = formatterYear.format(cal.getTime());
               }
            }
         }
      return ret;
      }

   /**
    * This returns true only for a Calendar without HOUR_OF_DAY set. Any other object, including
    * null, gives false, so those searches use the full-timestamp variants.
    */
   private boolean isDateOnly(Object obj)
      {
      if (obj instanceof Calendar)
         {
         Calendar cal = (Calendar)obj;
         return (!cal.isSet(Calendar.HOUR_OF_DAY));
      }
      return false;
      }

   /**
    * Returns a clone moved forward by 24 hours and leaves the given Calendar unchanged; a value
    * that is not a Calendar gives null.
    */
   private Object generateDateRange(Object data)
      {
      if (data instanceof Calendar)
         {
         Calendar cal = (Calendar)data;
         cal = (Calendar)cal.clone();
         cal.add(Calendar.HOUR_OF_DAY, 24);
         return cal;
         }
      return null;
      }

   }
