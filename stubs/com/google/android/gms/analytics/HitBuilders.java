// Stand-in for the analytics library's hit builders (its server can't be had).
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

public final class HitBuilders
{
	public static final class AppViewBuilder
	{
		public Map<String, String> build()
		{
			return Collections.singletonMap("&t", "screenview");
		}
	}
}
