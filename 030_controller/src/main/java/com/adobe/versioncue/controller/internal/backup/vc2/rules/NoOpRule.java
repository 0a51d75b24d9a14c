package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import org.apache.commons.digester.Rule;

/**
 * No operation rule. Just do nothing when processed in digester rule set.
 * 
 */
public class NoOpRule extends Rule {

}
