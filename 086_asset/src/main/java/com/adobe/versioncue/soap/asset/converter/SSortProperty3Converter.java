/*
 * Builds one SSortProperty3 per sort property definition, carrying its localized name, a lowercase
 * sorting-type string and, when a status is supplied, that status converted through the SOAP
 * visitor. A null definition array yields an empty list rather than null. Nested conversions run
 * on a null progress monitor, so the caller's monitor only sees beginTask and done.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.controller.asset.api.ISortPropertyDefinition;
import com.adobe.versioncue.controller.core.ILocalizedEntity;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.asset.version3.serialize.SSortProperty3;
import com.adobe.versioncue.soap.base.converter.SLocalizedObject3Converter;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class SSortProperty3Converter
{
    public List<SSortProperty3> convert(IProgressMonitor monitor, ISortPropertyDefinition[] properties, SoapStatus soapStatus, ISoapVisitor visitor)
    {
        monitor.beginTask(null, 1000);
        try
        {
            List<SSortProperty3> result = new ArrayList<SSortProperty3>();
            // Null input is treated as no properties, so the caller always receives a list.
            if (properties != null)
            {
                for(ISortPropertyDefinition property : properties)
                {
                    SSortProperty3 sproperty = new SSortProperty3();
                    ILocalizedEntity localizedEntity = property.getName();
                    sproperty.setLocalizedobject(new SLocalizedObject3Converter().convert(ProgressMonitorFactory.getNullProgressMonitor(), localizedEntity));
                    
                    if(property.getSortingType() != null)
                    {
                        // Only STRING, NUMBER and DATE map to a wire string; a null sorting type,
                        // or any other value, leaves sortingtype unset on the serialized property.
                        switch(property.getSortingType())
                        {
                            case STRING:
                                sproperty.setSortingtype("string");
                                break;
                            case NUMBER:
                                sproperty.setSortingtype("number");
                                break;
                            case DATE:
                                sproperty.setSortingtype("date");
                                break;
                        }
                    }
                    
                    if(soapStatus != null)
                    {
                        // The same status is visited again for each property, so every entry
                        // carries the result of its own accept call. The cast requires the visitor
                        // to return an ISStatus2.
                        ISStatus2 sstatus = (ISStatus2)soapStatus.accept(ProgressMonitorFactory.getNullProgressMonitor(), visitor);
                        sproperty.setStatus(sstatus);
                    }
                    
                    result.add(sproperty);
                }
            }
            
            return result;
        }
        finally
        {
            monitor.done();
        }
    }
}
