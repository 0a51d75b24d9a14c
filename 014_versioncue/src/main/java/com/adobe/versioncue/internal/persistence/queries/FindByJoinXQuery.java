/*
 * Runs a join lookup whose where clause is the base text followed by any number of registered
 * fragments chosen per call. addWhere registers fragments by id, and execute appends the fragments
 * named in options to the base where text. Only then is the combined text compiled and filled with
 * the translated arguments, together with the from pattern, for the home's findByJoin.
 */
package com.adobe.versioncue.internal.persistence.queries;

import com.adobe.versioncue.model.ModelException;
import com.melmera.ddc.pdo.PDOException;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs a PDO join query whose where clause can be extended by optional where fragments.
 */
public class FindByJoinXQuery extends QueryBase {

    private String classAliases;
    private String arcNames;
    private MessageFormat from;
    /**
     * Kept as raw text, not a MessageFormat, because fragments are appended before the pattern is
     * compiled, so placeholders in a fragment share the argument indices of the base clause.
     */
    private String where;
    private Map xWheres;

    public FindByJoinXQuery() {
        xWheres = new HashMap();
    }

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
        this.where = whereClause;
    }

    public void addWhere(WhereFragment obj ) {
        // Fragments are keyed by getId, so adding a second fragment with the same id replaces the
        // first.
        this.xWheres.put(obj.getId(), obj);
    }

    /**
     * The options are the ids of the where fragments to append to the where clause.
     */
    @Override
    public Collection execute(Object[] arguments, Object options)
        throws ModelException {
        
        try {
            // options must be a String[] of fragment ids; for example {"a", null, "b"} yields the
            // base where text, then fragment a, then fragment b, with the null entry skipped.
            String[] enabledXWheres = (String[]) options;

            Object[] args = translate(arguments);

            StringBuilder fullWhere = new StringBuilder();            
            fullWhere.append(where);
            for( int i = 0; i < enabledXWheres.length; i++) {

                if ( enabledXWheres[i] != null) {
                    WhereFragment xWhere = (WhereFragment)xWheres.get(enabledXWheres[i]);
                    // Each id must have been registered through addWhere before execute is called.
                    assert xWhere != null: "Undefined id for WhereFragment used";
                    // Fragment text is appended with no separator, so any joining keyword or
                    // spacing has to be part of the fragment itself.
                    fullWhere.append(xWhere.getWhere());
                }
            }

            // Compiled on every call because the combined text depends on which fragments the
            // options enable.
            MessageFormat whereMsgFrmt = new MessageFormat(fullWhere.toString());

            String finalWhere = whereMsgFrmt.format(args);

            return getHome().findByJoin(classAliases, arcNames, from.format(args), finalWhere);
        } catch (PDOException e) {
            throw ModelException.wrap(e);
        }
     
    }

    
}
