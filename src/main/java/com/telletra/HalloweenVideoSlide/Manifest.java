/*
 * Holds this package's C2D_MESSAGE permission name as a constant.
 */
package com.telletra.HalloweenVideoSlide;

public final class Manifest
{
	public static final class permission
	{
		public static final String C2D_MESSAGE="com.telletra.HalloweenVideoSlide.permission.C2D_MESSAGE";
		
	}
}
