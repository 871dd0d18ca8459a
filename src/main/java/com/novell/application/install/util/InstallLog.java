/*
 * An empty class whose instances are passed to IpInstallObject.dbRemove.
 */
package com.novell.application.install.util;

public class InstallLog
{
}
