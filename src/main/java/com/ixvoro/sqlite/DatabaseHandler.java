/*
 * Keeps three local SQLite tables. Competitions are keyed by stage id and hold a name and region
 * code; match notifications are keyed by match id with date text; team notifications hold only a
 * team id. Each add method first runs its matching isSaved query and inserts only when the key is
 * absent. Readers build model objects or id lists from full-table or filtered queries, and delete
 * methods remove rows by key. The schema has a single version, and an upgrade rebuilds all tables
 * empty.
 */
package com.ixvoro.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixvoro.models.CompetitionsModel;
import com.ixvoro.models.Matches;
import com.ixvoro.utils.CommonUtils;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

  // Database Version
  private static final int DATABASE_VERSION = 1;

  // Database Name
  private static final String DATABASE_NAME = "IxvoRo";

  // Table Name
  private static final String TABLE_COMPETITIONS = "competitions";
  private static final String TABLE_NOTIFICATION = "notification";
  private static final String TABLE_TEAM_NOTIFICATION = "team_notification";

  // Table columns
  private static final String STAGE_ID = "stage_id";
  private static final String TOURNAMENT_NAME = "tournament_name";
  private static final String REGION_CODE = "region_code";
  private static final String MATCH_ID = "match_id";
  private static final String DATE = "match_date";
  private static final String TEAM_ID = "team_id";


  /**
   * The name and version given here decide when onCreate or onUpgrade runs; raising
   * DATABASE_VERSION takes the drop-and-recreate path.
   */
  public DatabaseHandler(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  // Creating Tables
  @Override
  public void onCreate(SQLiteDatabase db) {
    // Each table uses its id as a BIGINT primary key, so SQLite allows only one row per stage,
    // match or team.
    String CREATE_COMPETITIONS_TABLE = "CREATE TABLE " + TABLE_COMPETITIONS + "("
        + STAGE_ID + " BIGINT PRIMARY KEY,"
        + TOURNAMENT_NAME + " TEXT,"
        + REGION_CODE + " TEXT" + ")";
    db.execSQL(CREATE_COMPETITIONS_TABLE);

    String CREATE_NOTIFICATION_TABLE = "CREATE TABLE " + TABLE_NOTIFICATION + "("
        + MATCH_ID + " BIGINT PRIMARY KEY,"
        + DATE + " TEXT" + ")";
    db.execSQL(CREATE_NOTIFICATION_TABLE);

    String CREATE_TEAM_NOTIFICATION_TABLE = "CREATE TABLE " + TABLE_TEAM_NOTIFICATION + "("
        + TEAM_ID + " BIGINT PRIMARY KEY" + ")";
    db.execSQL(CREATE_TEAM_NOTIFICATION_TABLE);
  }

  // Upgrading database
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Drop older table if existed
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMPETITIONS);
    // Upgrading discards the saved competitions, match notifications and team notifications.
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEAM_NOTIFICATION);
    // Create tables again
    onCreate(db);
  }

  /**
   * All CRUD(Create, Read, Update, Delete) Operations
   */

  // Adding new competitions data
  public void addCompetitions(CompetitionsModel competitions) {
    SQLiteDatabase db = this.getWritableDatabase();
    // Checked before inserting, so adding the same stage id again does nothing instead of failing
    // on the primary key.
    if (!isSavedInDatabase(competitions.getStageId())) {
      ContentValues values = new ContentValues();
      values.put(STAGE_ID, competitions.getStageId());
      values.put(TOURNAMENT_NAME, competitions.getTournamentName());
      values.put(REGION_CODE, competitions.getRegionCode());

      db.insert(TABLE_COMPETITIONS, null, values);
      db.close(); // Closing database connection
    }
  }

  // Adding new Notification data
  public void addNotifications(Matches match) {
    SQLiteDatabase db = this.getWritableDatabase();
    // Same duplicate guard, keyed by match id.
    if (!isSavedInDatabaseMatchId(match.getMatchId())) {
      ContentValues values = new ContentValues();
      values.put(MATCH_ID, match.getMatchId());
      // Stored as text and later matched with LIKE in getAllNotification.
      values.put(DATE, match.getDateId());

      db.insert(TABLE_NOTIFICATION, null, values);
      db.close(); // Closing database connection
    }
  }

  // Adding new Team Notification data
  public void addTeamNotifications(long teamId) {
    SQLiteDatabase db = this.getWritableDatabase();
    // Same duplicate guard, keyed by team id.
    if (!isSavedInDatabaseTeamId(teamId)) {
      ContentValues values = new ContentValues();
      values.put(TEAM_ID, teamId);

      db.insert(TABLE_TEAM_NOTIFICATION, null, values);
      db.close(); // Closing database connection
    }
  }

  // Getting single data
  public CompetitionsModel getCompetitions(long stageid) {
    SQLiteDatabase db = this.getReadableDatabase();
    // Selects the three columns in this order, so index 1 is the tournament name and index 2 the
    // region code.
    Cursor cursor = db
        .query(TABLE_COMPETITIONS, new String[]{STAGE_ID,
                TOURNAMENT_NAME, REGION_CODE}, STAGE_ID + "=?",
            new String[]{String.valueOf(stageid)}, null, null, null, null);
    if (cursor != null)
      cursor.moveToFirst();
    CompetitionsModel competitions = new CompetitionsModel();
    competitions.setTournamentName(cursor.getString(1));
    competitions.setRegionCode(cursor.getString(2));
    cursor.close();
    return competitions;
  }

  // Getting All Data
  public ArrayList<CompetitionsModel> getAllCompetitions() {
    ArrayList<CompetitionsModel> competitionsList = new ArrayList<CompetitionsModel>();
    String selectQuery = "SELECT  * FROM " + TABLE_COMPETITIONS;

    SQLiteDatabase db = this.getWritableDatabase();
    Cursor cursor = db.rawQuery(selectQuery, null);

    // moveToFirst returns false on an empty table, which leaves the list empty.
    if (cursor.moveToFirst()) {
      do {
        CompetitionsModel competitions = new CompetitionsModel();
        // Column 0 is stage_id because SELECT * follows the creation order; its text is parsed
        // back into a long.
        competitions.setStageId(Long.parseLong(cursor.getString(0)));
        competitions.setTournamentName(cursor.getString(1));
        competitions.setRegionCode(cursor.getString(2));
        // Every row read from this table is tagged FAVOURAITES.
        competitions.setCompetitionType(CommonUtils.COMPETITION_TYPE.FAVOURAITES);
        competitionsList.add(competitions);
      } while (cursor.moveToNext());
    }
    cursor.close();

    return competitionsList;
  }

    // Getting All Data
  public ArrayList<Long> getAllNotification(String date) {
    ArrayList<Long> matchList = new ArrayList<Long>();
    // The argument is a LIKE pattern. Without % or _ it matches only equal text, ignoring ASCII
    // case; a value such as "ab%" matches every stored date that starts with "ab".
    String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION +" WHERE "+ DATE + " like ?";

    SQLiteDatabase db = this.getWritableDatabase();
    Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});

    if (cursor.moveToFirst()) {
      do {
        // Column 0 is match_id; only the ids are returned, not the stored dates.
        matchList.add(Long.parseLong(cursor.getString(0)));
      } while (cursor.moveToNext());
    }
    cursor.close();

    return matchList;
  }

  // Getting All Team Notification Data
  public ArrayList<Long> getAllTeamNotification() {
    ArrayList<Long> teamList = new ArrayList<Long>();
    String selectQuery = "SELECT  * FROM " + TABLE_TEAM_NOTIFICATION;

    SQLiteDatabase db = this.getWritableDatabase();
    Cursor cursor = db.rawQuery(selectQuery, null);

    if (cursor.moveToFirst()) {
      do {
        // Column 0 is the only column, team_id.
        teamList.add(Long.parseLong(cursor.getString(0)));
      } while (cursor.moveToNext());
    }
    cursor.close();

    return teamList;
  }

  // Deleting single data
  public void deleteCompetitions(long stageid) {
    SQLiteDatabase db = this.getWritableDatabase();
    // Deleting an absent key changes no rows and raises no error.
    db.delete(TABLE_COMPETITIONS, STAGE_ID + " = ?",
        new String[]{String.valueOf(stageid)});
    db.close();
  }

  // Deleting single Notification data
  public void deleteNotifications(long matchId) {
    SQLiteDatabase db = this.getWritableDatabase();
    db.delete(TABLE_NOTIFICATION, MATCH_ID + " = ?",
        new String[]{String.valueOf(matchId)});
    db.close();
  }

  // Deleting single Team Notification Data
  public void deleteTeamNotifications(long teamId) {
    SQLiteDatabase db = this.getWritableDatabase();
    // The id is written into the where clause as a number rather than bound as an argument; a long
    // always formats as plain digits with an optional minus sign.
    db.delete(TABLE_TEAM_NOTIFICATION, TEAM_ID + " = " + teamId, null);
    db.close();
  }

  // Check if competitions already exist in database
  public boolean hasObject(CompetitionsModel competitions) {
    SQLiteDatabase db = this.getWritableDatabase();
    String selectString = "SELECT * FROM " + TABLE_COMPETITIONS + " WHERE " + STAGE_ID
        + " =? ";

    // Add the String you are searching by here.
    // Put it in an array to avoid an unrecognized token error
    Cursor cursor = db.rawQuery(selectString, new String[]{String.valueOf(competitions.getStageId())});

    boolean hasObject = false;
    // The result depends only on whether at least one row exists; because stage_id is the primary
    // key, there is at most one.
    if (cursor.moveToFirst()) {
      hasObject = true;

      //region if you had multiple records to check for, use this region.

      int count = 0;
      while (cursor.moveToNext()) {
        count++;
      }
      //here, count is records found
    }

    cursor.close();
    db.close();
    return hasObject;
  }

  // Check if notification already exist in database
  public boolean hasNoticifationObject(Matches match) {
    SQLiteDatabase db = this.getWritableDatabase();
    String selectString = "SELECT * FROM " + TABLE_NOTIFICATION + " WHERE " + MATCH_ID
        + " =? ";

    // Add the String you are searching by here.
    // Put it in an array to avoid an unrecognized token error
    Cursor cursor = db.rawQuery(selectString, new String[]{String.valueOf(match.getMatchId())});

    boolean hasObject = false;
    // True as soon as one row with this match id exists; match_id is the primary key, so at most
    // one can match.
    if (cursor.moveToFirst()) {
      hasObject = true;

      //region if you had multiple records to check for, use this region.

      int count = 0;
      while (cursor.moveToNext()) {
        count++;
      }
      //here, count is records found
    }

    cursor.close();
    db.close();
    return hasObject;
  }

  /**
   * Getting competitions Count
   */
  public int getCompetitionsCount() {
    String countQuery = "SELECT  * FROM " + TABLE_COMPETITIONS;
    SQLiteDatabase db = this.getReadableDatabase();
    Cursor cursor = db.rawQuery(countQuery, null);
    // getCount walks the whole result, so it equals the number of competition rows; an empty table
    // gives 0.
    int count = cursor.getCount();
    cursor.close();
    return count;
  }

  /**
   * Returns true when a competitions row with this stage id exists; addCompetitions uses it as its
   * duplicate guard.
   */
  public boolean isSavedInDatabase(long stageId) {
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor cur = db.query(TABLE_COMPETITIONS,
        null,
        STAGE_ID + "=?",
        new String[]{String.valueOf(stageId)}, null, null, null);
    int count = cur.getCount();
    cur.close();
    if (count > 0) {
      return true;
    }
    return false;
  }

  /**
   * Returns true when a notification row with this match id exists; addNotifications uses it as
   * its duplicate guard.
   */
  public boolean isSavedInDatabaseMatchId(long matchId) {
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor cur = db.query(TABLE_NOTIFICATION,
        null,
        MATCH_ID + "=?",
        new String[]{String.valueOf(matchId)}, null, null, null);
    int count = cur.getCount();
    cur.close();
    if (count > 0) {
      return true;
    }
    return false;
  }

  /**
   * Returns true when this team id is already stored; addTeamNotifications uses it as its
   * duplicate guard.
   */
  public boolean isSavedInDatabaseTeamId(long teamId) {
    SQLiteDatabase db = this.getWritableDatabase();
    Cursor cur = db.query(TABLE_TEAM_NOTIFICATION,
        null,
        TEAM_ID + "=" + teamId,
        null, null, null, null);
    int count = cur.getCount();
    cur.close();
    if (count > 0) {
      return true;
    }
    return false;
  }
}
