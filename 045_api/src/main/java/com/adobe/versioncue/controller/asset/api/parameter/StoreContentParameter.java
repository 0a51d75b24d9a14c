/*
 * Abstract base for the store parameters. It holds the XMP metadata bytes, their type code and the
 * changelist descriptor that every store kind shares. Subclasses pass these through the protected
 * constructor and report their kind through getType as one of the TYPE_ constants. validate here
 * only requires the changelist, and each subclass shown calls it before its own checks.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public abstract class StoreContentParameter extends
        AbstractControllerParameter implements IListParameter,
        IControllerParameter
{

    /**
     * Kind codes returned by each subclass's getType, letting callers branch on the store
     * operation.
     */
    public static final int TYPE_SAVE = 0;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_SAVE_DIFF_CONTENT = 2;
    public static final int TYPE_SAVE_BLOCKS_CONTENT = 3;

    /**
     * Codes for xmpMetadataType. SaveParameter's shortest constructor passes
     * METADATA_TYPE_UNDEFINED together with null metadata bytes.
     */
    public static final int METADATA_TYPE_UNDEFINED = -1;
    public static final int METADATA_TYPE_EMBEDDED = 1;
    public static final int METADATA_TYPE_SIDECAR = 2;
    public static final int METADATA_TYPE_PRIVATE = 3;

    @ParameterTrace
    private final byte[] xmpMetadata;
    @ParameterTrace
    private final int xmpMetadataType;

    /**
     * Unlike the metadata fields, this field is not traced, yet it is the one value validate
     * requires.
     */
    private final IChangelistDescriptor changelistHandler;

    protected StoreContentParameter(final ICustomParameter customParameter,
            final byte[] xmpMetaData, final int xmpMetadataType,
            final IChangelistDescriptor changelistDescriptor)
    {
        super(customParameter);
        this.xmpMetadata = xmpMetaData;
        this.xmpMetadataType = xmpMetadataType;
        this.changelistHandler = changelistDescriptor;
    }

    abstract public int getType();

    public byte[] getXmpMetadata() {
        return this.xmpMetadata;
    }

    public int getXmpMetadataType() {
        return this.xmpMetadataType;
    }

    public IChangelistDescriptor getChangelistHandler() {
        return this.changelistHandler;
    }

    public void validate() throws IllegalArgumentException {
        // assure changelist is set
        CallContract.checkNotNull(this.changelistHandler, "changelistHandler");
        // TODO: validate meta data
    }
}
