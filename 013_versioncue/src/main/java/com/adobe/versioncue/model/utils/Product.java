/*
 * Parses and prints one product token of the form name[/version][ comment], as used in user agent
 * strings.
 */
package com.adobe.versioncue.model.utils;

import java.util.StringTokenizer;

public final class Product {
    /**
     * Splits at the first space only, so "Foo/1.0 a b" gives name Foo, version 1.0 and comment "a
     * b". A product part with zero tokens or more than two, such as "" or "a/b/c", throws
     * IllegalArgumentException.
     */
    public static Product valueOf(String productAndComment) {
        int pos = productAndComment.indexOf(' ');
        String product;
        String comment;

        if (pos == -1) {
            product = productAndComment;
            comment = null;
        }
        else {
            product = productAndComment.substring(0, pos);
            comment = productAndComment.substring(pos + 1);
        }

        StringTokenizer tokenizer = new StringTokenizer(product, "/");
        switch (tokenizer.countTokens()) {
            case 1: return new Product(tokenizer.nextToken(), null, comment);
            case 2: return new Product(tokenizer.nextToken(), tokenizer.nextToken(), comment);
        }
        throw new IllegalArgumentException("Failed to parse product string.");
    }

    private final String name;
    private final String version;
    private final String comment;

    private Product(String name, String version, String comment) {
        assert (name != null) : "name != null";

        this.name = name;
        this.version = version;
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getComment() {
        return comment;
    }

    /**
     * The comment is left out of the hash, which keeps it consistent with equals because equal
     * products always share name and version.
     */
    public int hashCode() {
        return name.hashCode() ^ ((version != null ? version.hashCode() : 0) >>> 32);
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof Product))
            return false;

        Product other = (Product)obj;

        if (!name.equals(other.name))
            return false;

        // Null-safe equality: the versions match when both are null or when they are equal
        // strings; the comment check below follows the same rule.
        if ((version != null || other.version != null) &&
            (version == null || !version.equals(other.version)))
            return false;

        if ((comment != null || other.comment != null) &&
            (comment == null || !comment.equals(other.comment)))
            return false;

        return true;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder(name);
        if (version != null)
            builder.append('/').append(version);
        if (comment != null)
            builder.append(' ').append(comment);
        return builder.toString();
    }
}
