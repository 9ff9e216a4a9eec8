/*
 * Lists the install-an-app offers held by OfferManager, each row showing the offer's texts and
 * coins, its installed and opened state, and a paid mark. Every row gets the same open action, so
 * all rows stay enabled. Opening asks the package manager for a launch intent and either starts
 * the app, recording it as opened, or sends the player to its store page.
 */
package com.dratebex.fourinone;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratebex.fourinone.sdk.OfferManager;
import com.dratebex.fourinone.sdk.OfferTask;

/**
 * The install-an-app offers with their coins and states. Tapping one opens its store page or, once
 * it is installed, starts it and marks it opened; the game pays it on its next start.
 */
public class OfferTaskActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// OfferManager.getTasks stays null until prepare has loaded the offers, and showList calls
		// size on the list, so this screen needs the offers loaded before it opens.
		showList(R.layout.activity_offer_task, R.string.earn_install_header, OfferManager.getTasks(), new Rows<OfferTask>() {
			@Override
			public View getView(OfferTask task, ViewGroup parent) {
				View view = inflateRow(R.layout.fragment_offer_task_row, parent, R.id.text_view_name, task.getOffer().getName());
				((TextView) view.findViewById(R.id.text_view_description)).setText(task.getOffer().getDescription());
				((TextView) view.findViewById(R.id.text_view_coins)).setText(String.valueOf(task.getOffer().getCoins()));
				((TextView) view.findViewById(R.id.text_view_install_state)).setText(task.isInstalled() ? R.string.message_installed : R.string.message_no_installed);
				((TextView) view.findViewById(R.id.text_view_open_state)).setText(task.isOpened() ? R.string.message_opened : R.string.message_no_opened);
				// GONE rather than INVISIBLE, so an unpaid row keeps no space for the mark.
				view.findViewById(R.id.image_paid).setVisibility(task.isPaid() ? View.VISIBLE : View.GONE);
				return view;
			}

			@Override
			public Action<OfferTask> getAction(OfferTask task) {
				return open;
			}
		});
	}

	/**
	 * One shared action object, since the same step serves every task.
	 */
	private final Action<OfferTask> open = new Action<OfferTask>() {
		@Override
		public void run(OfferTask task) {
			String packageName = task.getOffer().getPackageName();
			Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
			// A launch intent exists only for an installed app with a launcher activity, so
			// getting one is what counts as opening the offer.
			if (intent != null) {
				// Recorded before starting, so the task stays opened even if startActivity throws
				// below.
				task.setOpened();
			} else {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
			}
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	};
}
