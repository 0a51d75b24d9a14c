package com.adobe.versioncue.faces.components.utils;

import java.util.Comparator;

/**
 * A interface implementation which offers a Java-Comparator-implementation for comparing
 * beans (Generic properties!) Such an implementation can be used with Arrays.sort(Object[],
 * Comparator) or similar Java-libraries
 */
public interface IBeanComparator extends Comparator
{

    /**
     * Set a property which should be used for comparison
     * 
     * @param propertyName The name of the property which should be evaluated
     */
    public void setCompareField(String propertyName);

    /**
     * Set if sorting (using compare) should be ascending or descending
     * 
     * @param flag true for ascending, false for descending
     */
    public void setSortAscending(boolean flag);

    /**
     * @return Which property will be used for comparison?
     */
    public String getCompareField();

    /**
     * @return Asc- or Descending?
     */
    public boolean isAscending();
}
