package com.adobe.versioncue.controller.internal.backup.helper;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * StatementParser provides the static method parse() that parses the given
 * input stream into a <CODE>Statements</CODE> object using a digester.<br/><br/>
 * The special thing to mention here is the use of rules instead of
 * the entirely callMethod structure. This makes possible handling
 * of multiple components elements; the PopRule removes the
 * StatementRule from the digester's stack at the end of the root
 * element.<br/>
 */
public class StatementParser {

    /**
     * The parse() method takes an InputStream which holds the
     * expected XML structure and returns a Statements object with
     * all given parameters put into it.
     * @param in An InputStream with XML content.
     * @return A Statements object that contains all statements information.
     * @throws IOException I/O errors or XML parsing errors
     */
    public static Statements parse(final InputStream in)
        throws IOException {
        try {
            // Each call builds a fresh Digester, Statements and rule, so separate parses share no
            // state.
            final Digester digester =
                createDigester();
            return (Statements) digester.parse(in);
        } catch (final SAXException e) {
            // Only the message of the parse error is carried over into the IOException.
            throw new IOException(e.getMessage());
        }

    }


    private static Digester createDigester() {
        final Statements statements =
            new Statements();
        final Digester digester =
            new Digester();
        final Rule rule =
            new StatementRule(statements);
        String root =
            "projectbackupstatements";

        // When the root element ends, this pops the StatementRule off the stack. The ends of all
        // components elements have already fired by then.
        digester.addRule(root, new PopRule());
        root += "/components";
        // One rule instance serves every components element. begin() clears the previous values,
        // and end() adds the statement. A missing file, tables, select or where element makes
        // addStatement throw IllegalArgumentException.
        digester.addRule(root, rule);
        // With zero parameters, the element's body text is passed to the setter. The setter is
        // called on the top of the stack, the StatementRule.
        digester.addCallMethod(root + "/file", "setFile", 0);
        digester.addCallMethod(root + "/tables", "setTables", 0);
        digester.addCallMethod(root + "/select", "setSelect", 0);
        digester.addCallMethod(root + "/where", "setWhere", 0);

        // Statements is pushed first onto the empty stack, so it is the root object that parse()
        // returns. The rule goes on top to receive the setter calls.
        digester.push(statements);
        digester.push(rule);

        return digester;
    }


    /**
     * StatementRule extends the Rule class within the digester.
     * begin() initializes the attributes and end() adds the
     * statement (currently held in attributes) as new statement to the
     * statements object. The setter methods ease the parameter
     * configuration of a statement.
     *
     */
    private static class StatementRule extends Rule {
        public StatementRule(final Statements statements) {
            super();
            this.statements =
                statements;
        }


        /** {@inheritDoc} */
        public void begin(final String namespace,
                          final String name,
                          final Attributes attributes)
            throws Exception {

            where =
                null;
            select =
                null;
            tables =
                null;
            file =
                null;
        }


        /** {@inheritDoc} */
        @Override
        public void end(final String namespace, final String name)
            throws Exception {

            statements.addStatement(file, select, tables, where);
        }


        /**
         * setFile sets the file the current statement writes to.
         * @param file the file name of the statement's output
         */
        public void setFile(final String file) {
            this.file =
                file;
        }


        /**
         * setSelect sets the current SELECT value of a statement.
         * @param select the select string of a statement
         */
        public void setSelect(final String select) {
            this.select =
                select;
        }


        /**
         * setTables sets the current FROM value of a statement.
         * @param tables the tables of a statement
         */
        public void setTables(final String tables) {
            this.tables =
                tables;
        }


        /**
         * setWhere sets the current WHERE value of a statement.
         * @param where the where expression of a statement
         */
        public void setWhere(final String where) {
            this.where =
                where;
        }

        private final Statements
            statements;
        private String
            file;
        private String
            tables;
        private String
            select;
        private String
            where;
    }


    /**
     * PopRule extends the Rule class to pop the top element
     * of the digester stack at the end of its element.
     */
    private static class PopRule extends Rule {

        /** {@inheritDoc} */
        @Override
        public void end(final String namespace, final String name)
            throws Exception {
            getDigester().pop();
        }
    }
}
