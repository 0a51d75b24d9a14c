/*
 * Stores a stored procedure statement compiled as a MessageFormat by setStoredProcedure. execute
 * fills its placeholders with the translated arguments, passes the text to the home's
 * findByStoredProcedure and rethrows PDOException through ModelException.wrap.
 */
package com.adobe.versioncue.internal.persistence.queries;

import com.adobe.versioncue.model.ModelException;
import com.melmera.ddc.pdo.PDOException;

import java.text.MessageFormat;
import java.util.Collection;

public class FindByStoredProcedureQuery extends QueryBase {

    private MessageFormat spStatement;
    
    public void setStoredProcedure(String theSpStatement) {
        assert theSpStatement != null : "theSpStatement != null";
        this.spStatement = new MessageFormat(theSpStatement);
    }
    
    @Override
    public Collection execute(Object[] arguments)
        throws ModelException {
        
        try {
            return getHome().findByStoredProcedure(spStatement.format(translate(arguments)));
        } catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }
}
