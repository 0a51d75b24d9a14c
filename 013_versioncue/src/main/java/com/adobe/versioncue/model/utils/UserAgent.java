/*
 * Parses a user agent string into an ordered list of products and gives each context one parsed
 * value. The raw string is stored with setUserAgentString, and getUserAgent parses it the first
 * time it is read.
 */
package com.adobe.versioncue.model.utils;

import com.adobe.versioncue.model.context.ContextLocal;

import java.util.ArrayList;

public final class UserAgent {
    /**
     * Reads the string context, which is declared later in the class. That works because this body
     * runs only on first access, after class initialisation has finished.
     */
    private static ContextLocal userAgentContext = new ContextLocal("User-Agent") {
        protected Object initialValue() {
            return UserAgent.valueOf((String)userAgentStringContext.get());
        }
    };
    private static ContextLocal userAgentStringContext = new ContextLocal("User-Agent-String"); 

    static public UserAgent getUserAgent() {
        return (UserAgent)userAgentContext.get();
    }

    public static void setUserAgentString(String userAgentString) {
        userAgentStringContext.set(userAgentString);
    }

    /**
     * A null string yields no products, but an empty string reaches Product.valueOf("") and throws
     * IllegalArgumentException. For "Foo/1.0 (Win) Bar", the space is followed by '(', so the loop
     * takes "Foo/1.0 (Win)" as one product with comment "(Win)", trims the rest, and then adds
     * Bar.
     */
    public static UserAgent valueOf(String userAgent) {
        if (userAgent == null)
            return new UserAgent(new Product[0]);

        ArrayList productList = new ArrayList();

        do {
            int pos = userAgent.indexOf(' ');
            if (pos == -1) {
                productList.add(Product.valueOf(userAgent));
                userAgent = "";
            }
            else if (pos + 1 < userAgent.length() && userAgent.charAt(pos + 1) == '(') {
                // Without a closing ')', pos becomes -1, so the substring is empty and
                // Product.valueOf throws.
                pos = userAgent.indexOf(')', pos + 1);
                productList.add(Product.valueOf(userAgent.substring(0, pos + 1)));
                userAgent = userAgent.substring(pos + 1).trim();
            }
            else {
                productList.add(Product.valueOf(userAgent.substring(0, pos)));
                userAgent = userAgent.substring(pos + 1);
            }
        } while (userAgent.length() != 0);

        return new UserAgent((Product[])productList.toArray(new Product[productList.size()]));
    }

    private final Product[] products;

    private UserAgent(Product[] products) {
        assert (products != null) : "products != null";
        this.products = products;
    }

    public Product[] getProducts() {
        // Returns the array the object holds, so callers share it.
        return products;
    }

    public int hashCode() {
        int result = 0;
        for (int i = 0; i < products.length; ++i)
            result = products[i].hashCode() ^ (result >>> 32);
        return result;
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        if (!(obj instanceof UserAgent))
            return false;

        UserAgent other = (UserAgent)obj;
        if (products.length != other.products.length)
            return false;
        for (int i = 0; i < products.length; ++i) {
            if (!products[i].equals(other.products[i]))
                return false;
        }
        return true;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < products.length; ++i) {
            builder.append(products[i].toString()).append(' ');
        }
        // Drops the single trailing space appended after the last product. An empty product list
        // prints as the empty string.
        if (builder.length() > 0)
            builder.setLength(builder.length() - 1);
        return builder.toString();
    }

}
