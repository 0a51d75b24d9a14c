package com.adobe.versioncue.faces.components.renderer;

import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodBinding;
import javax.faces.el.MethodNotFoundException;

/**
 * MethodBinding that returns a fixed outcome instead of invoking a method.
 */
public class ProgressMethodBinding extends MethodBinding {

    /**
     * The expression
     */
    private String expressionString;

    /**
     * The outcome to return
     */
    private String outcome;


    /**
     * Default constructor
     */
    public ProgressMethodBinding() {
    }

    /**
     * Constructor for a valid object
     * 
     * @param expr
     * @param outcome
     */
    public ProgressMethodBinding(String expr, String outcome) {
        this.expressionString = expr;
        this.outcome = outcome;
    }


    /*
     * (non-Javadoc)
     * 
     * @see javax.faces.el.MethodBinding#getExpressionString()
     */
    @Override
    public String getExpressionString() {
        return expressionString;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.faces.el.MethodBinding#getType(javax.faces.context.FacesContext)
     */
    public Class getType(FacesContext facesContext)
            throws MethodNotFoundException {
        throw new UnsupportedOperationException();
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.faces.el.MethodBinding#invoke(javax.faces.context.FacesContext,
     *      java.lang.Object[])
     */
    @Override
    public Object invoke(FacesContext facesContext, Object[] args)
            throws EvaluationException, MethodNotFoundException {
        return this.outcome;
    }

}
