/*
 * Robolectric tests of picture downloading against a local MediaServer started before each test.
 * They drive the game through the Screens helpers, changing connection state with connect, and
 * check the dialogs shown, the preference and flag set, the service started and the files written
 * to the download directory. download runs DownloadService's handler directly, so its work is done
 * before the next assertion.
 */
package com.dratebex.fourinone;

import static com.dratebex.fourinone.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import media.MediaServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	/**
	 * Word index given to play for the word whose picture comes from the server; the second test
	 * types HORSE to guess it.
	 */
	private static final int HORSE = 2;

	@Before
	public void startServer() throws Exception {
		MediaServer.start();
	}

	/** Asserts the message of the dialog that the game shows and returns that dialog. */
	private static AlertDialog assertMessage(int message) {
		// Takes the newest dialog, so each check must follow the step that opened it.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(ApplicationVariable.context.getString(message), shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void missingPictureAsksByConnection() {
		connect(false, true);
		GameActivity game = play(0, HORSE);
		confirm(assertMessage(R.string.message_internet_access1));
		// Confirming the first message stores permission to download over mobile data, sets the
		// flag, starts DownloadService and closes the game.
		assertTrue(ApplicationVariable.preferences.getBoolean(ApplicationVariable.ALLOW_DOWNLOAD_MOBILE, false));
		assertTrue(ApplicationVariable.startDownload);
		assertEquals(DownloadService.class.getName(), shadowOf((android.app.Application) ApplicationVariable.context).getNextStartedService().getComponent().getClassName());
		assertTrue(game.isFinishing());

		connect(true, false);
		play(0, HORSE);
		// Once a download has started, playing the same word again only asks the player to wait.
		assertMessage(R.string.message_wait_for_the_download);

		connect(false, false);
		game = play(0, HORSE);
		confirm(assertMessage(R.string.message_internet_access2));
		Intent settings = shadowOf(game).getNextStartedActivity();
		// With connect(false, false) the second message appears, and confirming it opens the Wi-Fi
		// settings screen.
		assertEquals("com.android.settings.wifi.WifiSettings", settings.getComponent().getClassName());
	}

	private static void download() {
		// Sets the flag as ApplicationVariable.startDownload does, then runs the service's handler
		// synchronously instead of through the system.
		ApplicationVariable.startDownload = true;
		Robolectric.buildIntentService(DownloadService.class, new Intent()).create().handleIntent();
	}

	@Test
	public void downloadBringsEachMissingPictureAndTheGameShowsIt() {
		connect(true, false);
		download();
		assertTrue(new File(ApplicationVariable.DOWNLOAD_DIR, "horse.png").length() > 0);
		assertTrue(new File(ApplicationVariable.DOWNLOAD_DIR, "lemon.png").length() > 0);
		assertFalse("pictures in assets are not downloaded", new File(ApplicationVariable.DOWNLOAD_DIR, "cat.png").exists());

		GameActivity game = play(0, HORSE);
		// No dialog means the game found the downloaded picture and did not ask for a download.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNotNull(((ImageView) game.findViewById(R.id.image_view)).getDrawable());
		type(game, "HORSE");
		assertTrue(ApplicationVariable.getCurrentWord().isGuess());
	}

	@Test
	public void mobileDataDownloadsNothingUntilAllowed() {
		connect(false, true);
		download();
		// Even with the flag set, nothing is written over mobile data until the allow preference
		// is stored.
		assertEquals(0, ApplicationVariable.DOWNLOAD_DIR.list().length);
	}

	@Test
	public void aResourceTheServerLacksLeavesNoFile() {
		File file = new File(ApplicationVariable.DOWNLOAD_DIR, "zebra.png");
		// getFile returns false for a resource the server lacks, and leaves neither the target nor
		// its .part file behind.
		assertFalse(Utils.getFile("http://media.example/media-resource/get?packageName=com.dratebex.fourinone&resourceName=zebra.png", file));
		assertFalse(file.exists());
		assertFalse(new File(file.getPath() + ".part").exists());
	}
}
