/*
 * Robolectric tests of the free-coins path: help list, earn list, offers screen, then the store or
 * the installed app, and payment on a later game start. Before each test the media server starts
 * and OfferManager's static task list is reset by reflection, since prepare skips loading once a
 * list is set and the field is private. Installed apps are faked through ShadowPackageManager.
 */
package com.dratebex.fourinone;

import static com.dratebex.fourinone.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.dratebex.fourinone.sdk.OfferManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;

import media.MediaServer;

@RunWith(RobolectricTestRunner.class)
public class FreeCoinsTest {

	/**
	 * Help list position tapped to reach free coins; the screen opened next must be EarnActivity.
	 */
	private static final int FREE_COINS = 4;

	@Before
	public void forgetOffers() throws Exception {
		MediaServer.start();
		Field tasks = OfferManager.class.getDeclaredField("tasks");
		tasks.setAccessible(true);
		tasks.set(null, null);
	}

	private static OfferTaskActivity offers(GameActivity game) {
		tap(help(game), FREE_COINS);
		EarnActivity earn = next(game, EarnActivity.class);
		// Row 0 of the earn list must be the install-an-app way before it is tapped.
		assertEquals(game.getString(R.string.earn_install_app), text(row(earn, 0), R.id.text_view_name));
		tap(earn, 0);
		return next(game, OfferTaskActivity.class);
	}

	@Test
	public void freeCoinsListTheServersOffers() {
		GameActivity game = play(0, 0);
		// Loaded after the game starts but before the earn screen, so the offers list is filled
		// when it opens.
		OfferManager.prepare();
		OfferTaskActivity offers = offers(game);
		// The server's offers hold two entries: Puzzle for 50 coins and a second one for 30.
		assertEquals(2, list(offers).getCount());
		View puzzle = row(offers, 0);
		assertEquals("Puzzle", text(puzzle, R.id.text_view_name));
		assertEquals("50", text(puzzle, R.id.text_view_coins));
		assertEquals(game.getString(R.string.message_no_installed), text(puzzle, R.id.text_view_install_state));
		assertEquals(game.getString(R.string.message_no_opened), text(puzzle, R.id.text_view_open_state));
		assertEquals(View.GONE, puzzle.findViewById(R.id.image_paid).getVisibility());
		assertEquals("30", text(row(offers, 1), R.id.text_view_coins));

		// The puzzle app is not installed, so the tap asks for its store page.
		tap(offers, 0);
		Intent store = shadowOf(offers).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.puzzle", store.getDataString());
	}

	@Test
	public void anInstalledAndOpenedOfferPaysOnce() {
		ComponentName puzzle = new ComponentName("com.example.puzzle", "com.example.puzzle.Main");
		ShadowPackageManager packages = shadowOf(ApplicationVariable.context.getPackageManager());
		// An activity with a launcher filter makes getLaunchIntentForPackage return an intent, so
		// the package counts as installed and launchable.
		packages.addActivityIfNotPresent(puzzle);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(puzzle, launcher);
		OfferManager.prepare();

		OfferTaskActivity offers = offers(play(0, 0));
		assertEquals(ApplicationVariable.context.getString(R.string.message_installed), text(row(offers, 0), R.id.text_view_install_state));
		tap(offers, 0);
		assertEquals(puzzle, shadowOf(offers).getNextStartedActivity().getComponent());
		// Opening the app leaves the balance unchanged.
		assertEquals(0, balance());

		play(0, 0);
		assertEquals("the puzzle pays, the notes app is not installed", 50, balance());
		// Another start pays nothing more, since the paid flag is now stored.
		OfferTaskActivity again = offers(play(0, 0));
		assertEquals(50, balance());
		assertEquals(View.VISIBLE, row(again, 0).findViewById(R.id.image_paid).getVisibility());
		assertEquals(View.GONE, row(again, 1).findViewById(R.id.image_paid).getVisibility());
	}

	@Test
	public void withoutTheServerInstallAnAppIsDisabled() throws Exception {
		// With the server stopped, prepare gets no response and the tasks stay null.
		MediaServer.stop();
		try {
			OfferManager.prepare();
			assertFalse(OfferManager.isPrepared());
			GameActivity game = play(0, 0);
			tap(help(game), FREE_COINS);
			// Without offers the install-an-app row has a null action and shows disabled.
			assertFalse(row(next(game, EarnActivity.class), 0).isEnabled());
		} finally {
			// Restarted in finally so later tests still find the server running.
			MediaServer.start();
		}
	}
}
