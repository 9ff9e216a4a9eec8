/*
 * Loads the offers list at most once into one shared list, wrapping each offer in an OfferTask.
 * prepare leaves the list null when the fetch or the parse fails, so a later call tries again, and
 * isPrepared reports whether a list is loaded. checkTasks walks the tasks and hands each one that
 * has become payable to the caller's pay callback.
 */
package com.dratebex.fourinone.sdk;

import com.dratebex.fourinone.ApplicationVariable;
import com.dratebex.fourinone.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The install-an-app offers, loaded once from the media server's offers.json. */
public class OfferManager {

	public interface OfferManagerPay {
		void pay(OfferTask task);
	}

	/**
	 * volatile so a list set by prepare on one thread is seen by others; the shown code only
	 * replaces it whole and never changes it in place.
	 */
	private static volatile List<OfferTask> tasks;

	public static void prepare() {
		if (tasks != null)
			return;
		String json = Utils.getResource("http://media.example/media-resource/get?packageName=" + ApplicationVariable.context.getPackageName() + "&resourceName=offers.json");
		// No response: stay unprepared, so the next call fetches again.
		if (json == null)
			return;
		try {
			JSONArray jOffers = Utils.getArray(new JSONObject(json).get("offers"));
			List<OfferTask> list = new ArrayList<OfferTask>();
			for (int i = 0; i < jOffers.length(); i++) {
				JSONObject jOffer = jOffers.getJSONObject(i);
				list.add(new OfferTask(new Offer(Utils.getString(jOffer, "packageName"), Utils.getString(jOffer, "name"),
						Utils.getString(jOffer, "description"), Utils.getInt(jOffer, "coins"))));
			}
			// Assigned only after every offer has parsed, so a half-built list is never visible.
			tasks = list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static boolean isPrepared() {
		return tasks != null;
	}

	public static List<OfferTask> getTasks() {
		return tasks;
	}

	/** Pays each task that is installed and opened once. */
	public static synchronized void checkTasks(OfferManagerPay pay) {
		if (tasks == null)
			return;
		for (OfferTask task : tasks) {
			if (task.isInstalled() && task.isOpened() && !task.isPaid()) {
				// The flag is stored before paying, so a later pass skips this task.
				task.setPaid();
				pay.pay(task);
			}
		}
	}
}
