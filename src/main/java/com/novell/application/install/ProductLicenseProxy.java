/*
 * An empty interface with nothing for a class to implement.
 */
package com.novell.application.install;

public interface ProductLicenseProxy
{
}
