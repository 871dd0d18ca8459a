/*
 * An empty class that adds nothing to what Object provides.
 */
package com.novell.application.install.util;

public class ResponseFile
{
}
