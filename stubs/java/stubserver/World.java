// Part of the stub web service (see StubServer): the football world read from stubs/data/world.json, and the
// answers built from it. Match days are stored relative to today, so every day tab has matches.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class World {

	static final String[] SIDES = { "home", "away" };
	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

	final Map<String, JSONObject> regions = new LinkedHashMap<String, JSONObject>();
	final Map<Integer, JSONObject> tournaments = new LinkedHashMap<Integer, JSONObject>();
	final Map<Integer, JSONObject> teams = new LinkedHashMap<Integer, JSONObject>();
	final Map<Integer, JSONObject> players = new LinkedHashMap<Integer, JSONObject>();
	final List<JSONObject> matches = new ArrayList<JSONObject>();
	final List<JSONObject> articles = new ArrayList<JSONObject>();

	World(String json) throws JSONException {
		JSONObject world = new JSONObject(json);
		for (JSONObject r : list(world.getJSONArray("regions")))
			regions.put(r.getString("code"), r);
		for (JSONObject t : list(world.getJSONArray("tournaments")))
			tournaments.put(t.getInt("stageId"), t);
		for (JSONObject t : list(world.getJSONArray("teams")))
			teams.put(t.getInt("id"), t);
		for (JSONObject p : list(world.getJSONArray("players")))
			players.put(p.getInt("id"), p);
		matches.addAll(list(world.getJSONArray("matches")));
		articles.addAll(list(world.getJSONArray("articles")));
	}

	static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++)
			list.add(array.getJSONObject(i));
		return list;
	}

	static JSONObject obj(Object... keyValues) throws JSONException {
		JSONObject o = new JSONObject();
		for (int i = 0; i < keyValues.length; i += 2)
			o.put((String) keyValues[i], keyValues[i + 1]);
		return o;
	}

	// ---- times -------------------------------------------------------------------------------

	/** The kick-off in UTC. Days and times are stored in this machine's zone, so "today" is the local today. */
	LocalDateTime kickOff(JSONObject m) throws JSONException {
		return LocalDate.now().plusDays(m.getInt("day")).atTime(java.time.LocalTime.parse(m.getString("time")))
				.atZone(java.time.ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).toLocalDateTime();
	}

	/** UTC time with the given number of fraction digits, half a second past the minute, as a timestamp comes. */
	String utc(JSONObject m, int digits) throws JSONException {
		return kickOff(m).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")) + "." + "5000000".substring(0, digits) + "Z";
	}

	// ---- lookups -----------------------------------------------------------------------------

	JSONObject tournament(JSONObject m) throws JSONException {
		return tournaments.get(m.getInt("stage"));
	}

	JSONObject team(JSONObject m, String side) throws JSONException {
		return teams.get(m.getInt(side));
	}

	JSONObject region(String code) {
		JSONObject r = regions.get(code);
		return r != null ? r : new JSONObject();
	}

	List<JSONObject> squad(int teamId) throws JSONException {
		List<JSONObject> squad = new ArrayList<JSONObject>();
		for (JSONObject p : players.values())
			if (p.getInt("team") == teamId)
				squad.add(p);
		return squad;
	}

	JSONObject match(int id) throws JSONException {
		for (JSONObject m : matches)
			if (m.getInt("id") == id)
				return m;
		return null;
	}

	int stageOfTournament(int tournamentId) throws JSONException {
		for (JSONObject t : tournaments.values())
			if (t.getInt("id") == tournamentId)
				return t.getInt("stageId");
		return 0;
	}

	static boolean started(JSONObject m) throws JSONException {
		return m.getInt("status") != 1;
	}

	static boolean finished(JSONObject m) throws JSONException {
		return m.getInt("status") == 6;
	}

	// ---- what happened in a match ------------------------------------------------------------

	List<JSONObject> events(JSONObject m) throws JSONException {
		return m.has("events") ? list(m.getJSONArray("events")) : new ArrayList<JSONObject>();
	}

	int goals(JSONObject m, String side) throws JSONException {
		int goals = 0;
		for (JSONObject e : events(m))
			if (e.getInt("type") == 1 && e.getString("side").equals(side))
				goals++;
		return goals;
	}

	int redCards(JSONObject m, String side) throws JSONException {
		int cards = 0;
		for (JSONObject e : events(m))
			if (e.getInt("type") == 2 && e.getInt("subType") > 1 && e.getString("side").equals(side))
				cards++;
		return cards;
	}

	/** The player's counts in a match, as CommonUtils.addEventIcons reads them. */
	JSONObject playerEvents(JSONObject m, int playerId) throws JSONException {
		JSONObject s = obj("yellow", 0, "goal_penalty", 0, "goals", 0, "secondYellow", 0, "goal_own", 0, "red", 0,
				"penalty_missed", 0, "penaltySave", 0, "assist", 0, "hit_woodwork", 0, "clearance_off_line", 0,
				"last_man_tackle", 0, "error_lead_to_goal", 0, "subbedIn", 0, "subbedOut", 0, "inMinute", 0, "outMinute", 0);
		for (JSONObject e : events(m)) {
			int type = e.getInt("type"), sub = e.optInt("subType");
			boolean by = e.getInt("player") == playerId, other = e.optInt("assist") == playerId;
			if (type == 1 && by)
				bump(s, sub == 3 ? "goal_own" : "goals");
			if (type == 1 && by && sub == 2)
				bump(s, "goal_penalty");
			if (type == 1 && other)
				bump(s, "assist");
			if (type == 2 && by)
				bump(s, sub == 1 ? "yellow" : sub == 2 ? "secondYellow" : "red");
			if (type == 3 && by)
				s.put("subbedIn", 1).put("inMinute", e.getInt("minute"));
			if (type == 3 && other)
				s.put("subbedOut", 1).put("outMinute", e.getInt("minute"));
		}
		return s;
	}

	static void bump(JSONObject o, String key) throws JSONException {
		o.put(key, o.getInt(key) + 1);
	}

	boolean playedIn(JSONObject m, JSONObject p) throws JSONException {
		return p.getInt("place") > 0 || playerEvents(m, p.getInt("id")).getInt("subbedIn") == 1;
	}

	/** A match rating: 6.0 moved by goals, assists, cards and the result. */
	double rating(JSONObject m, JSONObject p) throws JSONException {
		JSONObject s = playerEvents(m, p.getInt("id"));
		String side = p.getInt("team") == m.getInt("home") ? "home" : "away";
		int diff = goals(m, side) - goals(m, side.equals("home") ? "away" : "home");
		double r = 6.0 + 1.1 * s.getInt("goals") + 0.6 * s.getInt("assist") - 0.4 * s.getInt("yellow") - 1.5 * s.getInt("red")
				- 1.0 * s.getInt("goal_own") + 0.2 * Math.signum(diff) + (p.getInt("id") % 7) / 10.0;
		return Math.round(Math.max(3, Math.min(10, r)) * 100) / 100.0;
	}

	JSONObject manOfTheMatch(JSONObject m) throws JSONException {
		JSONObject best = null;
		for (String side : SIDES)
			for (JSONObject p : squad(m.getInt(side)))
				if (playedIn(m, p) && (best == null || rating(m, p) > rating(m, best)))
					best = p;
		return best;
	}

	double teamRating(JSONObject m, String side) throws JSONException {
		double sum = 0;
		int n = 0;
		for (JSONObject p : squad(m.getInt(side)))
			if (playedIn(m, p)) {
				sum += rating(m, p);
				n++;
			}
		return n == 0 ? 0 : Math.round(sum / n * 100) / 100.0;
	}

	// ---- live scores -------------------------------------------------------------------------

	JSONObject liveScores(String dayId, int offsetMinutes) throws JSONException {
		JSONArray stageList = new JSONArray(), matchList = new JSONArray();
		List<Integer> stageIds = new ArrayList<Integer>();
		int inPlay = 0, upcoming = 0;
		for (JSONObject m : matches) {
			if (!kickOff(m).plusMinutes(offsetMinutes).format(DAY).equals(dayId))
				continue;
			JSONObject t = tournament(m);
			if (!stageIds.contains(t.getInt("stageId"))) {
				stageIds.add(t.getInt("stageId"));
				stageList.put(obj("id", t.getInt("stageId"), "tournamentId", t.getInt("id"), "name", t.getString("name"),
						"regionCode", t.getString("region"), "regionName", region(t.getString("region")).optString("name"),
						"isPopular", t.has("popularSortOrder"), "isDetailed", t.getBoolean("isDetailed"), "sortOrder", stageIds.size()));
			}
			int status = m.getInt("status");
			inPlay += status == 3 ? 1 : 0;
			upcoming += status == 1 ? 1 : 0;
			JSONObject row = obj("id", m.getInt("id"), "stageId", m.getInt("stage"), "startTimeUtc", utc(m, 3), "status", status,
					"elapsed", m.getString("elapsed"), "homeName", team(m, "home").getString("name"), "awayName",
					team(m, "away").getString("name"), "homeRedCards", redCards(m, "home"), "awayRedCards", redCards(m, "away"),
					"hasPreview", status == 1 && t.getBoolean("isDetailed"), "hasMom", finished(m) && t.getBoolean("isDetailed"),
					"aggregateWinnerField", 0);
			if (started(m))
				row.put("homeScore", goals(m, "home")).put("awayScore", goals(m, "away"));
			if (finished(m))
				row.put("homeRating", teamRating(m, "home")).put("awayRating", teamRating(m, "away"));
			matchList.put(row);
		}
		return obj("allCount", matchList.length(), "inPlayCount", inPlay, "upcomingCount", upcoming, "stages", stageList,
				"matches", matchList, "id", dayId, "lastModified", LocalDateTime.now(ZoneOffset.UTC).toString(), "maxAge", 60,
				"autoRefresh", true);
	}

	// ---- match detail ------------------------------------------------------------------------

	JSONObject info(JSONObject m) throws JSONException {
		JSONObject t = tournament(m);
		JSONObject info = obj("status", m.getInt("status"), "tournamentName", t.getString("name"), "regionCode", t.getString("region"),
				"regionName", region(t.getString("region")).optString("name"), "stageId", t.getInt("stageId"), "homeId", m.getInt("home"),
				"awayId", m.getInt("away"), "homeName", team(m, "home").getString("name"), "awayName", team(m, "away").getString("name"),
				"period", finished(m) ? 7 : started(m) ? 2 : 0, "elapsed", m.getString("elapsed"), "homeScore", goals(m, "home"),
				"awayScore", goals(m, "away"), "periodResults", started(m) ? "HT " + halfTime(m, "home") + ":" + halfTime(m, "away") : "",
				"aggregateWinnerField", 0, "startTimeUtc", utc(m, 7), "isDetailed", t.getBoolean("isDetailed"));
		JSONObject mom = finished(m) ? manOfTheMatch(m) : null;
		if (mom != null)
			info.put("momName", mom.getString("name")).put("momRating", rating(m, mom));
		return info;
	}

	int halfTime(JSONObject m, String side) throws JSONException {
		int goals = 0;
		for (JSONObject e : events(m))
			if (e.getInt("type") == 1 && e.getString("side").equals(side) && e.getInt("minute") <= 45)
				goals++;
		return goals;
	}

	JSONObject incident(JSONObject e, int home, int away) throws JSONException {
		// A substitution names the player going off, and the one coming on as the participating player.
		String by = e.getInt("type") == 3 ? "assist" : "player", other = e.getInt("type") == 3 ? "player" : "assist";
		JSONObject inc = obj("type", e.getInt("type"), "playerName", players.get(e.getInt(by)).getString("name"));
		if (e.has("subType"))
			inc.put("subType", e.getInt("subType"));
		if (e.getInt("type") == 1)
			inc.put("score", home + ":" + away);
		if (e.has("assist"))
			inc.put("participatingPlayerName", players.get(e.getInt(other)).getString("name"));
		return inc;
	}

	JSONObject matchDetail(int id) throws JSONException {
		JSONObject m = match(id);
		if (m == null)
			return new JSONObject();
		JSONObject t = tournament(m);
		JSONObject detail = obj("id", id, "lastModified", LocalDateTime.now(ZoneOffset.UTC).toString(), "maxAge", 60,
				"autoRefresh", m.getInt("status") == 3, "info", info(m));
		if (!started(m))
			return detail;
		JSONArray timeline = new JSONArray();
		int home = 0, away = 0;
		for (JSONObject e : events(m)) {
			boolean isHome = e.getString("side").equals("home");
			if (e.getInt("type") == 1) {
				home += isHome ? 1 : 0;
				away += isHome ? 0 : 1;
			}
			JSONObject inc = incident(e, home, away);
			timeline.put(obj("minute", e.getInt("minute"), "homeIncidents", isHome ? new JSONArray().put(inc) : new JSONArray(),
					"awayIncidents", isHome ? new JSONArray() : new JSONArray().put(inc)));
		}
		JSONObject live = obj("incidentTimeline", timeline);
		detail.put("liveMatch", live);
		if (!t.getBoolean("isDetailed"))
			return detail;
		JSONObject statistics = new JSONObject(), lineups = new JSONObject(), report = new JSONObject();
		JSONObject mom = finished(m) ? manOfTheMatch(m) : null;
		for (String side : SIDES) {
			JSONObject team = team(m, side);
			JSONObject stats = new JSONObject(m.getJSONObject("teamStats").getJSONObject(side).toString()).put("goals", goals(m, side));
			JSONArray squadList = new JSONArray(), lineup = new JSONArray();
			for (JSONObject p : squad(team.getInt("id"))) {
				JSONObject ev = playerEvents(m, p.getInt("id"));
				JSONObject season = firstSeason(p);
				JSONObject ps = new JSONObject(ev.toString()).put("formation_place", p.getInt("place")).put("position", p.getString("position"))
						.put("shots", Math.round(season.getDouble("totalshots"))).put("tackles", Math.round(season.getDouble("totaltackle")))
						.put("passAccuracy", Math.round(season.getDouble("passsuccess"))).put("totalPasses", Math.round(season.getDouble("totalpasses")))
						.put("aerialsWon", Math.round(season.getDouble("aerialwon"))).put("dribblesWon", Math.round(season.getDouble("dribbles")))
						.put("fouls", Math.round(season.getDouble("fouls")));
				squadList.put(obj("id", p.getInt("id"), "shirtNo", p.getInt("shirtNo"), "shortName", p.getString("shortName"), "name",
						p.getString("name"), "age", p.getInt("age"), "height", p.getInt("height"), "weight", p.getInt("weight"), "rating",
						rating(m, p), "isSub", p.getInt("place") == 0, "isSubbedIn", ev.getInt("subbedIn") == 1, "isSubbedOut",
						ev.getInt("subbedOut") == 1, "isMoM", mom != null && mom.getInt("id") == p.getInt("id"), "stats", ps));
				JSONObject lp = obj("name", p.getString("name"), "regionCode", p.getString("region"), "isFirstEleven", p.getInt("place") > 0,
						"isSubbedIn", ev.getInt("subbedIn") == 1, "isSubbedOut", ev.getInt("subbedOut") == 1);
				for (JSONObject e : events(m))
					if (e.getInt("player") == p.getInt("id") && !lp.has("events"))
						lp.put("events", new JSONArray().put(incident(e, 0, 0)));
				lineup.put(lp);
			}
			statistics.put(side, obj("name", team.getString("name"), "formation", team.getString("formation"), "rating",
					teamRating(m, side), "stats", stats, "players", squadList));
			lineups.put(side, lineup);
			JSONObject character = team.getJSONObject("character");
			JSONObject rep = new JSONObject();
			for (String kind : new String[] { "strengths", "weaknesses", "styles" }) {
				JSONArray names = new JSONArray();
				for (JSONObject c : list(character.getJSONArray(kind)))
					names.put(obj("name", c.getString("name")));
				rep.put(kind, names);
			}
			report.put(side, rep);
		}
		live.put("liveStatistics", statistics).put("liveLineups", lineups);
		if (finished(m))
			detail.put("postMatch", obj("matchReport", report, "matchStats", m.getJSONObject("matchStats")));
		return detail;
	}

	JSONObject firstSeason(JSONObject p) throws JSONException {
		JSONObject stats = p.getJSONObject("stats");
		return stats.getJSONObject(stats.keys().next());
	}

	// ---- tables ------------------------------------------------------------------------------

	/** Rows of a table over the finished matches of a stage; venue is "home", "away" or "" for both, last > 0 keeps only each team's last matches. */
	List<JSONObject> table(int stageId, String venue, int last) throws JSONException {
		Map<Integer, JSONObject> rows = new LinkedHashMap<Integer, JSONObject>();
		// A stage's teams are those that list it, and those that play a match in it (a cup's final stage).
		List<Integer> playing = new ArrayList<Integer>();
		for (JSONObject m : matches)
			if (m.getInt("stage") == stageId) {
				playing.add(m.getInt("home"));
				playing.add(m.getInt("away"));
			}
		for (JSONObject team : teams.values())
			if (team.getJSONArray("stages").toString().contains(String.valueOf(stageId)) || playing.contains(team.getInt("id")))
				rows.put(team.getInt("id"), obj("teamId", team.getInt("id"), "teamName", team.getString("name"), "p", 0, "w", 0, "d", 0,
						"l", 0, "gf", 0, "ga", 0, "gd", 0, "pts", 0));
		List<JSONObject> played = new ArrayList<JSONObject>();
		for (JSONObject m : matches)
			if (m.getInt("stage") == stageId && finished(m))
				played.add(m);
		Collections.sort(played, (a, b) -> b.optInt("day") - a.optInt("day"));
		for (JSONObject m : played)
			for (String side : SIDES) {
				if (!venue.isEmpty() && !venue.equals(side))
					continue;
				JSONObject row = rows.get(m.getInt(side));
				if (row == null || (last > 0 && row.getInt("p") >= last))
					continue;
				int gf = goals(m, side), ga = goals(m, side.equals("home") ? "away" : "home");
				bump(row, "p");
				bump(row, gf > ga ? "w" : gf == ga ? "d" : "l");
				row.put("gf", row.getInt("gf") + gf).put("ga", row.getInt("ga") + ga).put("gd", row.getInt("gd") + gf - ga)
						.put("pts", row.getInt("pts") + (gf > ga ? 3 : gf == ga ? 1 : 0));
			}
		List<JSONObject> sorted = new ArrayList<JSONObject>(rows.values());
		Collections.sort(sorted, Comparator.comparingInt((JSONObject r) -> -r.optInt("pts")).thenComparingInt(r -> -r.optInt("gd"))
				.thenComparingInt(r -> -r.optInt("gf")));
		for (int i = 0; i < sorted.size(); i++)
			sorted.get(i).put("r", i + 1);
		return sorted;
	}

	/** Current runs of each team in a stage: wins, unbeaten, draws, losses, winless, clean sheets, failed to score. */
	List<JSONObject> streaks(int stageId, String venue) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject standing : table(stageId, venue, 0)) {
			int teamId = standing.getInt("teamId");
			JSONObject row = obj("teamId", teamId, "teamName", standing.getString("teamName"), "r", standing.getInt("r"));
			String[] keys = { "w", "wd", "d", "l", "dl", "cs", "fs" };
			boolean[] open = new boolean[keys.length];
			java.util.Arrays.fill(open, true);
			for (String k : keys)
				row.put(k, 0);
			List<JSONObject> played = new ArrayList<JSONObject>();
			for (JSONObject m : matches)
				if (m.getInt("stage") == stageId && finished(m) && (m.getInt("home") == teamId || m.getInt("away") == teamId))
					played.add(m);
			Collections.sort(played, (a, b) -> b.optInt("day") - a.optInt("day"));
			for (JSONObject m : played) {
				String side = m.getInt("home") == teamId ? "home" : "away";
				if (!venue.isEmpty() && !venue.equals(side))
					continue;
				int gf = goals(m, side), ga = goals(m, side.equals("home") ? "away" : "home");
				boolean[] holds = { gf > ga, gf >= ga, gf == ga, gf < ga, gf <= ga, ga == 0, gf == 0 };
				for (int i = 0; i < keys.length; i++) {
					open[i] &= holds[i];
					if (open[i])
						bump(row, keys[i]);
				}
			}
			rows.add(row);
		}
		return rows;
	}

	JSONObject tables(int stageId) throws JSONException {
		JSONObject t = tournaments.get(stageId);
		JSONArray zones = new JSONArray();
		List<JSONObject> overall = table(stageId, "", 0);
		for (JSONObject z : list(t.getJSONArray("zones"))) {
			zones.put(obj("name", z.getString("name"), "standingsZoneGroupId", z.getInt("group")));
			JSONArray ranks = z.getJSONArray("ranks");
			for (int i = 0; i < ranks.length(); i++)
				overall.get(ranks.getInt(i) - 1).put("standingsZoneGroupId", z.getInt("group"));
		}
		return obj("overallStandings", new JSONArray(overall), "homeStandings", new JSONArray(table(stageId, "home", 0)),
				"awayStandings", new JSONArray(table(stageId, "away", 0)), "standingZones", zones,
				"overallForms", new JSONArray(table(stageId, "", 3)), "homeForms", new JSONArray(table(stageId, "home", 3)),
				"awayForms", new JSONArray(table(stageId, "away", 3)), "overallStreaks", new JSONArray(streaks(stageId, "")),
				"homeStreaks", new JSONArray(streaks(stageId, "home")), "awayStreaks", new JSONArray(streaks(stageId, "away")));
	}

	static JSONObject row(List<JSONObject> table, int teamId) throws JSONException {
		for (JSONObject r : table)
			if (r.getInt("teamId") == teamId)
				return r;
		return new JSONObject();
	}

	// ---- daily match facts -------------------------------------------------------------------

	String sentence(JSONObject m) throws JSONException {
		List<JSONObject> table = table(m.getInt("stage"), "", 0);
		JSONObject h = row(table, m.getInt("home")), a = row(table, m.getInt("away"));
		return team(m, "home").getString("name") + " (" + ordinal(h.optInt("r")) + ", " + h.optInt("pts") + " pts) host "
				+ team(m, "away").getString("name") + " (" + ordinal(a.optInt("r")) + ", " + a.optInt("pts") + " pts).";
	}

	static String ordinal(int n) {
		return n + (n == 1 ? "st" : n == 2 ? "nd" : n == 3 ? "rd" : "th");
	}

	JSONArray dailyMatchFacts() throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject m : matches)
			if (m.getInt("day") == 0 && !started(m) && tournament(m).getBoolean("isDetailed"))
				list.put(obj("matchId", m.getInt("id"), "homeId", m.getInt("home"), "awayId", m.getInt("away"), "homeName",
						team(m, "home").getString("name"), "awayName", team(m, "away").getString("name"), "tournamentName",
						tournament(m).getString("name"), "startTimeUtc", utc(m, 3), "regionCode", tournament(m).getString("region"),
						"sentence", sentence(m)));
		return list;
	}

	JSONObject historyRow(JSONObject m) throws JSONException {
		JSONObject row = obj("id", m.getInt("id"), "startTimeUtc", utc(m, 7), "status", m.getInt("status"), "elapsed", m.getString("elapsed"),
				"homeId", m.getInt("home"), "awayId", m.getInt("away"), "homeName", team(m, "home").getString("name"), "awayName",
				team(m, "away").getString("name"), "homeRedCards", redCards(m, "home"), "awayRedCards", redCards(m, "away"),
				"aggregateWinnerField", 0, "regionCode", tournament(m).getString("region"), "tournamentName", tournament(m).getString("name"));
		if (started(m))
			row.put("homeScore", goals(m, "home")).put("awayScore", goals(m, "away"));
		return row;
	}

	/** Average of a season statistic over a team's players. */
	double teamAverage(int teamId, String key) throws JSONException {
		double sum = 0;
		List<JSONObject> squad = squad(teamId);
		for (JSONObject p : squad)
			sum += firstSeason(p).getDouble(key);
		return Math.round(sum / squad.size() * 100) / 100.0;
	}

	JSONObject matchFactsSummary(int id) throws JSONException {
		JSONObject m = match(id);
		if (m == null)
			return new JSONObject();
		int stageId = m.getInt("stage"), homeId = m.getInt("home"), awayId = m.getInt("away");
		JSONObject home = team(m, "home"), away = team(m, "away");
		JSONArray meetings = new JSONArray(), homeHistory = new JSONArray(), awayHistory = new JSONArray();
		int homeWins = 0, draws = 0, awayWins = 0;
		for (JSONObject other : matches) {
			if (!finished(other))
				continue;
			int h = other.getInt("home"), a = other.getInt("away");
			if ((h == homeId && a == awayId) || (h == awayId && a == homeId)) {
				meetings.put(historyRow(other));
				int diff = goals(other, "home") - goals(other, "away");
				int forHome = h == homeId ? diff : -diff;
				homeWins += forHome > 0 ? 1 : 0;
				draws += forHome == 0 ? 1 : 0;
				awayWins += forHome < 0 ? 1 : 0;
			}
			if (h == homeId || a == homeId)
				homeHistory.put(historyRow(other));
			if (h == awayId || a == awayId)
				awayHistory.put(historyRow(other));
		}
		List<JSONObject> table = table(stageId, "", 0), form = table(stageId, "", 3);
		JSONObject hs = row(table, homeId), as = row(table, awayId);
		JSONArray facts = new JSONArray().put(sentence(m))
				.put(home.getString("name") + " have scored " + hs.optInt("gf") + " and conceded " + hs.optInt("ga") + " goals.")
				.put(away.getString("name") + " have scored " + as.optInt("gf") + " and conceded " + as.optInt("ga") + " goals.");
		JSONObject h2h = new JSONObject(), characters = new JSONObject(), preview = obj("prediction",
				"A close match between two sides in form.", "homePredictedScore", hs.optInt("r") <= as.optInt("r") ? "2" : "1",
				"awayPredictedScore", hs.optInt("r") <= as.optInt("r") ? "1" : "2");
		JSONObject summaryCharacters = new JSONObject();
		for (String side : SIDES) {
			JSONObject team = side.equals("home") ? home : away;
			int teamId = team.getInt("id");
			h2h.put(side, obj("ratings", teamAverage(teamId, "rating"), "possession", team.getInt("possession"), "accuratePasses",
					teamAverage(teamId, "passsuccess"), "totalShots", teamAverage(teamId, "totalshots"), "aerialWon", teamAverage(teamId, "aerialwon")));
			JSONObject character = team.getJSONObject("character");
			characters.put(side + "Character", character);
			summaryCharacters.put(side + "Strengths", character.getJSONArray("strengths").length())
					.put(side + "Weaknesses", character.getJSONArray("weaknesses").length())
					.put(side + "Styles", character.getJSONArray("styles").length());
			JSONArray lineup = new JSONArray(), missing = new JSONArray();
			for (JSONObject p : squad(teamId))
				if (p.getInt("place") > 0)
					lineup.put(obj("name", p.getString("name")));
				else
					missing.put(obj("name", p.getString("name"), "missingPlayerReason", "Injured"));
			preview.put(side + "Formation", team.getString("formation")).put(side + "ProbableLineup", lineup)
					.put(side + "News", team.getString("news")).put(side + "Missing", missing);
		}
		characters.put("matchForeCastItems", new JSONArray().put(obj("sentence", "Expect " + home.getString("name") + " to have more of the ball."))
				.put(obj("sentence", "Both sides should create chances.")));
		JSONObject summary = obj("previousMeetings", obj("home", homeWins, "draw", draws, "away", awayWins),
				"tables", obj("homeStandingRank", hs.optInt("r"), "awayStandingRank", as.optInt("r"), "teamCount", table.size(),
						"homeFormRank", row(form, homeId).optInt("r"), "awayFormRank", row(form, awayId).optInt("r"),
						"homeWD", hs.optInt("w") + hs.optInt("d"), "awayWD", as.optInt("w") + as.optInt("d"), "homeW", hs.optInt("w"),
						"awayW", as.optInt("w"), "homeDL", hs.optInt("d") + hs.optInt("l"), "awayDL", as.optInt("d") + as.optInt("l")),
				"facts", facts, "h2HStats", h2h, "characters", summaryCharacters);
		JSONObject preMatch = obj("summary", summary, "history", obj("previousMeetings", meetings, "home", homeHistory, "away", awayHistory));
		// A cup has no table, and only detailed competitions have previews and characteristics.
		JSONObject t = tournament(m);
		if (t.getJSONArray("zones").length() > 0)
			preMatch.put("tables", tables(stageId));
		if (t.getBoolean("isDetailed"))
			preMatch.put("preview", preview).put("characters", characters);
		return obj("info", info(m), "preMatch", preMatch);
	}

	// ---- articles ----------------------------------------------------------------------------

	JSONObject articles() throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject a : articles)
			list.put(obj("title", a.getString("title"), "author", a.getString("author"), "publishedAtUtc", utc(a, 7), "url",
					"http://localhost:" + StubServer.DEFAULT_PORT + "/articles/" + a.getInt("id")));
		return obj("articles", list, "maxAge", 300, "autoRefresh", true);
	}

	String articlePage(int id) throws JSONException {
		for (JSONObject a : articles)
			if (a.getInt("id") == id)
				return "<html><body><h1>" + a.getString("title") + "</h1><p>" + a.getString("body") + "</p></body></html>";
		return "<html><body>No such article</body></html>";
	}

	// ---- statistics --------------------------------------------------------------------------

	/** Statistic keys of the team ranking that a season statistic of the players gives by their sum, not their mean. */
	static final List<String> TEAM_SUMS = java.util.Arrays.asList("goals", "yellow", "red");

	JSONArray teamStatistics(String type, int stageId) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject team : teams.values()) {
			for (int i = 0; i < team.getJSONArray("stages").length(); i++) {
				int stage = team.getJSONArray("stages").getInt(i);
				if (stageId != 0 ? stage != stageId : i > 0)
					continue;
				JSONObject t = tournaments.get(stage);
				rows.add(obj("tournamentName", t.getString("name"), "id", team.getInt("id"), "regionCode", team.getString("region"),
						"name", team.getString("name"), "apps", appearances(team.getInt("id"), stage), "value", teamValue(team, stage, type)));
			}
		}
		return ranked(rows);
	}

	int appearances(int teamId, int stageId) throws JSONException {
		int apps = 0;
		for (JSONObject m : matches)
			if (m.getInt("stage") == stageId && finished(m) && (m.getInt("home") == teamId || m.getInt("away") == teamId))
				apps++;
		return apps;
	}

	double teamValue(JSONObject team, int stageId, String type) throws JSONException {
		String key = type == null ? "rating" : type.toLowerCase(Locale.ENGLISH);
		switch (key) {
		case "possession":
			return team.getInt("possession");
		case "shotsontarget":
			return Math.round(sumSeason(team, stageId, "totalshots") * 0.4 * 10) / 10.0;
		case "shotsconceded":
			return Math.round((20 - sumSeason(team, stageId, "totaltackle") / 3) * 10) / 10.0;
		case "aerialwon":
			return Math.round(Math.min(70, 35 + sumSeason(team, stageId, "aerialwon")) * 10) / 10.0;
		case "rating":
		case "passsuccess":
			return Math.round(sumSeason(team, stageId, key) / squad(team.getInt("id")).size() * 100) / 100.0;
		default:
			double sum = sumSeason(team, stageId, key);
			return TEAM_SUMS.contains(key) ? sum : Math.round(sum * 10) / 10.0;
		}
	}

	double sumSeason(JSONObject team, int stageId, String key) throws JSONException {
		double sum = 0;
		for (JSONObject p : squad(team.getInt("id"))) {
			JSONObject season = p.getJSONObject("stats").optJSONObject(String.valueOf(stageId));
			sum += season == null ? 0 : season.optDouble(key, 0);
		}
		return sum;
	}

	JSONArray playerStatistics(String type, int stageId) throws JSONException {
		String key = type == null ? "rating" : type.toLowerCase(Locale.ENGLISH);
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject p : players.values()) {
			JSONObject stats = p.getJSONObject("stats");
			JSONObject season = stageId != 0 ? stats.optJSONObject(String.valueOf(stageId)) : firstSeason(p);
			if (season == null)
				continue;
			JSONObject team = teams.get(p.getInt("team"));
			rows.add(obj("age", p.getInt("age"), "teamId", team.getInt("id"), "teamName", team.getString("name"), "position",
					p.getString("position"), "id", p.getInt("id"), "regionCode", p.getString("region"), "name", p.getString("name"),
					"apps", season.getInt("apps"), "value", season.optDouble(key, 0)));
		}
		return ranked(rows);
	}

	static JSONArray ranked(List<JSONObject> rows) {
		Collections.sort(rows, (a, b) -> Double.compare(b.optDouble("value"), a.optDouble("value")));
		return new JSONArray(rows.subList(0, Math.min(20, rows.size())));
	}

	// ---- teams and players -------------------------------------------------------------------

	JSONObject fixture(JSONObject m) throws JSONException {
		JSONObject row = historyRow(m);
		row.put("startTimeUtc", utc(m, 3));
		if (started(m))
			row.put("homeScore", String.valueOf(goals(m, "home"))).put("awayScore", String.valueOf(goals(m, "away")));
		return row;
	}

	JSONObject teamSummary(int id) throws JSONException {
		JSONObject team = teams.get(id);
		if (team == null)
			return new JSONObject();
		JSONArray participations = new JSONArray(), squadRows = new JSONArray(), fixtures = new JSONArray();
		for (int i = 0; i < team.getJSONArray("stages").length(); i++) {
			JSONObject t = tournaments.get(team.getJSONArray("stages").getInt(i));
			participations.put(obj("tournamentName", t.getString("name"), "stageId", t.getInt("stageId"), "teamId", id,
					"tournamentShortName", t.getString("shortName"), "isDetailed", t.getBoolean("isDetailed"), "hasStats", true,
					"isIncludedInOverallStatistics", i == 0));
			for (JSONObject p : squad(id)) {
				JSONObject s = p.getJSONObject("stats").getJSONObject(String.valueOf(t.getInt("stageId")));
				squadRows.put(obj("stageId", t.getInt("stageId"), "id", p.getInt("id"), "teamId", id, "name", p.getString("name"),
						"regionCode", p.getString("region"), "regionName", region(p.getString("region")).optString("name"),
						"isCurrentPlayer", true, "position", p.getString("position"), "app", s.getInt("apps"), "age", p.getInt("age"),
						"height", p.getInt("height"), "weight", p.getInt("weight"), "shirtNo", p.getInt("shirtNo"), "goal",
						s.getInt("goals"), "assist", s.getInt("assists"), "yellow", s.getInt("yellow"), "red", s.getInt("red"), "shot",
						s.getDouble("totalshots"), "totalPass", (int) (s.getDouble("totalpasses") * s.getInt("apps")), "passAccuracy",
						(int) s.getDouble("passsuccess"), "averagePass", s.getDouble("totalpasses"), "aerialWon", (int) s.getDouble("aerialwon"),
						"moM", s.getInt("manofthematch"), "rating", s.getDouble("rating"), "tackle", s.getDouble("totaltackle"),
						"interception", s.getDouble("interceptions"), "foul", s.getDouble("fouls"), "offsideWon", s.getDouble("offsides"),
						"shotBlocked", s.getDouble("shotsblocked"), "keyPass", (int) Math.round(s.getDouble("keypasses")), "dribble",
						s.getDouble("dribbles"), "wasFouled", (int) Math.round(s.getDouble("wasfouled")), "dispossessed",
						s.getDouble("dispossessed"), "turnover", s.getDouble("turnovers"), "cross", s.getDouble("accuratecrosses"),
						"longBall", s.getDouble("accuratelongballs"), "throughBall", s.getDouble("accuratethroughballs")));
			}
		}
		for (JSONObject m : matches)
			if (m.getInt("home") == id || m.getInt("away") == id)
				fixtures.put(fixture(m));
		return obj("name", team.getString("name"), "maxAge", 300, "autoRefresh", false, "tournamentParticipations", participations,
				"squadPlayers", squadRows, "fixtures", fixtures, "character", team.getJSONObject("character"));
	}

	JSONObject playerSummary(int id) throws JSONException {
		JSONObject p = players.get(id);
		if (p == null)
			return new JSONObject();
		JSONObject team = teams.get(p.getInt("team"));
		JSONObject info = obj("regionCode", p.getString("region"), "regionName", region(p.getString("region")).optString("name"),
				"name", p.getString("name"), "dateOfBirth", p.getString("dateOfBirth"), "position", p.getString("position"),
				"currentTeamName", team.getString("name"), "currentTeamRegionCode", team.getString("region"), "age", p.getInt("age"),
				"height", p.getInt("height"), "weight", p.getInt("weight"), "currentTeamId", team.getInt("id"));
		JSONArray stats = new JSONArray(), positions = new JSONArray(), latest = new JSONArray();
		JSONObject seasons = p.getJSONObject("stats");
		for (java.util.Iterator<String> it = seasons.keys(); it.hasNext();) {
			String stage = it.next();
			JSONObject s = seasons.getJSONObject(stage);
			stats.put(obj("tournamentName", tournaments.get(Integer.parseInt(stage)).getString("name"), "rating",
					String.valueOf(s.getDouble("rating")), "gameStarted", String.valueOf(s.getInt("started")), "subOn",
					String.valueOf(s.getInt("apps") - s.getInt("started")), "goals", String.valueOf(s.getInt("goals")), "assists",
					String.valueOf(s.getInt("assists")), "shots", String.valueOf(s.getDouble("totalshots")), "tackles",
					String.valueOf(s.getDouble("totaltackle")), "dribbles", String.valueOf(s.getDouble("dribbles"))));
		}
		JSONObject season = firstSeason(p);
		positions.put(obj("position", p.getInt("place") > 0 ? p.getString("position") : "Sub", "rating", String.valueOf(season.getDouble("rating")),
				"apps", String.valueOf(season.getInt("apps")), "goals", String.valueOf(season.getInt("goals")), "assist",
				String.valueOf(season.getInt("assists"))));
		for (JSONObject m : matches) {
			if (!finished(m) || (m.getInt("home") != team.getInt("id") && m.getInt("away") != team.getInt("id")) || !playedIn(m, p))
				continue;
			JSONObject ev = playerEvents(m, id);
			JSONObject row = fixture(m);
			row.remove("elapsed");
			int in = ev.getInt("inMinute"), out = ev.getInt("outMinute");
			row.put("playerTeamId", team.getInt("id")).put("isNationalTeam", false).put("goal", ev.getInt("goals"))
					.put("assist", ev.getInt("assist")).put("yellowCard", ev.getInt("yellow")).put("redCardMinute", 0)
					.put("rating", rating(m, p)).put("isManOfTheMatch", manOfTheMatch(m).getInt("id") == id)
					.put("isFirstEleven", p.getInt("place") > 0).put("minutesPlayed", (out > 0 ? out : 90) - in)
					.put("subbedInMinute", in).put("subbedOutMinute", out).put("hasRating", true);
			latest.put(row);
		}
		return obj("maxAge", 300, "autoRefresh", false, "info", info, "stats", stats, "positionStats", positions,
				"latestFixtures", latest, "character", p.getJSONObject("character"));
	}

	// ---- best XI -----------------------------------------------------------------------------

	/** The best eleven in a 4-4-2 shape by rating: match ratings over the last days, or season ratings when days is 0. */
	JSONObject eleven(int stageId, int days) throws JSONException {
		int[] counts = { 1, 4, 4, 2 };
		final Map<Integer, Double> score = new LinkedHashMap<Integer, Double>();
		for (JSONObject p : players.values()) {
			if (days == 0) {
				JSONObject season = stageId != 0 ? p.getJSONObject("stats").optJSONObject(String.valueOf(stageId)) : firstSeason(p);
				if (season != null)
					score.put(p.getInt("id"), season.getDouble("rating"));
				continue;
			}
			for (JSONObject m : matches)
				if (finished(m) && m.getInt("day") >= -days && (stageId == 0 || m.getInt("stage") == stageId)
						&& (m.getInt("home") == p.getInt("team") || m.getInt("away") == p.getInt("team")) && playedIn(m, p))
					score.put(p.getInt("id"), Math.max(score.containsKey(p.getInt("id")) ? score.get(p.getInt("id")) : 0, rating(m, p)));
		}
		List<List<JSONObject>> lines = new ArrayList<List<JSONObject>>();
		for (int line = 0; line < counts.length; line++) {
			List<JSONObject> candidates = new ArrayList<JSONObject>();
			for (JSONObject p : players.values())
				if (score.containsKey(p.getInt("id")) && line(p.getString("position")) == line)
					candidates.add(p);
			Collections.sort(candidates, (a, b) -> Double.compare(score.get(b.optInt("id")), score.get(a.optInt("id"))));
			lines.add(new ArrayList<JSONObject>(candidates.subList(0, Math.min(counts[line], candidates.size()))));
		}
		// Listed in the slot order of the app's 4-4-2 table (BestXIItem), whose slot i stands in line SLOT_LINES[i].
		JSONArray chosen = new JSONArray();
		for (int line : SLOT_LINES)
			if (!lines.get(line).isEmpty()) {
				JSONObject p = lines.get(line).remove(0);
				chosen.put(obj("PlayerId", p.getInt("id"), "TeamId", p.getInt("team"), "PlayerName", p.getString("name"), "Rating",
						score.get(p.getInt("id")), "TeamName", teams.get(p.getInt("team")).getString("name")));
			}
		LocalDate today = LocalDate.now();
		DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		return obj("DateFrom", today.minusDays(days == 0 ? 7 : days).format(shown), "DateTo", today.format(shown), "Players", chosen);
	}

	static final int[] SLOT_LINES = { 0, 1, 1, 2, 1, 1, 2, 2, 3, 3, 2 };

	/** The line of a position in a 4-4-2: goal, defence, midfield, attack. */
	static int line(String position) {
		if (position.equals("GK"))
			return 0;
		if (position.startsWith("D") && !position.startsWith("DM"))
			return 1;
		return position.startsWith("FW") ? 3 : 2;
	}

	JSONObject bestEleven(int stageId) throws JSONException {
		return obj("weekly", eleven(stageId, 3), "monthly", eleven(stageId, 7), "seasonal", eleven(stageId, 0));
	}

	// ---- competitions ------------------------------------------------------------------------

	JSONObject competitions() throws JSONException {
		Map<String, JSONArray> groups = new java.util.TreeMap<String, JSONArray>();
		for (JSONObject r : regions.values()) {
			JSONArray stages = new JSONArray();
			for (JSONObject t : tournaments.values())
				if (t.getString("region").equals(r.getString("code")) && stageOfTournament(t.getInt("id")) == t.getInt("stageId")) {
					JSONObject stage = obj("tournamentName", t.getString("name"), "stageId", t.getInt("stageId"), "tournamentId", t.getInt("id"));
					if (t.has("popularSortOrder"))
						stage.put("popularSortOrder", t.getInt("popularSortOrder"));
					stages.put(stage);
				}
			String key = r.getString("name").substring(0, 1);
			if (!groups.containsKey(key))
				groups.put(key, new JSONArray());
			groups.get(key).put(obj("regionName", r.getString("name"), "regionCode", r.getString("code"), "stages", stages));
		}
		JSONArray regionGroups = new JSONArray();
		for (Map.Entry<String, JSONArray> g : groups.entrySet())
			regionGroups.put(obj("key", g.getKey(), "regions", g.getValue()));
		return obj("maxAge", 300, "autoRefresh", false, "regionGroups", regionGroups);
	}

	JSONObject stage(int stageId) throws JSONException {
		JSONObject t = tournaments.get(stageId);
		if (t == null)
			return new JSONObject();
		JSONArray fixtures = new JSONArray();
		for (JSONObject m : matches)
			if (m.getInt("stage") == stageId)
				fixtures.put(fixture(m));
		// The answered stage comes first, then the tournament's other stages.
		List<JSONObject> stages = new ArrayList<JSONObject>(Collections.singletonList(t));
		for (JSONObject other : tournaments.values())
			if (other != t && other.getInt("id") == t.getInt("id"))
				stages.add(other);
		JSONArray related = new JSONArray();
		for (JSONObject other : stages)
			related.put(obj("stageId", other.getInt("stageId"), "name", other.optString("stageName", other.getString("name")),
					"isDetailed", other.getBoolean("isDetailed"), "wsStatisticsUrl", ""));
		JSONObject stage = obj("name", t.getString("name"), "relatedStages", related, "fixtures", fixtures,
				"isDetailed", t.getBoolean("isDetailed"), "maxAge", 300, "autoRefresh", false);
		if (t.getJSONArray("zones").length() > 0)
			stage.put("tables", tables(stageId));
		JSONObject best = bestEleven(stageId);
		return stage.put("bestElevenWeekly", best.get("weekly")).put("bestElevenMonthly", best.get("monthly"))
				.put("bestElevenSeasonal", best.get("seasonal"));
	}

	// ---- search ------------------------------------------------------------------------------

	JSONArray search(String term, String scope) throws JSONException {
		String needle = term == null ? "" : term.trim().toLowerCase(Locale.ENGLISH);
		JSONArray results = new JSONArray();
		if (needle.isEmpty())
			return results;
		if ("Player".equals(scope))
			for (JSONObject p : players.values()) {
				JSONObject team = teams.get(p.getInt("team"));
				if (p.getString("name").toLowerCase(Locale.ENGLISH).contains(needle))
					results.put(result(p.getInt("id"), "Player", p.getString("name"), p.getString("region"), obj("id", String.valueOf(team.getInt("id")),
							"name", team.getString("name"), "countryCode", team.getString("region")), String.valueOf(p.getInt("age"))));
			}
		if ("Team".equals(scope))
			for (JSONObject team : teams.values())
				if (team.getString("name").toLowerCase(Locale.ENGLISH).contains(needle))
					results.put(result(team.getInt("id"), "Team", team.getString("name"), team.getString("region"), obj("id", "", "name", "",
							"countryCode", ""), ""));
		if ("Tournament".equals(scope))
			for (JSONObject t : tournaments.values())
				if (t.getString("name").toLowerCase(Locale.ENGLISH).contains(needle) && stageOfTournament(t.getInt("id")) == t.getInt("stageId"))
					results.put(result(t.getInt("id"), "Tournament", t.getString("name"), t.getString("region"), obj("id", "", "name", "",
							"countryCode", ""), ""));
		return results;
	}

	JSONObject result(int id, String type, String name, String regionCode, JSONObject team, String age) throws JSONException {
		return obj("id", String.valueOf(id), "type", type, "name", name, "countryId", regionCode, "countryCode", regionCode,
				"countryName", region(regionCode).optString("name"), "customField", obj("team", team, "age", age));
	}
}
