package com.adobe.versioncue.core;

/**
 * A <code>PayloadTypeStatusVisitor</code> is a status visitor that selects
 * only statuses on which the stored payload type is present.
 * 
 */
public class PayloadTypeStatusVisitor implements IStatusVisitor {

    private Class<?> payloadType;

    private IStatusVisitor visitor;
    
    /**
     * Creates a new <code>PayloadTypeStatusVisior</code> for the given payload type.
     * 
     * @param thePayloadType
     *            the payload type to select the statuses. Can not be <code>null</code>.
     * @param theChainedVisitor
     *            the status visitor which will be invoked for the selected statuses. Can not be
     *            <code>null</code>.
     */
    public PayloadTypeStatusVisitor(Class thePayloadType, IStatusVisitor theChainedVisitor) {
        payloadType = thePayloadType;
        visitor = theChainedVisitor;
    }

    /**
     * @see com.adobe.versioncue.core.IStatusVisitor#visitCompositeStatus(com.adobe.versioncue.core.ICompositeStatus)
     */
    public boolean visitCompositeStatus(ICompositeStatus status) {
        // Composite statuses are passed through without filtering, and the chained visitor's
        // return value is returned unchanged.
        return visitor.visitCompositeStatus(status);
    }

    /**
     * Passes the status to the chained visitor if its payload is selected.
     * 
     * @see com.adobe.versioncue.core.IStatusVisitor#visitStatus(com.adobe.versioncue.core.IStatus)
     */
    public void visitStatus(IStatus status) {
        // Only leaf statuses are filtered by payload. A null payload is never selected, since
        // isInstance(null) is false and null is not IAdaptable.
        if (select(status.getPayload())) {
            visitor.visitStatus(status);
        }
    }
    
    /**
     * Selects the correct element from the given object. The selected objects
     * selected by this method will be passed to the chained visitor. This default
     * implementation uses {@link Class#isInstance(Object)} in case the object is
     * a direct instance of the payload type. If not, the object is checked if it
     * is an {@link IAdaptable} object. In this case,
     * {@link IAdaptable#getAdapter(Class)} is used to retrieve the type.
     * 
     * @param o
     *            the object to be selected.
     * @return <code>true</code> if the object was selected, and <code>false</code>
     *         otherwise.
     */
    protected boolean select(Object o) {
        if (payloadType.isInstance(o)) {
            return true;
        }
        
        // A payload of another type is still selected if it adapts to the payload type. The
        // adapter is only tested for null; the chained visitor receives the status with its
        // original payload.
        if (o instanceof IAdaptable) {
            o = ((IAdaptable) o).getAdapter(payloadType);
            return o != null;
        }
        
        return false;
    }

}
