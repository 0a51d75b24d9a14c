/*
 * Callbacks for walking preference paths, with one per value type, plus a boolean-returning visit
 * of a bare path.
 */
package com.adobe.versioncue.core.preferences;

import java.util.List;

public interface IPreferencesServiceVisitor {

    boolean visit(String[] propertyPath);

    void visit(String[] propertyPath, String value);

    void visit(String[] propertyPath, Integer value);

    void visit(String[] propertyPath, Boolean value);

    void visit(String[] propertyPath, List value);

}
