/*
 * Robolectric tests that drive the word game through its screens and check its coin rules, using
 * the Screens helpers. Each test builds real activities, taps their views, then checks both the
 * views and the static state in ApplicationVariable: the categories, the current category and
 * word, and the database account. Screen tests either start from play, which sets the current
 * category and word before GameActivity is built, or follow a click with next, which idles the
 * main looper before reading the intent that was started. Coin tests change account dates in the
 * database and then check what Billing pays or allows.
 */
package com.dratebex.fourinone;

import static com.dratebex.fourinone.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dratebex.fourinone.model.Account;
import com.dratebex.fourinone.model.Word;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void launcherShowsBothCategoriesAndOpensTheTappedOne() {
		// The package's launch intent must resolve to CategoryActivity, so the app starts the way
		// a home screen would start it.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dratebex.fourinone");
		assertEquals(CategoryActivity.class.getName(), launcher.getComponent().getClassName());
		CategoryActivity start = Robolectric.buildActivity(CategoryActivity.class, launcher).setup().get();
		LinearLayout categories = start.findViewById(R.id.category_layout);
		// The test data gives one row in category_layout with two category buttons in it, so child
		// 1 is the second category.
		assertEquals(1, categories.getChildCount());
		LinearLayout row = (LinearLayout) categories.getChildAt(0);
		assertEquals(2, row.getChildCount());
		row.getChildAt(1).performClick();
		// Checked by identity: the click must store the very object held in
		// ApplicationVariable.categories as the current category.
		assertSame(ApplicationVariable.categories.get(1), ApplicationVariable.getCurrentCategory());
		next(start, LevelActivity.class);
	}

	@Test
	public void levelsOpenTheFirstWordAndTheOneAfterAGuessedOne() {
		ApplicationVariable.setCurrentCategory(ApplicationVariable.categories.get(0));
		ActivityController<LevelActivity> controller = Robolectric.buildActivity(LevelActivity.class).setup();
		LevelActivity levels = controller.get();
		// Only the first level button is enabled at first; states reads the enabled flags of the
		// first three buttons.
		assertEquals("true false false", states(levels));

		Word first = ApplicationVariable.categories.get(0).getWords().get(0);
		first.setGuess(true);
		// Pausing and resuming must rebuild the buttons from the changed guess flag: guessing word
		// 0 unlocks word 1 but not word 2.
		controller.pause().resume();
		assertEquals("true true false", states(levels));
		level(levels, 1).performClick();
		assertEquals(1, ApplicationVariable.getCurrentWord().getIndex());
		next(levels, GameActivity.class);
	}

	private static Button level(LevelActivity levels, int index) {
		// Only the first row of level_layout is read, so index must stay below that row's child
		// count.
		LinearLayout row = (LinearLayout) ((LinearLayout) levels.findViewById(R.id.level_layout)).getChildAt(0);
		return (Button) row.getChildAt(index);
	}

	private static String states(LevelActivity levels) {
		return level(levels, 0).isEnabled() + " " + level(levels, 1).isEnabled() + " " + level(levels, 2).isEnabled();
	}

	@Test
	public void rightWordIsGuessedKeptAndLeadsToTheNextWord() {
		GameActivity game = play(0, 0);
		Button nextLevel = game.findViewById(R.id.button_next_level);
		// titleIndex shows the word's position as "n of total", and category 0 holds three words.
		assertEquals("1 of 3", title(game));
		assertFalse(nextLevel.isEnabled());
		// CAT is the answer to word 0 of category 0; typing all of it marks the word guessed and
		// enables the next-level button.
		type(game, "CAT");
		assertTrue(nextLevel.isEnabled());
		assertTrue(ApplicationVariable.getCurrentWord().isGuess());

		((ApplicationVariable) RuntimeEnvironment.getApplication()).onCreate();
		// Running the application's onCreate again reloads the categories, so a true flag here
		// shows that the guess was saved. The next word stays unguessed.
		assertTrue(ApplicationVariable.categories.get(0).getWords().get(0).isGuess());
		assertFalse(ApplicationVariable.categories.get(0).getWords().get(1).isGuess());

		// The next level loads in the same activity: the title moves on, and all three slots of
		// the new word are empty.
		nextLevel.performClick();
		assertEquals("2 of 3", title(game));
		assertEquals("___", slots(game));
		assertFalse(nextLevel.isEnabled());
	}

	@Test
	public void wrongWordStaysUnguessedAndSlotsClear() {
		GameActivity game = play(1, 0);
		// A wrong order of the right letters fills all five slots and leaves the word unguessed.
		type(game, "PAPLE");
		assertEquals("PAPLE", slots(game));
		assertFalse(ApplicationVariable.getCurrentWord().isGuess());
		assertFalse(game.findViewById(R.id.button_next_level).isEnabled());

		// The view with id 3 is one of the slots; after its click the test expects PAP__, so the
		// last two letters are gone.
		game.findViewById(3).performClick();
		assertEquals("PAP__", slots(game));
		// While letters are in the slots, the last button of the second bar reads X, and a tap on
		// it empties every slot.
		assertEquals("X", addon(game, R.id.keyboardBar2).getText().toString());
		addon(game, R.id.keyboardBar2).performClick();
		assertEquals("_____", slots(game));
		type(game, "APPLE");
		assertTrue(ApplicationVariable.getCurrentWord().isGuess());
	}

	@Test
	public void bonusPaysTenCoinsAFullTenMinutesUpToTheCap() {
		Account account = ApplicationVariable.database.getAccount();
		// With no bonus taken yet, 35 minutes since the first start holds three full ten-minute
		// periods: 3 × 10 = 30 coins. A second call at once pays 0.
		account.setFirstStart(new Date(System.currentTimeMillis() - 35 * DateUtils.MILLIS_IN_MINUTES));
		ApplicationVariable.database.saveAccount(account);
		assertEquals(30, Billing.calcBonus());
		assertEquals(0, Billing.calcBonus());
		assertEquals(30, balance());

		account = ApplicationVariable.database.getAccount();
		// Two days are 288 ten-minute periods, or 2880 coins, but only 870 fit on top of 30.
		// calcBonus returns what it added, and the balance stops at BALANCE_LIMIT (900).
		account.setLastBonus(new Date(System.currentTimeMillis() - 2 * DateUtils.MILLIS_IN_DAY));
		ApplicationVariable.database.saveAccount(account);
		assertEquals(870, Billing.calcBonus());
		assertEquals(Billing.BALANCE_LIMIT, balance());
	}

	@Test
	public void skipIsFreeOnceADay() {
		assertTrue(Billing.checkSkipWord());
		// skipWord records the skip, so a second check on the same day fails; a last skip dated a
		// full day back makes the skip free again.
		Billing.skipWord(0);
		assertFalse(Billing.checkSkipWord());
		Account account = ApplicationVariable.database.getAccount();
		account.setLastSkipWord(new Date(System.currentTimeMillis() - DateUtils.MILLIS_IN_DAY));
		ApplicationVariable.database.saveAccount(account);
		assertTrue(Billing.checkSkipWord());
	}

	@Test
	public void dismissCoinsNeverGoesBelowZero() {
		setBalance(15);
		// dismissCoins returns the amount it actually took: only 15 of the 20 asked for, then 0
		// once the balance is empty.
		assertEquals(15, Billing.dismissCoins(20));
		assertEquals(0, balance());
		assertEquals(0, Billing.dismissCoins(20));
		assertFalse(Billing.checkBalance(20));
		// A price of zero passes even when the balance is empty.
		assertTrue(Billing.checkBalance(0));
	}
}
