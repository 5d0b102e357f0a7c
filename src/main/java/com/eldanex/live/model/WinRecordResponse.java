/*
 * Parses a game win record response: state and message, plus one record for each element of the
 * "content" array, with win count, game name, join count, last join time and game id. A missing
 * "content" array makes getJSONArray throw, so parse fails instead of returning an empty list.
 */
package com.eldanex.live.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WinRecordResponse extends SimpleResponse {
	public WinRecordResult result;

	@Override
	public void parse(JSONObject obj) throws Exception {
		result = new WinRecordResult();
		result.state = getInt(obj, "state");
		result.message = getString(obj, "message");
		// The list is created before the loop, so an empty content array still yields an empty
		// list, not null.
		result.items = new ArrayList<WinRecordResult.WinRecord>();
		JSONArray contentArray = obj.getJSONArray("content");
		for (int i = 0; i < contentArray.length(); i++) {
			WinRecordResult.WinRecord record = new WinRecordResult.WinRecord();
			JSONObject recordInfo = getJSONObject(contentArray, i);
			record.winCount = getInt(recordInfo, "win_count");
			record.gameName = getString(recordInfo, "game_name");
			record.joinCount = getInt(recordInfo, "join_count");
			record.lastJoinTime = getString(recordInfo, "last_join_time");
            record.gameId = getInt(recordInfo, "game_id");
			result.items.add(record);
		}
	}

	public static class WinRecordResult {
		public int state;
		public String message;
		public List<WinRecord> items;

		public static class WinRecord {
			public int winCount;
			public String gameName;
			public int joinCount;
			public String lastJoinTime;
            public int gameId;

			public int getWinCount() {
				return winCount;
			}

			public String getGameName() {
				return gameName;
			}

			public int getJoinCount() {
				return joinCount;
			}

			public String getLastJoinTime() {
				return lastJoinTime;
			}
		}
	}

	@Override
	protected boolean isCheckResultCode() {
		// Overrides the base class hook with false for this response.
		return false;
	}
}
