/*
 * Exposes the name of an attribute description; IpClassInfo implements it.
 */
package com.novell.application.install;

public interface ClassInfoProxy
{
	public String getName();
}
