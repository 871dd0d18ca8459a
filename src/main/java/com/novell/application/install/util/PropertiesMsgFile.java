/*
 * Reads messages.properties from this class's package once per instance, in the constructor, and
 * then answers lookups by key. A read error surfaces as UncheckedIOException.
 */
package com.novell.application.install.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The install messages, read from the messages.properties resource beside this class.
 */
public class PropertiesMsgFile
{
	private Properties messages = new Properties();

	public PropertiesMsgFile()
	{
		try (InputStream in = PropertiesMsgFile.class.getResourceAsStream("messages.properties"))
		{
			messages.load(in);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public String getMessage(String key)
	{
		// A key the resource lacks gives null.
		return messages.getProperty(key);
	}
}
