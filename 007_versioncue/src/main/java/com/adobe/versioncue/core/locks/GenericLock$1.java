/*
 * Declares an empty package-private class with no members declared in its body.
 */
package com.adobe.versioncue.core.locks;

class GenericLock$1 {}
