/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.adobe.versioncue.core;

class Core$1 {}
