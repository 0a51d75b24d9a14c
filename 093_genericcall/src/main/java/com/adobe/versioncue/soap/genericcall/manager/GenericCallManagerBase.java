/*
 * Dispatches a generic SOAP invocation to a GenericCall, or to GenericCallVersion2 when the
 * old-version flag is set. invokeGeneric packs the namespace, method name and parameters into one
 * array item. GenericCall.executeItem unpacks that item by position, and the call runs with a
 * fresh ResultContainer.
 */
package com.adobe.versioncue.soap.genericcall.manager;

import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soap.genericcall.manager.call.GenericCall;
import com.adobe.versioncue.soap.genericcall.manager.call.GenericCallVersion2;

import org.eclipse.core.runtime.IProgressMonitor;

public class GenericCallManagerBase
{


	private final ISoapVisitor leafVisitor;
	
	private boolean oldversion;
	
	public GenericCallManagerBase(ISoapVisitor leafVisitor) {
		this.leafVisitor = leafVisitor;
		this.oldversion = false;
	}
	
	
	/**
	 * Read on every invokeGeneric call, so changing the flag affects later invocations only.
	 */
	public void setOldversion(boolean oldversion) {
    this.oldversion = oldversion;
  }
	
	
  public ISResult2 invokeGeneric(IProgressMonitor progressMonitor, String namespace, String methodname, Object[] parameters)
  {
   
    GenericCall call = null;
    if ( oldversion ) 
    {
      call = new GenericCallVersion2(leafVisitor);
    }
    else 
    {
      call = new GenericCall(leafVisitor);
    }
    // The order namespace, method name, parameters must match the indices 0, 1 and 2 that
    // executeItem reads.
    return (ISResult2) call.execute(progressMonitor,new ParameterHolder((Object) new Object[] {namespace,methodname,parameters}),new ResultContainer());
  }
	
	
	
}
