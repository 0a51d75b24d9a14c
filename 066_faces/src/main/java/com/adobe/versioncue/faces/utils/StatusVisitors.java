/*
 * Walks an IStatus tree with visitors to pull out payload objects of a given class or the first
 * leaf status. createResultsFromStatus collects, from each visited status's payload, the objects
 * assignable to the accepted class; createFirstResultFromStatus keeps only the first of them.
 * createFirstErrorFromStatus returns the first status that is not a composite or is a composite
 * with no children, and gives it a localized fatal-error message when its own message is empty.
 */
package com.adobe.versioncue.faces.utils;

import com.adobe.versioncue.core.IAdaptable;
import com.adobe.versioncue.core.ICompositeStatus;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.IStatusVisitor;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.StatusVisitorAdapter;
import com.adobe.versioncue.faces.UIComponent;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.context.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class StatusVisitors
{
    private StatusVisitors()
    {
    }

    public static Object createFirstResultFromStatus(final IStatus status,
        final Class acceptedClass)
    {
        // Returns null when no payload object matches.
        List list = createResultsFromStatus(status, acceptedClass);
        if (!list.isEmpty())
        {
            return list.get(0);
        }
        return null;
    }
    
    public static List createResultsFromStatus(final IStatus status, 
                                               final Class acceptedClass)
    {
        final List list = new ArrayList();
        status.accept(new IStatusVisitor() 
        {
            public boolean visitCompositeStatus(final ICompositeStatus s)
            {
                return true;
            }
        
            public void visitStatus(final IStatus s)
            {
                Object[] objs = getObjects(s);
                for (int i = 0; objs != null && i < objs.length; i++)
                {
                    Object obj = objs[i];
                    // Matching uses the runtime class, so subclasses of acceptedClass are kept.
                    // Objects of other classes are dropped, for example from an Object[] payload
                    // of mixed types.
                    if(acceptedClass.isAssignableFrom(obj.getClass()))
                        list.add(obj);
                }
            }
        
            private Object[] getObjects(final IStatus s)
            {
                // Resolution order for the payload: an instance of the accepted class is wrapped
                // alone. An IAdaptable yields its IModelObject[] adapter, or nothing if that is
                // null. An Object[] is used as is. Any other non-null value is wrapped alone, and
                // null yields an empty array.
                Object o = s.getPayload();
                if (acceptedClass.isInstance(o))
                {
                    return new Object[] { o };
                }
                else if (o instanceof IAdaptable)
                {
                    IAdaptable adaptor = (IAdaptable) o;
                    IModelObject[] objs = 
                        adaptor.getAdapter(IModelObject[].class);
                    if (objs != null)
                    {
                        return objs;
                    }
                }
                else if (o instanceof Object[])
                {
                    return (Object[]) o;
                }
                else if (o != null)
                {
                    return new Object[] { o };
                }
                return new Object[] {};
            }
        });
        return list;
    }
    
    public static String createFirstErrorMessageFromStatus(final IStatus status)
    {
        // createFirstErrorFromStatus never returns null, so getMessage always has a status to
        // call.
        return createFirstErrorFromStatus(status).getMessage();
    }
    
    public static IStatus createFirstErrorFromStatus(final IStatus status)
    {
        final List msgs = new ArrayList();
        status.accept(new StatusVisitorAdapter() 
        {
            public void visitStatus(final IStatus s)
            {
                // A status counts as a leaf when it is not composite or is a composite with no
                // children; the first leaf found wins.
                if(!s.isCompositeStatus() || 
                    (s.isCompositeStatus() && ((ICompositeStatus) s).getChildren().length == 0))
                    msgs.add(s);
            }
        });
        if(msgs.size() > 0)
        {
            IStatus result = (IStatus) msgs.get(0);

            // An empty message is replaced by the "errors.fatalError" text, localized in the
            // current Context's locale with the module name as argument. Module, severity, code
            // and exception are kept.
            if (result.getMessage().length() == 0)
            {
                Context context = Context.currentContext();
                Locale loc = context.getLocale();

                String msg = UIComponent.getInstance().getLocMessage(loc, 
                    "errors.fatalError", new String[] {result.getModule()});
                
                result = new Status(result.getModule(), result.getSeverity(), 
                    result.getCode(), msg, result.getException());
            }

            return result;
        }
        else
            return new Status("com.adobe.versioncue.faces");
    }
}
