/*
 * Base class for contributed generic calls. A subclass implements execute, adds typed key/value
 * results through the addToResult overloads, and returns a GenericCallStatus. executeInternal is
 * the signature the plugin registers as the SOAP entry point. It runs execute, turns the returned
 * status into the container's overall SoapStatus, and serializes the container through a
 * BaseLeafVisitor3 into an SResult3.
 */
package com.adobe.versioncue.soap.genericcall.manager;

import com.adobe.versioncue.soap.base.leafs.KeyValuePairLeaf;
import com.adobe.versioncue.soap.base.leafs.NativeBooleanLeaf;
import com.adobe.versioncue.soap.base.leafs.NativeByteArrayLeaf;
import com.adobe.versioncue.soap.base.leafs.NativeDateLeaf;
import com.adobe.versioncue.soap.base.leafs.NativeIntegerLeaf;
import com.adobe.versioncue.soap.base.leafs.NativeStringLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor3;

import java.util.Date;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class GenericCallAdapter 
{
  

  
  /**
   * Created once per adapter instance and never cleared by this class, so results added during one
   * executeInternal call stay in the container for any later call on the same instance.
   */
  private ResultContainer resultContainer;
  
  public GenericCallAdapter() {
    resultContainer = new ResultContainer();
  }
  
  
  protected abstract GenericCallStatus execute(IProgressMonitor progressMonitor, Map parameter);

  /**
   * DO not override or implement this method
   */
  public SResult3 executeInternal(IProgressMonitor progressMonitor, Map parameter) 
  {
    
    BaseLeafVisitor3 visitor = new BaseLeafVisitor3();
    
    // execute must return a non-null status; a null return fails on the severity check below.
    GenericCallStatus genericCallStatus = execute(progressMonitor, parameter);
    
    // Only ERROR maps to SoapStatus.ERROR, and OK maps to SoapStatus.OK. The sub error code and
    // the exception message of the status are not carried into the SoapStatus.
    int severety = SoapStatus.OK;
    if ( genericCallStatus.getSeverity() == GenericCallStatus.Severity.ERROR) 
    {
      severety = SoapStatus.ERROR;
    }
    
    SoapStatus status = new SoapStatus("com.adobe.versioncue.soapdime",severety,genericCallStatus.getErrorCode(),genericCallStatus.getErrorMessage(),null);
    resultContainer.setOverAllStatus(status);
    // The visitor turns the collected key/value leaves and the overall status into the version 3
    // result that is returned to the SOAP layer.
    SResult3 result = (SResult3) resultContainer.accept(progressMonitor, visitor);
    
    return result;
  }


  /**
   * Each overload wraps the value in the matching native leaf inside a KeyValuePairLeaf and
   * appends it. The caller sees these values only once executeInternal serializes the container.
   */
  protected void addToResult(String key, Boolean value) 
  {
    resultContainer.add(new KeyValuePairLeaf(key,new NativeBooleanLeaf(value)));
  }


  protected void addToResult(String key, byte[] value) 
  {
    resultContainer.add(new KeyValuePairLeaf(key,new NativeByteArrayLeaf(value)));
  }
  
  protected void addToResult(String key, Date value) 
  {
    resultContainer.add(new KeyValuePairLeaf(key,new NativeDateLeaf(value)));
  }

  protected void addToResult(String key, Integer value) 
  {
    resultContainer.add(new KeyValuePairLeaf(key,new NativeIntegerLeaf(value)));
  }

  protected void addToResult(String key, String value) 
  {
    resultContainer.add(new KeyValuePairLeaf(key,new NativeStringLeaf(value)));
  }


  protected ResultContainer getResultContainer() {
    return resultContainer;
  }
  
  
  
}
