package com.adobe.versioncue.soap.base.leafs;

/**
 * Implementors should be abstract data collecting elements
 */
public interface ICollector {
}
