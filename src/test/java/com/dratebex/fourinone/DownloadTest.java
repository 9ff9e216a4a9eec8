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

	private static final int HORSE = 2;

	@Before
	public void startServer() throws Exception {
		MediaServer.start();
	}

	/** Opens the word whose picture is only on the media server and returns the dialog it shows. */
	private static AlertDialog missingPicture(GameActivity[] game) {
		game[0] = play(0, HORSE);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void assertMessage(int message, AlertDialog dialog) {
		assertEquals(ApplicationVariable.context.getString(message), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void missingPictureAsksByConnection() {
		GameActivity[] game = new GameActivity[1];
		connect(false, true);
		AlertDialog dialog = missingPicture(game);
		assertMessage(R.string.message_internet_access1, dialog);
		confirm(dialog);
		assertTrue(ApplicationVariable.preferences.getBoolean(ApplicationVariable.ALLOW_DOWNLOAD_MOBILE, false));
		assertTrue(ApplicationVariable.startDownload);
		assertEquals(DownloadService.class.getName(), shadowOf((android.app.Application) ApplicationVariable.context).getNextStartedService().getComponent().getClassName());
		assertTrue(game[0].isFinishing());

		connect(true, false);
		assertMessage(R.string.message_wait_for_the_download, missingPicture(game));

		connect(false, false);
		dialog = missingPicture(game);
		assertMessage(R.string.message_internet_access2, dialog);
		confirm(dialog);
		Intent settings = shadowOf(game[0]).getNextStartedActivity();
		assertEquals("com.android.settings.wifi.WifiSettings", settings.getComponent().getClassName());
	}

	private static void download() {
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
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNotNull(((ImageView) game.findViewById(R.id.image_view)).getDrawable());
		type(game, "HORSE");
		assertTrue(ApplicationVariable.getCurrentWord().isGuess());
	}

	@Test
	public void mobileDataDownloadsNothingUntilAllowed() {
		connect(false, true);
		download();
		assertEquals(0, ApplicationVariable.DOWNLOAD_DIR.list().length);
	}

	@Test
	public void aResourceTheServerLacksLeavesNoFile() {
		File file = new File(ApplicationVariable.DOWNLOAD_DIR, "zebra.png");
		Utils.getFile("http://media.example/media-resource/get?packageName=com.dratebex.fourinone&resourceName=zebra.png", file);
		assertFalse(file.exists());
		assertFalse(new File(file.getPath() + ".part").exists());
	}
}
