/*
 * Formats a byte count as a short human-readable size in 1024-based units.
 */
package com.allarex.game.fly.utils;

import java.text.DecimalFormat;

public class StringUtils
{
	private static final long K = 1024;
	private static final long M = K * K;
	private static final long G = M * K;
	private static final long T = G * K;

	public static String bytesToHuman( long bytes )
	{
		// Dividers run from largest to smallest and line up with units by index, so the first
		// divider not greater than bytes picks the unit.
		final long[] dividers = new long[] { T, G, M, K, 1 };
		final String[] units = new String[] { "TB", "GB", "MB", "KB", "B" };

		String result = null;
		// Zero and negative counts return early as 0 B; for any count of at least 1 the divider 1
		// always matches, so result is never null on return.
		if ( bytes < 1 )
			return "0 " + units[ units.length - 1 ];
		
		for (int i = 0; i < dividers.length; i++) 
		{
			final long divider = dividers[i];
			if ( bytes >= divider ) 
			{
				result = format( bytes, divider, units[ i ] );
				break;
			}

		}
		return result;
	}

	private static String format( long bytes, long divider, String unit ) 
	{
		// Up to two decimals with trailing zeros dropped, using the default locale's separator:
		// 1536 with divider 1024 gives 1.5 KB, and 500 with divider 1 gives 500 B.
		final double result = divider > 1 ? (double) bytes / divider : bytes;
		return new DecimalFormat("#.##").format( result ) + " " + unit;
	}
}
