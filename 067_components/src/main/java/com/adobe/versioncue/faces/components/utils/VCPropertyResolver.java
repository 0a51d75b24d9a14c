package com.adobe.versioncue.faces.components.utils;

import java.lang.reflect.Field;

import javax.faces.el.EvaluationException;
import javax.faces.el.PropertyNotFoundException;

import org.apache.myfaces.el.PropertyResolverImpl;

/**
 * The own PropertyResolver implementation (which extends the existing MyFaces-JSF implementation).
 * It resolves public constants of {@link IELConstants} beans and passes properties and indexes
 * to {@link ICustomELVariableFactory} and {@link ICustomELVariable} instances.
 * Everything else is handled by the MyFaces implementation.
 */
public class VCPropertyResolver extends PropertyResolverImpl
{
    /**
     * @see org.apache.myfaces.el.PropertyResolverImpl#getValue(java.lang.Object, int)
     */
    public Object getValue(final Object base, final int index) throws EvaluationException, PropertyNotFoundException
    {
        if (base instanceof ICustomELVariable) {
            // The index is passed as an Integer, e.g. ['key'][0] adds 0 as the next argument.
            return ((ICustomELVariable) base).addArgument(new Integer(index));
        } else {
            return super.getValue(base, index);
        }
    }

    /**
     * @see org.apache.myfaces.el.PropertyResolverImpl#getValue(java.lang.Object, java.lang.Object)
     */
    public Object getValue(final Object base, final Object property) throws EvaluationException, PropertyNotFoundException
    {
        // Our new implementation which offers public access for constants within the IELConstants interface
        if (base instanceof IELConstants) {
            // Checked before the custom variable types, so a class implementing both resolves
            // constants.
            return resolveConstant(base, property);

            // Now we have the elements of an custom EL-Variable
        } else if (base instanceof ICustomELVariableFactory) {
            // Every access through a factory starts a fresh variable. Further lookups on its
            // result are handled by the next branch.
            ICustomELVariable var = ((ICustomELVariableFactory) base).createInstance();
            return var.addArgument(property);
        } else if (base instanceof ICustomELVariable) {
            return ((ICustomELVariable) base).addArgument(property);
        } else {
            return super.getValue(base, property);
        }
    }

    /**
     * Resolve the name of a Field and return the value if the field is accessible and static
     * If the field isnt accessible or the target base does not contain such a field
     * a PropertyNotFoundException is thrown
     * 
     * @param base The instance of the object which implements IELConstants
     * @param constant The simple String-key for resolving the value
     * @return The value of the found field
     * @throws PropertyNotFoundException If the field isn't accessible or the given constant is not a String...
     */
    private Object resolveConstant(final Object base, final Object constant) throws PropertyNotFoundException
    {
        // We can use reflection to resolve some accessible variables
        try {
            // getField sees only public fields, including inherited ones. get(null) works only for
            // static fields, and others fail into the generic catch below.
            Field constantField = base.getClass().getField((String) constant);
            return constantField.get(null);

        } catch (ClassCastException e) {
            // Raised when the property is not a String, e.g. an index.
            throw new PropertyNotFoundException("IELConstant-Bean: '" + base.getClass().getName() + "', property: '"
                + constant + "'must be of type String!");
        } catch (Exception e) {
            throw new PropertyNotFoundException("IELConstant-Bean: '" + base.getClass().getName() + "', property: '"
                + constant + "'cannot be found or is not accessible!");
        }
    }
}
