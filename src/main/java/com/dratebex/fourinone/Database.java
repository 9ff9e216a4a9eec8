/*
 * Keeps the player's progress in SQLite: a single account row and one row per word holding its
 * guessed flag. Dates go in as epoch milliseconds and come back as Date, with null kept as SQL
 * NULL both ways. All public methods are synchronized on the helper, so calls from different
 * threads run one at a time.
 */
package com.dratebex.fourinone;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dratebex.fourinone.model.Account;
import com.dratebex.fourinone.model.Word;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/** The player's progress: the one account and each word's guessed flag, keyed by the word's picture file. */
public class Database extends SQLiteOpenHelper {

	private static final String NAME = "fourinone.db";
	private static final int VERSION = 1;
	/**
	 * Every account write uses this id, which keeps the account table to one row.
	 */
	private static final String ACCOUNT_ID = "1";

	public Database(Context context) {
		super(context, NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The three date columns hold milliseconds and allow NULL for dates not yet set.
		db.execSQL("CREATE TABLE account (id INTEGER PRIMARY KEY, balance INTEGER NOT NULL, first_start INTEGER, last_bonus INTEGER, last_skip_word INTEGER)");
		// file is the key, so saving a word again replaces its row instead of adding one.
		db.execSQL("CREATE TABLE word (file TEXT PRIMARY KEY, guess INTEGER NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The one account; made at the first start with balance 0 and first start now. */
	public synchronized Account getAccount() {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT balance, first_start, last_bonus, last_skip_word FROM account", null);
		try {
			// Only the first row is read; with the fixed id there is at most one.
			if (cursor.moveToFirst()) {
				Account account = new Account();
				account.setBalance(cursor.getInt(0));
				account.setFirstStart(getDate(cursor, 1));
				account.setLastBonus(getDate(cursor, 2));
				account.setLastSkipWord(getDate(cursor, 3));
				return account;
			}
		} finally {
			cursor.close();
		}
		// First call on a fresh database: the balance stays at the int default 0 and the other
		// dates stay null.
		Account account = new Account();
		account.setFirstStart(new Date());
		// Inserted here so later saveAccount calls have a row to update; an update on an empty
		// table changes nothing.
		getWritableDatabase().insert("account", null, toValues(account));
		return account;
	}

	public synchronized void saveAccount(Account account) {
		// Matches the fixed id, so it needs getAccount to have run once and created the row.
		getWritableDatabase().update("account", toValues(account), "id = ?", new String[]{ACCOUNT_ID});
	}

	public synchronized void saveWord(Word word) {
		ContentValues values = new ContentValues();
		values.put("file", word.getFile());
		values.put("guess", word.isGuess() ? 1 : 0);
		// CONFLICT_REPLACE turns a second save for the same file into an overwrite; saving guess 0
		// and then 1 leaves one row with 1.
		getWritableDatabase().insertWithOnConflict("word", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** The picture files of the guessed words. */
	public synchronized Set<String> getGuessedWords() {
		Set<String> files = new HashSet<String>();
		// saveWord stores guess as 1 or 0, so matching 1 selects the guessed words.
		Cursor cursor = getReadableDatabase().rawQuery("SELECT file FROM word WHERE guess = ?", new String[]{"1"});
		try {
			while (cursor.moveToNext())
				files.add(cursor.getString(0));
		} finally {
			cursor.close();
		}
		return files;
	}

	private static ContentValues toValues(Account account) {
		ContentValues values = new ContentValues();
		// Put as a string; SQLite stores it as an integer through the INTEGER PRIMARY KEY column.
		values.put("id", ACCOUNT_ID);
		values.put("balance", account.getBalance());
		values.put("first_start", getTime(account.getFirstStart()));
		values.put("last_bonus", getTime(account.getLastBonus()));
		values.put("last_skip_word", getTime(account.getLastSkipWord()));
		return values;
	}

	private static Long getTime(Date date) {
		// Null stays null so ContentValues writes SQL NULL instead of failing to unbox.
		return date == null ? null : date.getTime();
	}

	private static Date getDate(Cursor cursor, int column) {
		return cursor.isNull(column) ? null : new Date(cursor.getLong(column));
	}
}
