/*
 * Declares the contract a leaf visitor meets: filter accessors, a keyed store of extra converter
 * parameters, and one convert method per leaf or container kind, each taking a progress monitor
 * and returning a version 2 or version 3 SOAP object. BaseLeafVisitor supplies the state accessors
 * and BaseLeafVisitor3 the conversions.
 */
package com.adobe.versioncue.soap.base.visitor;

import com.adobe.versioncue.soap.base.isobject.version2.ISJob2;
import com.adobe.versioncue.soap.base.isobject.version2.ISJobStatus2;
import com.adobe.versioncue.soap.base.isobject.version2.ISNullPayload2;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.base.isobject.version3.ISKeyValuePair3;
import com.adobe.versioncue.soap.base.leafs.ExternalLeaf;
import com.adobe.versioncue.soap.base.leafs.JobLeaf;
import com.adobe.versioncue.soap.base.leafs.KeyValuePairLeaf;
import com.adobe.versioncue.soap.base.leafs.NativeLeaf;
import com.adobe.versioncue.soap.base.leafs.StringLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.JobSoapStatus;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;

import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The general design shall follow the visitor pattern.
 */
public interface ISoapVisitor {

    /** Set the filter list
     * 
     * @param filter
     */
	public void setFilter(final String[] filter);
	
	/** Set the filter list
	 * 
	 * @param filterSet
	 */
	public void setFilterSet(final Set<String> filterSet);
	
	/** Get the filter list as an array
	 */
	public String[] getFilterList();

	/** Get the filter set
	 */
	public Set<String> getFilterSet();

	/**
	 * BaseLeafVisitor asserts both arguments are non-null and creates the map on first use.
	 */
	public void addAdditionalConverterParams(final Object key, final Object value);
	
	/**
	 * In BaseLeafVisitor, returns null when the key is absent or no parameters were ever added.
	 */
	public Object getAdditionalConverterParams(final Object key);

    /**
     * May return null in BaseLeafVisitor until a parameter is added or a map is passed to the
     * constructor.
     */
    public Map getAdditionalConverterParams();

    public ISResult2 convertResultContainer(final IProgressMonitor monitor, final ResultContainer container);

	public ISNullPayload2 convertString(final IProgressMonitor monitor, final StringLeaf stringLeaf);

	public ISoapObject2 convertExternal(final IProgressMonitor monitor, final ExternalLeaf external);

	public ISStatus2 convertSoapStatus(final IProgressMonitor monitor, final SoapStatus soapStatus);

    /**
     * Declared to return ISJobStatus2, which BaseLeafVisitor3 gets by casting its converter's
     * result.
     */
    public ISJobStatus2 convertSoapJobStatus(final IProgressMonitor monitor, final JobSoapStatus soapStatus);

	public ISJob2 convertJobLeaf(final IProgressMonitor monitor, final JobLeaf jobLeaf);

    public ISSoapVariant2 convertNativeObject(final IProgressMonitor monitor, final NativeLeaf nativeLeaf);

    /**
     * The only conversion here returning a version 3 type rather than a version 2 one.
     */
    public ISKeyValuePair3 convertKeyValuePair(final IProgressMonitor monitor, final KeyValuePairLeaf KeyValuePairLeaf);

}
