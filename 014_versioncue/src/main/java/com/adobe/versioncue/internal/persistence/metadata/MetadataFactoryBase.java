/*
 * Base for a metadata factory that creates XMP metadata and search-property records and runs named
 * repository queries that return assets or versions. The creation methods take a new id from
 * SequenceManager, create the record through its home, wrap it with WrapManager and then fill its
 * fields. Each finder builds an array of option names: a project filter when projects are given,
 * all or head revisions, and optionally excluding deleted items. It then passes these with an
 * argument array to QueryRepository.execute under a fixed query name, wraps the returned
 * collection and copies it into a typed array. Subclasses provide decorateKeywords for the
 * full-text search, and every PDOException is rethrown as a ModelException.
 */
package com.adobe.versioncue.internal.persistence.metadata;

import com.adobe.versioncue.edgextend.BHXMPMetadata;
import com.adobe.versioncue.edgextend.BHXMPMetadataHome;
import com.adobe.versioncue.edgextend.BHXMPProperty;
import com.adobe.versioncue.edgextend.BHXMPPropertyHome;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.QueryOperator;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.metadata.XMPMetadata;
import com.adobe.versioncue.model.internal.metadata.XMPSearchProperty;
import com.adobe.versioncue.model.metadata.IXMPMetadata;
import com.adobe.versioncue.model.metadata.IXMPSearchProperty;
import com.adobe.versioncue.model.metadata.MetadataFactory;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;

public abstract class MetadataFactoryBase implements MetadataFactory.IFactory
{
   /**
    * Copies the given metadata into a new record with its own id and the same type, keywords and
    * raw packet. Each search property is recreated through newSearchProperty, so every copied
    * property also gets a new id instead of reusing the source objects.
    */
   public IXMPMetadata newMetadata(final IXMPMetadata metadata) throws ModelException
   {
      try {
         final int                 id      = SequenceManager.getInstance().createXMPMetadataId();
         final BHXMPMetadataHome   home    = BHXMPMetadataHome.getInstance();
         final BHXMPMetadata       pdo     = home.create(id, metadata.getType());
         final XMPMetadata         result  = (XMPMetadata)WrapManager.getInstance().wrapObject(pdo);
         result.setKeywords(metadata.getKeywords());
         result.setRawPacket(metadata.getRawPacket());
         final IXMPSearchProperty[] props = metadata.properties();
         for (int i = 0; i < props.length; i++) {
            // Only category, name and raw value are carried over. The cast is needed because
            // newSearchProperty is declared to return the interface.
            final XMPSearchProperty prop = (XMPSearchProperty)newSearchProperty(props[i].getCategory(), props[i].getName(), props[i].getRAWValue());
            result.addProperty(prop);
         }
         return result;
      } catch (PDOException e) {
         throw ModelException.wrap(e);
      }
   }
   
   /**
    * Unlike the copying overload, this adds the caller's property objects as they are, without
    * recreating them. A null properties array throws a NullPointerException at the loop, and the
    * PDOException handler does not catch it.
    */
   public IXMPMetadata newMetadata(final int type, final String rawPacket, final String keywords, final IXMPSearchProperty[] properties) throws ModelException
   {
      try {
         final int                 id      = SequenceManager.getInstance().createXMPMetadataId();
         final BHXMPMetadataHome   home    = BHXMPMetadataHome.getInstance();
         final BHXMPMetadata       pdo     = home.create(id, type);
         final XMPMetadata         result  = (XMPMetadata)WrapManager.getInstance().wrapObject(pdo);
         result.setKeywords(keywords);
         result.setRawPacket(rawPacket);
         for (int i = 0; i < properties.length; i++) result.addProperty(properties[i]);
         return result;
      } catch (PDOException e) {
         throw ModelException.wrap(e);
      }
   }

   /**
    * The category is stored as its ordinal at creation. The value is set afterwards on the
    * wrapper, not passed to the home.
    */
   public IXMPSearchProperty newSearchProperty(final PropertyCategoryEnum category, 
                                               final String name, 
                                               final Object value) throws ModelException
   {
      assert category != null : "category != null";
      assert name != null : "name != null";
      assert value != null : "value != null";
      try {
         final int                  id     = SequenceManager.getInstance().createXMPPropertyId();
         final BHXMPPropertyHome    home   = BHXMPPropertyHome.getInstance();
         final BHXMPProperty        pdo    = home.create(id, category.getOrdinal(), name);
         final XMPSearchProperty    result = (XMPSearchProperty)WrapManager.getInstance().wrapObject(pdo);
         result.setValue(value);
         return result;
      } catch (PDOException e) {
         throw ModelException.wrap(e);
      }
   }

   /**
    * Finds assets through the lock-owner query. The project filter option is set only for a
    * non-null, non-empty projects array, so passing null or an empty array searches without a
    * project restriction. The arguments go in the order operator, name, projects.
    */
   public IAsset[] findAssetLocksByOwnerName(final IProject[] projects, final QueryOperator operator, final Object name) throws ModelException
   {
      assert operator != null : "operator != null";
      assert name != null     : "name != null";
      final QueryRepository repository = PersistenceComponent.getQueryRepository();
      try {
         String[]     options = new String[2];
         options[0] = (projects != null && projects.length > 0) ? "filterProjects" : null;
         Object[]     args = new Object[] {operator, name, projects};
         Collection   result = repository.execute("MetadataFactory.findAssetLocksByOwnerName", args, options);
         result = WrapManager.getInstance().wrapCollection(result);
         // wrapCollection turns the persistence objects into model wrappers, and the cast relies
         // on them implementing IAsset.
         return (IAsset[])result.toArray(new IAsset[result.size()]);
      } catch (PDOException e) {
         throw ModelException.wrap(e);
      }
   }
   
   
	/**
	 * A null or empty expression returns an empty array without calling the repository. Otherwise
	 * the expression is lowercased before decorateKeywords, so subclasses only ever see lowercase
	 * text.
	 */
	public IVersion[] findAssetsByFulltextExpr(
		final IProject[]  projects,
		final String      searchExpr,
		final boolean 	  includeRevisions,
		final boolean     includeDeleted
	) throws ModelException
	{
		if (searchExpr == null)
			return new IVersion[0];
		if (searchExpr.length() == 0)
			return new IVersion[0];
		
		final QueryRepository repository = PersistenceComponent.getQueryRepository();
		try {
		    String[]    options = new String[3];
			options[0] = (projects != null && projects.length > 0) ? "filterProjects" : null;
			// Exactly one revision option is always set, all revisions or head revisions only. The
			// deleted filter appears only when deleted items are to be excluded, so includeDeleted
			// true leaves that slot null.
			options[1] = includeRevisions ? "filterAllRevs" : "filterHeadRevs";
			options[2] = !includeDeleted ? "filterNotDeleted" : null;
			final Object[] args = new Object[] { decorateKeywords(searchExpr.toLowerCase()), projects };
			Collection result = repository.execute("MetadataFactory.findAssetsByFulltextExpr", args, options);
			result = WrapManager.getInstance().wrapCollection(result);
			
			IVersion[] versions = new IVersion[result.size()];
			result.toArray(versions);
			
			return versions;
		} 
		catch (PDOException e) {
			throw ModelException.wrap(e);
		}
	}

   /**
    * Searches by an XMP path and a value comparison. The path comparison operator is derived from
    * the value operator and the path.
    */
   public IVersion[] findAssetsByXMPPath(final String               xmpPath, 
                                         final QueryOperator        operator, 
                                         final Object               searchValue, 
                                         final int                  searchValueModelPropertiesType,
										 final IProject[] 			projects,
										 final boolean 				includeRevisions,
										 final boolean 				includeDeleted) throws ModelException
   {
      assert xmpPath  != null       : "xmpPath != null";
      assert operator != null       : "operator != null";
      assert searchValue != null    : "searchValue != null";
      final QueryRepository         repository = PersistenceComponent.getQueryRepository();
      try {
         String[]        options = new String[4];
         options[0] = (projects != null && projects.length > 0) ? "filterProjects" : null;
         options[1] = includeRevisions ? "filterAllRevs" : "filterHeadRevs";
         options[2] = !includeDeleted ? "filterNotDeleted" : null;

         QueryOperator  nameOperator;
         
         // For null tests the path is matched exactly under IS_NULL but with LIKE under
         // IS_NOT_NULL. No type option is chosen in either case, so options[3] stays null and the
         // type argument is ignored.
         if (operator == QueryOperator.OPERATOR_IS_NULL) {
        	 nameOperator = QueryOperator.OPERATOR_EQUAL;
         }
         else
         if (operator == QueryOperator.OPERATOR_IS_NOT_NULL) {
        	 nameOperator = QueryOperator.OPERATOR_LIKE;
         }
         else {
             // A '%' anywhere in the path switches to LIKE. For example, a path containing '%'
             // matches as a pattern, while one without it must be equal.
             nameOperator = (xmpPath.indexOf('%') >= 0) ? QueryOperator.OPERATOR_LIKE : QueryOperator.OPERATOR_EQUAL;

             // choose the value comparison by the property's data type
             switch (searchValueModelPropertiesType) {
             case 1:
            	 options[3] = "byInteger";
            	 break;
             case 2:
            	 options[3] = "byFloat";
            	 break;
             case 3:
             case 8:
            	 options[3] = "byString";
            	 break;
             case 4:
            	 options[3] = "byDate";
            	 break;
             case 5:
            	 options[3] = "byBoolean";
            	 break;
             case 6:
             case 7:
            	 // Codes 6 and 7 are rejected, and so is every code outside 1 to 8. These
            	 // IllegalStateExceptions are not PDOExceptions, so they reach the caller
            	 // unwrapped. Codes 3 and 8 share the string comparison.
            	 throw new IllegalStateException("Binary search not supported.");
			 default:
				throw new IllegalStateException("Unknown type.");
             }
             
            	 
         }

         // The comparison value goes through checkForceNullValue, so under IS_NULL or IS_NOT_NULL
         // a null is passed whatever searchValue held.
         final Object[] args = new Object[] { 
            xmpPath, 
            projects,
            operator, 
            checkForceNullValue(operator, searchValue),
            nameOperator
         };
         Collection     result = repository.execute("MetadataFactory.findAssetsByXMPPath", args, options);
         result = WrapManager.getInstance().wrapCollection(result);
         IVersion[]     versions = new IVersion[result.size()];
         result.toArray(versions);
         return versions;
      } catch (PDOException e) {
         throw ModelException.wrap(e);
      }
   }
   
   /**
    * Finds versions lacking a given XMP path. It uses an outer and an inner query, each with its
    * own copy of the filter options.
    */
   public IVersion[] findAssetsByXMPPathNotExist(final String      xmpPath,
												 final IProject[]  projects,
	                                             final boolean 	   includeRevisions,
	                                             final boolean     includeDeleted
	                                            ) throws ModelException
	{
		assert xmpPath  != null       : "xmpPath != null";
		final QueryRepository repository = PersistenceComponent.getQueryRepository();
		try {
			// Each filter is computed once and reused in both halves of the options array, so
			// outer and inner queries always filter identically.
			final String    opProject  = (projects != null && projects.length > 0)  ? "filterProjects" : null;
			final String    opRev      = includeRevisions ? 							 "filterAllRevs" :                       "filterHeadRevs";
			final String    opDeleted  = !includeDeleted  ? 							 "filterNotDeleted" :                    null;
			final String    opSubQuery = "subquery";
			// The layout is outer filters, a "subquery" marker, inner filters, then one
			// "subqueryEnd" tag. Null entries stand for filters that are switched off.
			final String[] options = new String[] {
				// filter parameters for outer query
				opProject,
				opRev,
				opDeleted,
				// separator
				opSubQuery,
				// filter parameters for inner query
				opProject,
				opRev,
				opDeleted,
				// tag
				"subqueryEnd"
			};
			// The argument order here is projects before path, the reverse of the keyword finders.
			final Object[] args = new Object[] { projects, xmpPath };
			Collection result = repository.execute("MetadataFactory.findAssetsByXMPPathNotExist", args, options);
			result = WrapManager.getInstance().wrapCollection(result);
			IVersion[] versions = new IVersion[result.size()];
			result.toArray(versions);
			return versions;
		} 
		catch (PDOException e) {
			throw ModelException.wrap(e);
		}
	}

   /**
    * Unlike the full-text search, the value is passed unchanged: it is not lowercased, not run
    * through decorateKeywords, and has no empty-string shortcut.
    */
   public IVersion[] findAssetsByContainsKeywords(final String     searchValue,
						                          final IProject[] projects,
						                          final boolean    includeRevisions,
						                          final boolean    includeDeleted
                                                 ) throws ModelException
   {
      assert searchValue != null : "searchValue != null";
      final QueryRepository   repository = PersistenceComponent.getQueryRepository();
      try {
         final String    opProject = (projects != null && projects.length > 0)  ? "filterProjects" : null;
		 final String	 opRev     = includeRevisions ? 							 "filterAllRevs" :                       "filterHeadRevs";
		 final String    opDeleted = !includeDeleted  ? 							 "filterNotDeleted" :                    null;
		 final String[] options = new String[] {					
			opProject,          // filterProjects
			opRev,              // filterAllRevs / filterHeadRevs 
			opDeleted           // filterNotDeleted
		 };
		 final Object[]  args = new Object[] { searchValue, projects };
         Collection     result = repository.execute("MetadataFactory.findAssetsByContainsKeywords", args, options);
         result = WrapManager.getInstance().wrapCollection(result);
         final IVersion[] versions = new IVersion[result.size()];
         result.toArray(versions);
         return versions;
      } catch (PDOException e) {
         throw ModelException.wrap(e);
      }
   }

   /**
    * Has the same single-level option layout as findAssetsByContainsKeywords. includeVersions
    * takes the role that includeRevisions has elsewhere.
    */
   public IVersion[] findAssetsWithKeywords(final String     value,
						                    final IProject[] projects,
						                    final boolean    includeVersions,
						                    final boolean    includeDeleted
                                           ) throws ModelException
   {
      assert value != null : "searchValue != null";
      final QueryRepository   repository = PersistenceComponent.getQueryRepository();
      try {
         final String    opProjects = (projects != null && projects.length > 0)  ? "filterProjects" : null;
		 final String	 opRev      = includeVersions ?                      			"filterAllRevs"  :       "filterHeadRevs";
		 final String    opDeleted  = !includeDeleted  ? 							 "filterNotDeleted" :        null;
		 final String[] options = new String[] {					
			opProjects,  	// filterProjects
			opRev,       	// filterAllRevs / filterHeadRevs 
			opDeleted    	// filterNotDeleted
		 };
		 final Object[] args = new Object[] { value, projects };
		 Collection result = repository.execute("MetadataFactory.findAssetsWithKeywords", args, options);
		 result = WrapManager.getInstance().wrapCollection(result);
		 final IVersion[] versions = new IVersion[result.size()];
		 result.toArray(versions);
		 return versions;
      } catch (PDOException e) {
         throw ModelException.wrap(e);
      }
   }

   /**
    * Builds options for an outer and an inner query, but the inner filters use their own
    * "Sub"-suffixed names instead of repeating the outer ones.
    */
   public IVersion[] findAssetsWithoutKeywords(final String     value,
						                       final IProject[] projects, 
						                       final boolean    includeVersions,
						                       final boolean    includeDeleted
                                              ) throws ModelException
   {
	   assert value != null : "searchValue != null";
	   final QueryRepository   repository = PersistenceComponent.getQueryRepository();
	   try {
	   	   final String    opProjects    = (projects != null && projects.length > 0)  ? "filterProjects" : null;
		   // The inner project filter depends on the outer one, so both are set or both are null
		   // together.
		   final String	   opSubProjects = opProjects != null ?  						"filterProjectsSub" : null;
		   final String	   opRev         = includeVersions ?  							"filterAllRevs" :         "filterHeadRevs";
		   final String	   opSubRev      = includeVersions ? 							"filterAllRevsSub" :      "filterHeadRevsSub";
		   final String    opDeleted     = !includeDeleted ? 							"filterNotDeleted" :      null;
		   final String    opSubDeleted  = !includeDeleted ? 							"filterNotDeletedSub" :   null;
		   // This layout closes with two "subqueryEnd" tags, unlike findAssetsByXMPPathNotExist,
		   // which has one.
		   final String[] options = new String[] {					
			  // filter parameters for outer query
		      opProjects,              
			  opRev,              
			  opDeleted,             
			  // separator
			  "subquery",
			  // filter parameters for inner query
			  opSubProjects,
			  opSubRev,
			  opSubDeleted,
			  // tag
			  "subqueryEnd",
			  "subqueryEnd"
		   };
		   final Object[] args = new Object[] { value, projects };
		   Collection result = repository.execute("MetadataFactory.findAssetsWithoutKeywords", args, options);
		   result = WrapManager.getInstance().wrapCollection(result);
		   final IVersion[] versions = new IVersion[result.size()];
		   result.toArray(versions);
		   return versions;
	   } 
	   catch (PDOException e) {
			throw ModelException.wrap(e);
	   }
   }
   
   /**
    * Receives the already lowercased full-text expression, and its result becomes the first query
    * argument.
    */
   abstract protected String decorateKeywords(String value);
   
   /**
    * Uses equals where findAssetsByXMPPath compares operators with ==. Any operator other than the
    * two null tests returns the value unchanged.
    */
   private Object checkForceNullValue(QueryOperator op, Object value)
   {
	   if (op.equals(QueryOperator.OPERATOR_IS_NULL) ||
		   op.equals(QueryOperator.OPERATOR_IS_NOT_NULL))
		   return null;
	   
	   return value;
   }
   
   /**
    * Uses the same two-level option layout as findAssetsWithoutKeywords, with "Sub" names for the
    * inner filters and two closing tags, and passes the search value unchanged.
    */
   public IVersion[] findAssetsByNotContainsKeywords(final String     searchValue,
                                                     final IProject[] projects,
                                                     final boolean    includeRevisions,
                                                     final boolean    includeDeleted
                                                    ) throws ModelException
   {
		assert searchValue != null    : "searchValue != null";
		final QueryRepository   repository = PersistenceComponent.getQueryRepository();
		try {
			// As in the other finders, a null or empty projects array leaves both project filters
			// null, so neither query is restricted by project.
			String    opProjects    = (projects != null && projects.length > 0)  ? "filterProjects" : null;
			String	  opSubProjects = opProjects != null ?  						"filterProjectsSub" : null;
			String	  opRev         = includeRevisions ?  						"filterAllRevs" :         "filterHeadRevs";
			String	  opSubRev      = includeRevisions ? 						"filterAllRevsSub" :      "filterHeadRevsSub";
			String    opDeleted     = !includeDeleted ? 							"filterNotDeleted" :      null;
			String    opSubDeleted  = !includeDeleted ? 							"filterNotDeletedSub" :   null;
			final String[] options = new String[] {					
				// filter parameters for outer query
				opProjects,              
				opRev,              
				opDeleted,             
				// separator
				"subquery",
				// filter parameters for inner query
				opSubProjects,
				opSubRev,
				opSubDeleted,
				// tag
				"subqueryEnd",
				"subqueryEnd"
			};
			final Object[] args = new Object[] { searchValue, projects };
			Collection result = repository.execute("MetadataFactory.findAssetsByNotContainsKeywords", args, options);
			result = WrapManager.getInstance().wrapCollection(result);
			IVersion[] versions = new IVersion[result.size()];
			result.toArray(versions);
			return versions;
		} catch (PDOException e) {
			throw ModelException.wrap(e);
		}
	}
}
