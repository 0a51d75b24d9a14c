/*
 * Resolves a SOAP method by namespace and name and runs it as a job through that method's job
 * handler. executeItem takes the three-element item built by GenericCallManagerBase and looks up
 * the method. A GenericMethodDef receives all key/value parameters as one map, which matches
 * GenericCallAdapter.executeInternal. Other methods are looked up again by parameter types and
 * receive their arguments ordered by declared parameter names. The invocation result is stored and
 * later handed to the current job in convert, so executeItem must run before convert on the same
 * instance.
 */
package com.adobe.versioncue.soap.genericcall.manager.call;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.model.utils.CurrentJob;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.BaseManagerCall;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.version3.serialize.SKeyValuePair3;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soap.genericcall.manager.GenericMethodDef;
import com.adobe.versioncue.soapdime.AntiqueJob;
import com.adobe.versioncue.soapdime.CallParameter;
import com.adobe.versioncue.soapdime.ISoapJob;
import com.adobe.versioncue.soapdime.SoapDimePlugin;
import com.adobe.versioncue.soapdime.SoapJob;
import com.adobe.versioncue.soapdime.external.IGetMethod;
import com.adobe.versioncue.soapdime.external.IMethod;
import com.adobe.versioncue.soapdime.external.VersionedMethodMappingFactory;
import com.adobe.versioncue.soapdime.job.AbstractSoapJobHandler;
import com.adobe.versioncue.soapdime.job.DefaultJobHandlerFactory;
import com.adobe.versioncue.soapdime.monitor.SoapDimeMonitorFactory;

import java.util.HashMap;
import java.util.Map;

import org.apache.axis.message.RPCParam;
import org.eclipse.core.runtime.IProgressMonitor;

public class GenericCall extends BaseManagerCall
{



	/**
	 * Both fields are set in executeItem and read in convert, so an instance carries state from
	 * one step to the next.
	 */
	private ISoapJob currentJob;
	private RPCParam callResult;
	

	public GenericCall(ISoapVisitor visitorConverter)
	{
		super(visitorConverter);
		

	}


	protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object item, ICleanUpTask cleanUpTask) throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
	{
	  // Checked only when assertions are enabled; otherwise a shorter array fails at the index
	  // reads below.
	  assert ((Object[]) item).length == 3 : "((Object[]) item).length == 3";
	  
		String namespace = (String) ((Object[])item)[0];
		String methodname = (String) ((Object[])item)[1];
		
		Object[] args = (Object[]) ((Object[])item)[2];
		
		// The enclosing job decides below which kind of job is created. It must be an AntiqueJob
		// or a SoapJob, or the cast in the else branch fails.
		currentJob = (ISoapJob) CurrentJob.getCurrentJob();

    // The types from params are used only for the typed lookup in the non-generic branch.
    CallParameter params = new CallParameter();
    params.set(args);
    
    IMethod method = getMethodMapping().getMethod(namespace,methodname);
    
    if ( method instanceof GenericMethodDef ) 
    {
      args = getGenericCallAdapterParameter(args, method);
    }
    else 
    {
      // This second lookup also passes the argument types, and the method it returns supplies the
      // parameter names used for ordering.
      method = getMethodMapping().getMethod(namespace,methodname,params.getTypes());
      args = getParameterOrdered(args, method);
    }

		
		AbstractSoapJobHandler jobHandler=getJobHandler(method);
		
		ISoapJob jobToCall;
	  
    if ( currentJob instanceof AntiqueJob ) 
    {
      jobToCall = jobHandler.createAntiqueJob(method, args);
    }
    else
    {
      jobToCall = jobHandler.createSoapJob(method, args, ((SoapJob)currentJob).isOldStyle(), SoapDimeMonitorFactory.getInstance().createSoapDimeMonitor(null));
    }

		
		
		// The handler's result is only stored here and the returned leaf array is empty; convert
		// later passes the stored result to the job.
		callResult=jobHandler.invoke(jobToCall );
    
		return EMPTY_LEAFS;
		
	}

  /**
   * Builds a name-to-value map from the key/value pairs, then fills the array in the order of the
   * method's declared names and removes each entry it uses. Example: names [path, depth] and pairs
   * {depth=2, path=/a} give [/a, 2]. An extra pair x=1 stays in the map and raises the
   * unknown-parameter exception, and a missing depth raises parameter not found. With duplicate
   * keys the last value wins.
   */
  protected Object[] getParameterOrdered(Object[] parameters, IMethod method) 
  {
    SKeyValuePair3[] keyValueParameter = (SKeyValuePair3[])parameters;
    Map< String, Object > paramMapping = new HashMap< String, Object >();

    for ( SKeyValuePair3 parameter: keyValueParameter )
    {
      paramMapping.put( parameter.getKey(), parameter.getValue() );
    }
    
    String[] paramNames = method.getMethodParameterNames();
    
    Object[] args = new Object[paramNames.length];
    
    for ( int i=0; i<paramNames.length; i++ )
    {
      if ( !paramMapping.containsKey( paramNames[i]) )
      {
        throw new IllegalArgumentException( "Parameter not found (" + paramNames[i] + ") in " + method.getQName().toString() );
      }
      args[i] = paramMapping.remove( paramNames[i] );
    }
    
    if ( paramMapping.size() > 0 )
    {
      throw new IllegalArgumentException( "Unknown Paramter in " + method.getQName().toString() + " " +paramMapping.toString() );
    }
    
    return args;
  }
  
  /**
   * Unlike getParameterOrdered, no names are checked. Every pair goes into one map, which is
   * wrapped as the only argument so the adapter's execute receives it directly.
   */
  private Object[] getGenericCallAdapterParameter(Object[] parameters, IMethod method) 
  {
    SKeyValuePair3[] keyValueParameter = (SKeyValuePair3[])parameters;
    Map< String, Object > paramMapping = new HashMap< String, Object >();

    for ( SKeyValuePair3 parameter: keyValueParameter )
    {
      paramMapping.put( parameter.getKey(), parameter.getValue() );
    }
    
    Object[] args = new Object[] {paramMapping};

    return args;
  }

	@Override
	protected Object convert(IProgressMonitor monitor, ResultContainer resultContainer)
	{
		// When the invocation produced a result, it is set on the job and null is returned; a null
		// result falls back to the base conversion of the container.
		if ( callResult != null ) 
		{
			currentJob.setResult( callResult );
			return null;
		}
		else 
		{
			 return super.convert(monitor, resultContainer);
		}
	}

	protected IGetMethod getMethodMapping()
	{
		return VersionedMethodMappingFactory.getMethodInstance();
	}


	private AbstractSoapJobHandler getJobHandler(IMethod method)
			throws VersionCueException
	{
		AbstractSoapJobHandler jobHandler;
		jobHandler = method.getJobHandler();
		
		// The default handler replaces the method's own handler both when none is registered and
		// when the SoapDime plugin is set to run methods synchronously.
		if ( jobHandler==null || SoapDimePlugin.getInstance().isMethodsSynchronous() ) 
		{
      jobHandler = DefaultJobHandlerFactory.getInstance();
		}
		return jobHandler;
	}




}
