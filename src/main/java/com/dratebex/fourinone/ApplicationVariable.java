/*
 * Sets up process-wide state once at app start and hands it to every screen through static fields:
 * preferences, the progress database, the download directory, the font, the asset listing and the
 * categories parsed from the assets data file. The shop, help and earn lists start empty here. The
 * current category and word act as a cursor that screens set before opening the game, and nextWord
 * advances it using the word's stored index. Every static is null until onCreate has run.
 */
package com.dratebex.fourinone;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.dratebex.fourinone.model.Category;
import com.dratebex.fourinone.model.Earn;
import com.dratebex.fourinone.model.Product;
import com.dratebex.fourinone.model.Service;
import com.dratebex.fourinone.model.Word;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class ApplicationVariable extends Application {

	public static final String ALLOW_DOWNLOAD_MOBILE = "allow_download_mobile";
	private static final String DATA_FILE = "data.json";

	public static Context context;
	public static SharedPreferences preferences;
	public static Database database;
	public static List<Category> categories;
	public static List<String> assets;
	public static File DOWNLOAD_DIR;
	public static Typeface fontFT40;
	public static boolean startDownload;
	public static List<Product> products;
	public static List<Service> services;
	public static List<Earn> earns;
	private static Category currentCategory;
	private static Word currentWord;

	@Override
	public void onCreate() {
		super.onCreate();
		// Stored so classes without a Context of their own, such as OfferTask, can reach the
		// package manager and preferences.
		context = this;
		preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		database = new Database(this);
		products = new ArrayList<Product>();
		services = new ArrayList<Service>();
		earns = new ArrayList<Earn>();
		// getDir creates the private directory if it is missing, so downloads can write into it
		// without checking first.
		DOWNLOAD_DIR = getDir("download", MODE_PRIVATE);
		try {
			// Names at the asset root only; list("") does not descend into subfolders.
			assets = Arrays.asList(getAssets().list(""));
			fontFT40 = Typeface.createFromAsset(getAssets(), "fonts/FT40.ttf");
			categories = loadCategories();
		} catch (Exception e) {
			// Rethrown unchecked so the app fails at start rather than running with null
			// categories.
			throw new IllegalStateException("game data can't be read", e);
		}
	}

	/** The categories of the game data file in assets, each word with its guessed flag from the database. */
	private List<Category> loadCategories() throws Exception {
		// Read before parsing so each word's flag is set as it is built; a word counts as guessed
		// when its picture file is in this set.
		Set<String> guessed = database.getGuessedWords();
		JSONArray jCategories = Utils.getArray(new JSONObject(Utils.streamToString(getAssets().open(DATA_FILE))).get("categories"));
		List<Category> list = new ArrayList<Category>();
		for (int i = 0; i < jCategories.length(); i++) {
			JSONObject jCategory = jCategories.getJSONObject(i);
			JSONArray jWords = Utils.getArray(jCategory.get("words"));
			List<Word> words = new ArrayList<Word>();
			for (int j = 0; j < jWords.length(); j++) {
				JSONObject jWord = jWords.getJSONObject(j);
				// j is the word's position in its category list, which hasNextWord and nextWord
				// rely on to find the following word.
				Word word = new Word(Utils.getString(jWord, "word"), Utils.getString(jWord, "file"), j);
				word.setGuess(guessed.contains(word.getFile()));
				words.add(word);
			}
			list.add(new Category(Utils.getString(jCategory, "file"), words));
		}
		return list;
	}

	public static void startDownload(Context context) {
		startDownload = true;
		DownloadService.start(context);
	}

	public static Category getCurrentCategory() {
		return currentCategory;
	}

	public static void setCurrentCategory(Category category) {
		currentCategory = category;
	}

	public static Word getCurrentWord() {
		return currentWord;
	}

	public static void setCurrentWord(Word word) {
		currentWord = word;
	}

	public static boolean hasNextWord() {
		// Example: in a category of 10 words, the word at index 9 has no next, since 9 + 1 is not
		// below 10.
		return currentWord.getIndex() + 1 < currentCategory.getWords().size();
	}

	public static boolean nextWord() {
		if (!hasNextWord())
			return false;
		// Looks up by index + 1 instead of searching, which holds because loadCategories numbered
		// each word by its list position.
		currentWord = currentCategory.getWords().get(currentWord.getIndex() + 1);
		return true;
	}
}
