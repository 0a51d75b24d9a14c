package com.adobe.versioncue.soap.search.manager;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.messages.IMessageCodes;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.base.version2.serialize.SStatus2;
import com.adobe.versioncue.soap.search.isobject.version2.ISPropertyExpression2;
import com.adobe.versioncue.soap.search.leaf.ISearchLeafVisitor;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Convenience overloads for the 2.0 API. Each one fills in a default and hands on to a fuller
 * overload, ending in SearchManagerBase. The defaults are: deleted assets excluded, RESULT_ASSET,
 * or no custom parameter.
 */
public class SearchManagerBase2 extends SearchManagerBase
{

	public SearchManagerBase2(ISearchLeafVisitor leafVisitor) {
		super(leafVisitor);
	}

	/**
	 * Shortest searchText form. It delegates with deleted assets excluded and asset results.
	 */
	public ISResult2 searchText
				(
				IProgressMonitor progressMonitor,
				ISAsset2[] assets,
				String[] categories,
				String searcexpr,
				boolean includeVersions,
				String[] filter)
		{
			// deleted assets will not be returned.
			return searchText( progressMonitor, assets, categories, searcexpr, includeVersions, false, filter );
		}


	/**
	 * This method provides a simple interface for searching for text only. The contents of all specifies properties are searched for the search
	 * term.
	 * @param progressMonitor An IProgressMonitor instance used to keep track of the status of the operation and to cancel it
	 * @param assets An array of ISAsset2 objects representing assets for whom all information is to be returned. If omitted all assets are
	 * 		  returned.
	 * @param categories The array of categories whose properties will be searched
	 * @param searcexpr The sring to be searched
	 * @param versionInclusion Flag determine whether all versions of found assets should be returned .
	 * @param deletedInclusion Flag determine whether deleted assets will be returned.
	 * @param filter An array of Strings containing filternames as URI
	 * @return An ISResult2 representing an array of assets ( ISASSet2[] ) that satisfy the search criteria
	 */
	public ISResult2 searchText(
			IProgressMonitor progressMonitor,
			ISAsset2[] assets,
			String[] categories,
			String searcexpr,
			boolean versionInclusion,
			boolean deletedInclusion,
			String[] filter)
	{
		// Asset results, not search-result objects.
		return searchText( progressMonitor, assets, categories, searcexpr, versionInclusion, deletedInclusion, filter, RESULT_ASSET, null );
	}


	/**
	 * Searches all assets that are within the specified project for the specified properties having the value.
	 * @param progressMonitor An IProgressMonitor instance used to keep track of the status of the operation and to cancel it
	 * @param assets An array of ISAsset2 objects representing assets for whom all information is to be returned. If omitted all assets are returned.
	 * @param categories The categories in which  the properties will be searched.
	 * @param property The property within the categories whose value is to be searched. The property is given as Qname.
	 * @param inclVersion Flag determine whether all versions of found assets should be returned.
	 * @param filter Additional
	 * @return An ISResult2 representing an array of assets ( ISASSet2[] ) that satisfy the search criteria
	 */
	public ISResult2 searchPropertyExpression (
			IProgressMonitor progressMonitor,
			ISAsset2[] assets,
			String[] categories,
			String property,
			int operator,
			Object value,
			boolean inclVersion,
			String[] filter) {
		// no inclusion of deleted assets
		return searchPropertyExpression( progressMonitor, assets, categories, property, operator, value, inclVersion, false, filter );
	}


	/**
	 * Searches all assets that are within the specified project for the specified properties having the value.
	 * @param progressMonitor An IProgressMonitor instance used to keep track of the status of the operation and to cancel it
	 * @param assets An array of ISAsset2 objects representing assets for whom all information is to be returned. If omitted all assets are returned.
	 * @param categories The categories in which  the properties will be searched.
	 * @param property The property within the categories whose value is to be searched. The property is given as Qname.
	 * @param inclVersion Flag determine whether all versions of found assets should be returned.
	 * @param inclDeleted Flag determine whether deleted assets will be returned.
	 * @param filter Additional
	 * @return An ISResult2 representing an array of assets ( ISASSet2[] ) that satisfy the search criteria
	 */
	public ISResult2 searchPropertyExpression (
		IProgressMonitor progressMonitor,
		ISAsset2[] assets,
		String[] categories,
		String property,
		int operator,
		Object value,
		boolean inclVersion,
		boolean inclDeleted,
		String[] filter)
	{
		// Asset results by default. Use the overload that takes resulttype to get
		// RESULT_SEARCHRESULT.
		return searchPropertyExpression( progressMonitor, assets, categories, property, operator, value, inclVersion, inclDeleted, filter, RESULT_ASSET );
	}


	/**
	 * Searches all assets that are within the specified project for the specified properties having the value.
	 * @param progressMonitor An IProgressMonitor instance used to keep track of the status of the operation and to cancel it
	 * @param assets An array of ISAsset2 objects representing assets for whom all information is to be returned. If omitted all assets are returned.
	 * @param categories The categories in which  the properties will be searched.
	 * @param property The property within the categories whose value is to be searched. The property is given as Qname.
	 * @param inclVersion Flag determine whether all versions of found assets should be returned.
	 * @param inclDeleted Flag determine whether deleted assets will be returned.
	 * @param filter Additional
	 * @param resulttype SearchManager.RESULT_SEARCHRESULT or SearchManager.RESULT_ASSET
	 * @return An ISResult2 representing an array of assets ( ISASSet2[] ) that satisfy the search criteria
	 */
	public ISResult2 searchPropertyExpression (
		IProgressMonitor progressMonitor,
		ISAsset2[] assets,
		String[] categories,
		final String property,
		final int operator,
		final Object value,
		boolean inclVersion,
		boolean inclDeleted,
		String[] filter,
		int resulttype) {
		
		// Wraps the single property, operator and value in a read-only expression. The setters do
		// nothing, and the getters return the method arguments. getCategories returns the caller's
		// own array, not a copy.
		ISPropertyExpression2 expression = new ISPropertyExpression2() {

			public void setCategories(String[] categories) {}

			public String[] getCategories() {
				return categories;
			}

			public void setComparator(int comparator) {}

			public int getComparator() {
				return operator;
			}

			public void setProperty(String property) {}

			public String getProperty() {

				return property;
			}

			public void setValue(Object value) {}

			public Object getValue() {
				return value;
			}
			
		};



		// conjunction is false, but with exactly one expression AND and OR select the same assets.
		return searchPropertyExpressions( progressMonitor, assets, new ISPropertyExpression2[]{expression}, false, inclVersion, inclDeleted, filter, resulttype );

	}

	

	


	/**
	 * Searches all assets that are within the specified project for the specified properties having the value.
	 * @param progressMonitor An IProgressMonitor instance used to keep track of the status of the operation and to cancel it
	 * @param assets An array of ISAsset2 objects representing assets for whom all information is to be returned. If omitted all assets are returned.
	 * @param expressions Expressions to be queried
	 * @param conjunction Determines whether search expressions should be combined by logically AND (true) or logically OR (false).
	 * @param inclVersion Flag determine whether all versions of found assets should be returned.
	 * @param filter Additional
	 * @return An ISResult2 representing an array of assets ( ISASSet2[] ) that satisfy the search criteria
	 */
	public ISResult2 searchPropertyExpressions (
			IProgressMonitor progressMonitor,
			ISAsset2[] assets,
			ISPropertyExpression2[] expressions,
			boolean conjunction,
			boolean inclVersion,
			String[] filter)
	{
		// deleted assets will not be returned
		return searchPropertyExpressions( progressMonitor, assets, expressions, conjunction, inclVersion, false, filter );
	}

	/**
	 * Searches all assets that are within the specified project for the specified properties having the value.
	 * @param progressMonitor An IProgressMonitor instance used to keep track of the status of the operation and to cancel it
	 * @param assets An array of ISAsset2 objects representing assets for whom all information is to be returned. If omitted all assets are returned.
	 * @param expressions Expressions to be queried
	 * @param conjunction Determines whether search expressions should be combined by logically AND (true) or logically OR (false).
	 * @param inclVersion Flag determine whether all versions of found assets should be returned.
	 * @param inclDeleted Flag determine whether deleted assets will be returned.
	 * @param filter Additional filters
	 * @return An ISResult2 representing an array of assets ( ISASSet2[] ) that satisfy the search criteria
	 *@see com.adobe.versioncue.soap.search.isobject.version2.ISPropertyExpression2
	 */
	public ISResult2 searchPropertyExpressions(
			IProgressMonitor progressMonitor,
			ISAsset2[] assets,
			ISPropertyExpression2[] expressions,
			boolean conjunction,
			boolean inclVersion,
			boolean inclDeleted,
			String[] filter) {
		// Asset results by default.
		return searchPropertyExpressions( progressMonitor, assets, expressions, conjunction, inclVersion, inclDeleted, filter, RESULT_ASSET );
	}


	/**
	 * Searches all assets that are within the specified project for the specified properties having the value.
	 * @param progressMonitor An IProgressMonitor instance used to keep track of the status of the operation and to cancel it
	 * @param assets An array of ISAsset2 objects representing assets for whom all information is to be returned. If omitted all assets are returned.
	 * @param expression Expressions to be queried
	 * @param conjunction Determines whether search expressions should be combined by logically AND (true) or logically OR (false).
	 * @param inclVersion Flag determine whether all versions of found assets should be returned.
	 * @param inclDeleted Flag determine whether deleted assets will be returned.
	 * @param filter Additional filters
	 * @return An ISResult2 representing an array of assets ( ISASSet2[] ) that satisfy the search criteria
	 */
	public ISResult2 searchPropertyExpressions (
			IProgressMonitor progressMonitor,
			ISAsset2[] assets,
			ISPropertyExpression2[] expression,
			boolean conjunction,
			boolean inclVersion,
			boolean inclDeleted,
			String[] filter,
			int resulttype){
	
			
		// The 2.0 API passes no custom parameter.
		return searchPropertyExpressions( progressMonitor, assets, expression, conjunction, inclVersion, inclDeleted, filter, resulttype, null );
		
	}

	/**
	*Receives all metadata categories that have at least one property.
	 *@param progressMonitor An IProgressMonitor instance used to keep track of the status of the operation and to cancel it
	 *@return A String array that contains all categories. The string's contents are only a name of a category. It is not the complete URI!
	 */
	public ISResult2 getCategories(IProgressMonitor progressMonitor)
	{
		// Returns an empty list with an OK status. The monitor is not used, and no categories are
		// looked up.
		return createEmptyOKStatus();
	}

	/**
	 * Receives an array of property names for the appropriate metadata category.
	 * @param progressMonitor An IProgressMonitor instance used to keep track of the status of the operation and to cancel it
	 * @param category Name of category, for example 'dc'.
	 * @return An array of all property names for the specified metadata category as a String array. The string's contents are only a property
	 * 		  name. It is not the complete URI!
	 */
	public ISResult2 getProperties(IProgressMonitor progressMonitor, String category)
	{
		// Same empty OK result as getCategories. The category argument is ignored.
		return createEmptyOKStatus();
	}

	/**
	 * Builds a new result on every call, with error code 0, category "OK", the search module name,
	 * and a fresh empty ArrayList as value. Because the list is new each time, no two callers
	 * share it.
	 */
	private ISResult2 createEmptyOKStatus()
	{
		SResult2 returnValue = new SResult2();
		SStatus2 status = new SStatus2();
		status.setErrorcode( IMessageCodes.OK.CODE );
		status.setCategory( "OK" );
		status.setModulname("com.adobe.versioncue.soap.search");		
		returnValue.setStatus( status );
		returnValue.setValue( new ArrayList() );
		return returnValue;
	}
}
