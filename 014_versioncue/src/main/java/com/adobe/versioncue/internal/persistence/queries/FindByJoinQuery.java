/*
 * Runs a join lookup built from the caller's arguments. The setters store the class aliases and
 * arc names as given and compile the from and where clause patterns into MessageFormat objects.
 * execute converts the arguments with translate, fills both patterns from the same converted array
 * and passes all four strings to the home's findByJoin. setFrom and setWhere must run before
 * execute, which formats those fields directly.
 */
package com.adobe.versioncue.internal.persistence.queries;

import com.adobe.versioncue.model.ModelException;
import com.melmera.ddc.pdo.PDOException;

import java.text.MessageFormat;
import java.util.Collection;

/**
 * Runs a PDO join query whose from and where clauses are filled in from the query arguments.
 */
public class FindByJoinQuery extends QueryBase {

    private String classAliases;
    private String arcNames;
    private MessageFormat from;
    private MessageFormat where;
    
    public void setClassAliases(String theClassAliases) {
        assert theClassAliases != null : "theClassAliases != null";
        this.classAliases = theClassAliases;
    }

    public void setArcNames(String theArcNames) {
        assert theArcNames != null : "theArcNames != null";
        this.arcNames = theArcNames;
    }
    
    public void setFrom(String fromClause) {
        assert fromClause != null : "fromClause != null";
        this.from = new MessageFormat(fromClause);
    }
    
    public void setWhere(String whereClause) {
        assert whereClause != null : "whereClause != null";
        this.where = new MessageFormat(whereClause);
    }
    
    @Override
    public Collection execute(Object[] arguments)
        throws ModelException {
        
        try {
            // A placeholder index such as {1} means the same translated argument in both the from
            // and the where clause, because one array fills both patterns.
            Object[] args = translate(arguments);
            return getHome().findByJoin(classAliases, arcNames, from.format(args), where.format(args));
        } catch (PDOException e) {
            throw ModelException.wrap(e);
        }
     
    }
}
