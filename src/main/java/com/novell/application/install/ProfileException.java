/*
 * A checked exception with no message, declared by setProfile and the relationship calls.
 */
package com.novell.application.install;

public class ProfileException extends Exception
{
}
