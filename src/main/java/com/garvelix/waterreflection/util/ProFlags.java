package com.garvelix.waterreflection.util;

/**
 * Build flags. The free build shows ads.
 */
public class ProFlags {
	public static boolean adsEnabled = true;
}
