package com.adobe.versioncue.internal.persistence.queries;

import com.adobe.versioncue.model.ModelException;
import com.melmera.ddc.pdo.PDOException;

import java.text.MessageFormat;
import java.util.Collection;

/**
 * Runs a PDO query from a where clause that is filled in from the query arguments.
 */
public class FindBySQLWhereQuery extends QueryBase {

    private MessageFormat where;
    
    public void setWhere(String whereClause) {
        assert whereClause != null : "whereClause != null";
        this.where = new MessageFormat(whereClause);
    }
    
    @Override
    public Collection execute(Object[] arguments)
        throws ModelException {
        
        try {
            // Arguments are already SQL literals, with strings quoted, so placeholders in the
            // where pattern must not be quoted again.
            return getHome().findBySQLWhere(where.format(translate(arguments)));
        } catch (PDOException e) {
            throw ModelException.wrap(e);
        }
    }   
}
