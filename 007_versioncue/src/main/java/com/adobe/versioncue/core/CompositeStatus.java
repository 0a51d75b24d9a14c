package com.adobe.versioncue.core;

import java.util.ArrayList;

/**
 * A composite status is used to collect other status objects. A composite status
 * holds a number of children stati which are filled using the add() method.
 */
public class CompositeStatus extends Status implements ICompositeStatus {
	
	private final ArrayList<IStatus> children = new ArrayList<IStatus>();
	
	public CompositeStatus(String module, int code, String message) {
		this(module, code, message, null);
	}
	
	public CompositeStatus(String module, int code, String message, Throwable exception) {
		// Starts at severity 0; add() raises it to the highest severity among the children.
		super(module, IStatus.OK, code, message, exception);
	}

	public CompositeStatus(String module, int severity, int code, String message) {
		super(module, severity, code, message, null);
	}
	
	/**
	 * @see com.adobe.versioncue.core.IStatus#getChildren()
	 */
	@Override
	public IStatus[] getChildren() {
		// Returns a new array, so changing it does not alter the children list.
		return children.toArray(new IStatus[children.size()]);
	}
	
	public void refreshMessage(final String message) {
		assert message != null : "message != null";
		
		super.setMessage(message);
	}
	
	public void reassignCode(final int code) {
		super.setCode(code);
	}
	
	/**
	 * @see com.adobe.versioncue.core.IStatus#isCompositeStatus()
	 */
	@Override
	public boolean isCompositeStatus() {
		return true;
	}
	
	/**
	 * Adds a new status to the composite. If the added status has a higher
	 * severity than this composite, that severity is transferred to this one.
	 * 
	 * @param status the status to add.
	 */
	public void add(final IStatus status) {
		children.add(status);
		
		// just apply higher severity values
		if (status.getSeverity() > this.getSeverity()) {
			// Severity only ever rises: adding a lower-severity child never lowers it, and an
			// empty composite keeps its initial severity.
			this.setSeverity( status.getSeverity() );
		}
	}
	
	/**
	 * Adds an array of stati to the composite.
	 * 
	 * @param status The array of stati.
	 */
	public void add(final IStatus[] status) {
		assert status != null : "status != null";
		
		for (int ixStat=0; ixStat<status.length; ++ixStat) {
			this.add( status[ixStat] );
		}
	}
	
	/**
	 * Adds the children of the status given as parameter to this composite.
	 * The difference between this method and <CODE>add(IStatus)</CODE> is
	 * that <CODE>add(IStatus)</CODE> adds only the status to the children
	 * and the composite won't consider <CODE>status.getChildren()</CODE>.
	 * 
	 * @param status the composite to be merged with this one.
	 */
	public void addAll(final IStatus status) {
		assert status != null : "status != null";
		
		// Only the direct children are added. The status passed in is not itself stored, and its
		// own severity counts only through its children.
		final IStatus[] others = status.getChildren();
		for (int i = 0, length = others.length; i < length; ++i) {
			this.add( others[i] );
		}
	}
	
	public void merge(final IStatus status) {
		assert status != null : "status != null";
		
		// Flattens one level: a composite contributes its children, while a plain status is added
		// as-is.
		if (status.isCompositeStatus()) {
			addAll(status);
		}
		else {
			add(status);
		}
	}
	
	public void merge(final IStatus[] status) {
		assert status != null : "status != null";
		
		for (int i = 0, length = status.length; i < length; ++i) {
			merge( status[i] );
		}
	}
	
	/**
	 * @see com.adobe.versioncue.core.IStatus#accept(com.adobe.versioncue.core.IStatusVisitor)
	 */
	@Override
	public void accept(final IStatusVisitor visitor) {
		assert visitor != null : "visitor != null";
		
		// Children are visited only when visitCompositeStatus returns true. The visitor gets no
		// callback after the children are done.
		if ( visitor.visitCompositeStatus(this) ) {
			for (IStatus child : children) {
				child.accept(visitor);
			}
			// NOT interested to ask 'visitor' again in the case of a composite status!!
		}
	}
	
	@Override
	public String toString() {
		final int count = children.size();
		final StringBuffer buffer = new StringBuffer( super.toString() );
		buffer.append(" children=[");
		for (int i = 0; i < count; ++i) {
			if (i != 0)
				buffer.append(' ');
			
			// Each child is printed with its own toString, so nested composites print recursively.
			buffer.append(children.get(i));
		}
		buffer.append("]");
		return buffer.toString();
	}
}
