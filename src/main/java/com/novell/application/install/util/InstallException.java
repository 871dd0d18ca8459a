/*
 * A checked exception carrying a message, declared by validate and by destination lookups.
 */
package com.novell.application.install.util;

public class InstallException extends Exception
{
	public InstallException(String message)
	{
		super(message);
	}
}
