/*
 * Holds the state shared by leaf visitors: a set of filter tokens and a lazily created map of
 * extra converter parameters, leaving the convert methods to subclasses.
 */
package com.adobe.versioncue.soap.base.visitor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** This is the base class for all the leaf visitors. It provides some common functionality
 * for filters and additional converter parameters.
 */
public abstract class BaseLeafVisitor implements ISoapVisitor {
    
    private Set<String> filterSet = new HashSet<String>();
    /**
     * Null until a map is passed to the constructor or a parameter is first added; the raw Map
     * takes keys and values of any type.
     */
    private Map additionalConverterParams;

    public BaseLeafVisitor() {
    }
    
    public BaseLeafVisitor(Map additionalConverterParameter) {
        // Kept by reference, so later additions also reach the caller's map.
        additionalConverterParams = additionalConverterParameter;
    }

    /** Set the filter list
     * 
     * @param filter
     */
    public void setFilter(final String[] filter) {
        // Adds to the current set instead of replacing it: {"a", "a", "b"} adds two entries, and a
        // null array changes nothing.
        if (filter != null) {
            for (String currentFilterToken : filter) {
                filterSet.add(currentFilterToken);
            }
        }
    }
    public void setFilterSet(final Set<String> filterSet) {
        assert (filterSet != null) : "filterSet != null";
        // getFilterSet returns this same instance, so changes made through either reference are
        // shared with the caller.
        this.filterSet = filterSet;
    }
    public String[] getFilterList() {
        return filterSet.toArray(new String[] {});
    }

    public Set<String> getFilterSet() {
        return filterSet;
    }

    public void addAdditionalConverterParams(Object key, Object value) {
        assert (key != null) : "key != null";
        assert (value != null) : "value != null";
        if (additionalConverterParams == null) {
            additionalConverterParams = new HashMap();
        }
        additionalConverterParams.put(key, value);
    }
    
    public Object getAdditionalConverterParams(Object key) {
        assert (key != null) : "key != null";
        // Null both when no map exists yet and when the key is absent.
        if (additionalConverterParams != null) {
            return additionalConverterParams.get(key);
        }
        else {
            return null;
        }
    }

    public Map getAdditionalConverterParams() {
        return additionalConverterParams;
    }
}
