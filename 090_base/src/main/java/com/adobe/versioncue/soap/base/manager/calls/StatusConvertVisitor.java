package com.adobe.versioncue.soap.base.manager.calls;

import com.adobe.versioncue.core.ICompositeStatus;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.IStatusVisitor;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.base.leafs.ExternalLeaf;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.StringLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base-class for all visitors that are used to convert Statuses in different VersionCue
 * objects to leafs used in those manager-methods, that are using
 * {@link #convertStatus(IStatus)}.
 * <p>
 * Provides also some conveniance methods to get the information out of the
 * interfaces.
 * </p>
 */
public class StatusConvertVisitor implements IStatusVisitor {

    // The leafs collected
    private List leafs = new ArrayList();

    /**
     * Add a leaf to this visiotr.
     * Do NOTHING if the given leaf is null.
     * @param leaf the leaf to add
     */
    protected void addLeaf(final ISoapLeaf leaf) {
        if (leaf != null) {
            this.leafs.add(leaf);
        }
    }

    /**
     * Get the leaf created while accepting the visitor.
     *
     * @return the leaf
     */
    public ISoapLeaf[] getLeafs() {
        return (ISoapLeaf[]) this.leafs.toArray(new ISoapLeaf[0]);
    }

    /**
     * {@inheritDoc}
     */
    public boolean visitCompositeStatus(final ICompositeStatus status) {
        // Returning true asks the traversal to go on into the children; a composite itself adds no
        // leaf here.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public void visitStatus(final IStatus status) {
        // One leaf per visited status; addLeaf skips a null leaf returned by an override.
        Object payload = status.getPayload();
        SoapStatus soapStatus = convertStatus(status);
        addLeaf(getLeafForPayload(payload, soapStatus));
    }

    /**
     * a leaf for a payload (to be overriden!).
     *
     * @param payload   the payload to be converted
     * @param soapStatus the converted status
     *
     * @return the leaf
     */
    protected ISoapLeaf getLeafForPayload(final Object payload, final SoapStatus soapStatus) {
        // A null payload gives a leaf with an empty name; any type not listed below throws
        // IllegalArgumentException.
        if (payload == null) {
            return new StringLeaf("", soapStatus);
        } else if (payload instanceof String) {
            return new StringLeaf((String) payload, soapStatus);

        } else if (payload instanceof ISoapObject2) {
            return new ExternalLeaf((ISoapObject2) payload, soapStatus);

        } else if (payload instanceof URI) {
            // A URI is reduced to its path only.
            return new StringLeaf(((URI) payload).getPath().toString(), soapStatus);

        } else {
            throw new IllegalArgumentException("unknown payload instance " + payload);
        }

    }

    /**
     * Convert file specific returncode in soap-specific one.
     *
     * @param status statusversion that should be converted
     * @return the converted returncode
     */
    protected SoapStatus convertStatus(final IStatus status) {
        // The sub-payload must be null or an Object[], otherwise the cast throws
        // ClassCastException.
        Object[] subPayload = (Object[]) status.getSubPayload();
        ISoapLeaf[] subLeafs = null;
        if (subPayload != null) {
            subLeafs = new ISoapLeaf[subPayload.length];
            for (int i = 0; i < subPayload.length; i++) {
                // Sub-leafs carry no status of their own and follow the same payload rules, so an
                // unknown type throws here too.
                subLeafs[i] = getLeafForPayload(subPayload[i], null);
            }
        }
        return new SoapStatus(    status.getModule(), 
                                    status.getSeverity(), 
                                    status.getCode(), 
                                    status.getMessage(), 
                                    status.getException(), 
                                    subLeafs, null);
    }
}
