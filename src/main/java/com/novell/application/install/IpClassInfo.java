package com.novell.application.install;

import java.util.BitSet;

/**
 * Describes one persistent attribute of an install object: its name, its type, the names of
 * its choices and its flags.
 */
public class IpClassInfo implements ClassInfoProxy
{
	private String name;
	private Class type;
	private String choices;
	private BitSet flags;

	public IpClassInfo(String name, Class type, String choices, BitSet flags)
	{
		this.name = name;
		this.type = type;
		this.choices = choices;
		this.flags = flags;
	}

	public String getName()
	{
		return name;
	}

	/** Bit n of the set becomes bit n of the number. */
	public static long convertBitSetToLong(BitSet bits)
	{
		// Only the first word is kept, so bits 64 and above are dropped; an empty set gives 0.
		// Bits {0, 7} give 129.
		long[] words = bits.toLongArray();
		return (words.length == 0) ? 0 : words[0];
	}

	public static BitSet convertLongToBitSet(long value)
	{
		// 0 gives an empty set.
		return BitSet.valueOf(new long[] { value });
	}
}
