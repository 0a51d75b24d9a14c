package com.adobe.versioncue.soap.search.version3.serialize;

import com.adobe.versioncue.soap.base.version3.serialize.SLocalizedObject3;
import com.adobe.versioncue.soap.search.isobject.version3.ISLocalizedOperator3;

/**
 * SOAP transfer object for a VersionCue localized operator object.
 */
public class SLocalizedOperator3 extends SLocalizedObject3 implements ISLocalizedOperator3
{

    /**
     * Constructor for SLocalizedOperator3.
     */
    public SLocalizedOperator3()
    {
        // Declares no fields of its own, so all state and all serialized elements come from
        // SLocalizedObject3.
        super();
    }

}
