package com.dratebex.fourinone;

import static com.dratebex.fourinone.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dratebex.fourinone.inapp.IabHelper;
import com.dratebex.fourinone.model.Product;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpAndShopTest {

	private static final int OPEN_ONE_LETTER = 0, SKIP_WORD = 2, BUY_COINS = 3, RULES = 5;

	@After
	public void clearStore() {
		IabHelper.clearStore();
	}

	@Test
	public void helpListsTheSixServicesAndOpensTheRules() {
		GameActivity game = play(0, 0);
		ServiceActivity help = help(game);
		assertEquals(game.getString(R.string.title_help), help.getTitle().toString());
		// Six rows: open one letter at 20 coins, skip with no price view while it is free, buy
		// coins disabled because no pack has a price, and rules enabled.
		assertEquals(6, list(help).getCount());
		View openLetter = row(help, OPEN_ONE_LETTER);
		assertEquals(game.getString(R.string.service_open_one_char), text(openLetter, R.id.text_view_name));
		assertEquals("20", text(openLetter, R.id.text_view_price));
		assertNull("the first skip of the day is free", row(help, SKIP_WORD).findViewById(R.id.text_view_price));
		assertFalse("no pack is priced", row(help, BUY_COINS).isEnabled());
		assertTrue(row(help, RULES).isEnabled());

		tap(help, RULES);
		// The help screen finishes, and the test expects RulesActivity to be started from the game
		// activity.
		assertTrue(help.isFinishing());
		RulesActivity rules = next(game, RulesActivity.class);
		assertEquals(game.getString(R.string.rules), ((TextView) rules.findViewById(R.id.textView)).getText().toString());
	}

	@Test
	public void openOneLetterFillsTheFirstWrongSlotForItsPrice() {
		GameActivity game = play(0, 0);
		setBalance(30);
		// Typing CT puts C and T into the slots of CAT. Open-letter replaces the first wrong slot
		// with A and clears what follows, giving CA_, and it costs 20 of the 30 coins.
		type(game, "CT");
		tap(help(game), OPEN_ONE_LETTER);
		assertEquals("CA_", slots(game));
		assertEquals(10, balance());

		// With only 10 coins the same help changes nothing and shows the no-money dialog.
		// Confirming the dialog opens EarnActivity.
		tap(help(game), OPEN_ONE_LETTER);
		assertEquals("CA_", slots(game));
		assertEquals(10, balance());
		AlertDialog noMoney = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.message_no_money), shadowOf(noMoney).getMessage().toString());
		confirm(noMoney);
		next(game, EarnActivity.class);
	}

	@Test
	public void skipIsFreeOnceADayThenCostsTen() {
		GameActivity game = play(0, 0);
		setBalance(15);
		// The free skip moves to word 2, leaves the balance at 15 and doesn't mark the skipped
		// word guessed.
		tap(help(game), SKIP_WORD);
		assertEquals("2 of 3", title(game));
		assertEquals(15, balance());
		assertFalse(ApplicationVariable.categories.get(0).getWords().get(0).isGuess());

		ServiceActivity help = help(game);
		// After the free skip the row shows a price of 10, and the second skip takes it: 15 − 10 =
		// 5.
		assertEquals("10", text(row(help, SKIP_WORD), R.id.text_view_price));
		tap(help, SKIP_WORD);
		assertEquals("3 of 3", title(game));
		assertEquals(5, balance());
	}

	@Test
	public void shopShowsThePricedPacksAndAPaidPurchaseAddsCoinsPastTheCap() throws Exception {
		IabHelper.listItem("coins_1050", "1050 coins", "$0.99");
		IabHelper.listItem("coins_5000", "5000 coins", "$3.99");
		GameActivity game = play(0, 0);
		// The game's start loads product prices in the background, so the test waits until
		// products index 2 has a price before opening the shop.
		await(() -> ApplicationVariable.products.get(2).getPrice() != null);
		game.findViewById(R.id.titleScore).performClick();
		ProductActivity shop = next(game, ProductActivity.class);
		assertEquals(game.getString(R.string.title_shop), shop.getTitle().toString());
		// Three rows: the two listed packs, then the free-coins entry.
		assertEquals(3, list(shop).getCount());
		assertEquals("1050 coins", text(row(shop, 0), R.id.textViewName));
		assertEquals("$0.99", text(row(shop, 0), R.id.textViewPrice));
		assertEquals("$3.99", text(row(shop, 1), R.id.textViewPrice));
		assertEquals(game.getString(R.string.service_coins_free), text(row(shop, 2), R.id.textViewName));

		setBalance(100);
		tap(shop, 0);
		assertEquals("an unpaid purchase adds nothing", 100, balance());

		IabHelper.setPays(true);
		tap(shop, 0);
		// 100 + 1050 = 1150 is above the 900 bonus cap, so bought coins are added without that
		// limit, and the score title shows the new balance.
		assertEquals(1150, balance());
		assertEquals("1150", ((TextView) game.findViewById(R.id.titleScore)).getText().toString());
	}
}
