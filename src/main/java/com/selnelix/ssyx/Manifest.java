/*
 * Holds the app's custom broadcast permission name as a compile-time constant.
 */
package com.selnelix.ssyx;

public final class Manifest {
	public static final class permission {
		public static final String KW_SDK_BROADCAST = "com.selnelix.ssyx.permission.KW_SDK_BROADCAST";
	}
}
