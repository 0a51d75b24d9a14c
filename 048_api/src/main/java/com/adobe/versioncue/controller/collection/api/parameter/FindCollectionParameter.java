/*
 * Holds the lookup keys for finding a collection: the collection type, a numeric id and a URI.
 * validate performs no checks, so any of the three may be null.
 */
package com.adobe.versioncue.controller.collection.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.core.utils.uri.URI;

public class FindCollectionParameter extends AbstractControllerParameter implements IControllerParameter {

    private Class type; // type of collection to find

    private Integer id;

    private URI uri;

    public FindCollectionParameter(Class type, Integer id, URI uri, ICustomParameter customParameter) {
        super(customParameter);

        this.type = type;
        this.id = id;
        this.uri = uri;
    }

    public void validate() throws IllegalArgumentException {
        //no checks so far
    }

    /**
     * Returns one fixed namespace whatever the type, id or URI, so this call works even when every
     * field is null.
     */
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" };
    }

    public Integer getId() {
        return this.id;
    }

    public Class getType() {
        return this.type;
    }

    public URI getUri() {
        return this.uri;
    }

}
