/*
 * Test helpers that play the app through its views: they set the static current category and word,
 * type by clicking keyboard buttons, read slots and titles back as strings, move to the next
 * screen through the intents Robolectric records, and read or set the balance through Billing and
 * the database. Activities are built with Robolectric's setup, so each screen returned has been
 * created, started and resumed. next and confirm idle the main looper, so work posted by a click
 * runs before the next intent or dialog is looked at.
 */
package com.dratebex.fourinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

/** Drives the app's screens as a player does. */
final class Screens {

	/** Opens the game screen on a word, as a tap on its level does. */
	static GameActivity play(int category, int word) {
		// The category must be set first, because the word is taken from the current category;
		// GameActivity reads both static values when it is built.
		ApplicationVariable.setCurrentCategory(ApplicationVariable.categories.get(category));
		ApplicationVariable.setCurrentWord(ApplicationVariable.getCurrentCategory().getWords().get(word));
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/** Taps the visible keyboard button of each letter in turn. */
	static void type(GameActivity game, String letters) {
		for (char letter : letters.toCharArray()) {
			key(game, String.valueOf(letter)).performClick();
		}
	}

	static Button key(GameActivity game, String text) {
		// The loop stops before the last child of each bar, which is the "?" or X button. Only a
		// visible key can match, and the first one found is used.
		for (int bar : new int[]{R.id.keyboardBar1, R.id.keyboardBar2}) {
			LinearLayout layout = game.findViewById(bar);
			for (int i = 0; i < layout.getChildCount() - 1; i++) {
				Button button = (Button) layout.getChildAt(i);
				if (button.getVisibility() == View.VISIBLE && text.equals(button.getText().toString()))
					return button;
			}
		}
		// An AssertionError makes a missing key fail the test like a failed assertion.
		throw new AssertionError("no key " + text);
	}

	static String slots(GameActivity game) {
		LinearLayout wordBar = game.findViewById(R.id.wordBar);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < wordBar.getChildCount(); i++) {
			CharSequence slot = ((TextView) wordBar.getChildAt(i)).getText();
			// An empty slot is shown as "_", so C, A and an empty slot read as "CA_".
			text.append(slot.length() == 0 ? "_" : slot);
		}
		return text.toString();
	}

	static String title(GameActivity game) {
		return ((TextView) game.findViewById(R.id.titleIndex)).getText().toString();
	}

	static int balance() {
		return ApplicationVariable.database.getAccount().getBalance();
	}

	static void setBalance(int balance) {
		// dismissCoins never takes more than the balance, so taking the whole balance leaves
		// exactly zero before the new amount is added.
		Billing.dismissCoins(balance());
		Billing.addCoins(balance, true);
	}

	/** Starts the activity that the given one started last, and checks its class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each call uses up one start. If
		// nothing was started, the null intent throws a NullPointerException rather than failing
		// the assertion.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The new activity is built with the recorded intent, so its extras reach it.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the dialog's positive button. */
	static void confirm(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets work that the button's click posted run before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The "?" or "X" button, each last in its keyboard bar. */
	static Button addon(GameActivity game, int bar) {
		LinearLayout layout = game.findViewById(bar);
		return (Button) layout.getChildAt(layout.getChildCount() - 1);
	}

	/** Taps "?" and returns the help list. */
	static ServiceActivity help(GameActivity game) {
		addon(game, R.id.keyboardBar1).performClick();
		return next(game, ServiceActivity.class);
	}

	static ListView list(Activity activity) {
		return activity.findViewById(R.id.list_view);
	}

	static View row(Activity activity, int position) {
		ListView list = list(activity);
		// Builds the row through the adapter with no view to reuse, so the result doesn't depend
		// on the ListView having laid out its children.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void tap(Activity activity, int position) {
		// A null view with the position as the id is enough to run the list's item-click listener.
		list(activity).performItemClick(null, position, position);
	}

	static void connect(boolean wifi, boolean mobile) {
		// Sets the shadow ConnectivityManager's info for both network types, so code that asks by
		// type sees the given wifi and mobile states.
		ConnectivityManager manager = (ConnectivityManager) ApplicationVariable.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, wifi));
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, mobile));
	}

	private static NetworkInfo network(int type, boolean connected) {
		// Both the detailed and the plain state follow the flag, and the network is always
		// reported available.
		return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	/** Waits for the game screen's background start (billing setup, offers) to reach a state. */
	static void await(Callable<Boolean> condition) throws Exception {
		// Polls up to 500 times with 10 ms sleeps, about five seconds, then fails the test.
		for (int i = 0; i < 500; i++) {
			if (condition.call())
				return;
			Thread.sleep(10);
		}
		fail("timed out");
	}
}
