/*
 * Turns a ResultContainer into an SResult3. The visitor first converts the container's overall
 * status and then each leaf in order. The converted leaves are collected into one flat value list.
 * The status is converted with a null progress monitor, so only leaf conversion reports progress.
 */
package com.adobe.versioncue.soap.base.resultcontainer;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Converts a ResultContainer into an SResult3 object.
 * 
 */
public class ResultContainer3Converter
{

    /**
     * Converts the status and all children of the container with the given visitor.
     * Array results of a child are flattened into the value list.
     * 
     * @param monitor
     * @param visitor
     * @param container
     * @return SResult3 Objekt
     */
    public static SResult3 convert(IProgressMonitor monitor, ISoapVisitor visitor, ResultContainer container)
    {
        SResult3 result = new SResult3();
        // ISoapVisitable leaf ist status
        
        ISStatus2 status2 = (ISStatus2)container.getStatus().accept(ProgressMonitorFactory.getNullProgressMonitor(), visitor );
        result.setStatus(status2);
        ISoapLeaf[] childs = container.getSoapLeafs();
        // Each child gets 1000 work units, so three children make a 3000-unit task, with one
        // sub-monitor per child.
        monitor.beginTask("Convert Objects", childs.length * 1000); //$NON-NLS-1$
        try
        {
            List<Object> convChilds = new ArrayList<Object>(childs.length);
            for (int i = 0; i < childs.length; i++)
            {
                IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 1000);
                if (childs[i] != null)
                {
                    Object ret = childs[i].accept(subMonitor, visitor);

                    if (ret != null)
                    {
                        // An array result is spread into the list, so a leaf that converts to two
                        // objects adds two entries. A null result adds nothing.
                        if (ret.getClass().isArray())
                        {
                            List<Object> list = Arrays.asList((Object[])ret);
                            convChilds.addAll(list);
                        }
                        else
                        {
                            convChilds.add(ret);
                        }
                    }
                }
                else
                {
                    SoapBasePlugin.getInstance().getLog().debug(container,
                            "Convert of null element is not supported in the ResultContainer3Converter. This Child will be ignored."); //$NON-NLS-1$
                }
            }
            result.setValue(convChilds);
        }
        finally
        {

            // Called in finally so the monitor is finished even when a visitor throws.
            monitor.done();
        }
        return result;
    }

}
