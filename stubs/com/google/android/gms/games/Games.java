// Stand-in for Play Games leaderboards, which are not rebuilt: the screen is an intent, a score is logged.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games
{
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

	public static final class LeaderboardsApi
	{
		public Intent getAllLeaderboardsIntent(GoogleApiClient client)
		{
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}

		/**
		 * Ignores the client; the real call needs it connected.
		 */
		public void submitScore(GoogleApiClient client, String leaderboardId, long score)
		{
			Log.d("Games", "submitScore " + leaderboardId + " " + score);
		}
	}
}
