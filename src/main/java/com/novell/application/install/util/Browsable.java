/*
 * An empty interface that declares no methods or constants.
 */
package com.novell.application.install.util;

public interface Browsable
{
}
