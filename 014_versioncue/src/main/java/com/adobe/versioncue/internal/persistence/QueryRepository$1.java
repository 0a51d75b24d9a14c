/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.adobe.versioncue.internal.persistence;

class QueryRepository$1
{
}
