/*
 * An empty interface, used as the type of addRelationship's link argument.
 */
package com.novell.application.install;

public interface NNLProxy
{
}
