/*
 * Downloads word images that are neither in the app assets nor already saved in
 * ApplicationVariable.DOWNLOAD_DIR, covering the first 50 words of each category. A static flag,
 * claimed atomically, keeps a second load from starting while one is running.
 */
package com.dratebex.fourinone;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.dratebex.fourinone.model.Category;
import com.dratebex.fourinone.model.Word;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadService extends IntentService {
	
	private static final AtomicBoolean started = new AtomicBoolean(false);
	
	/**
	 * A null context is ignored, so nothing is started.
	 */
	public static void start(Context context) {
		if (context != null) {
			Intent intent = new Intent(context, DownloadService.class);
			context.startService(intent);
		}
	}

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (ApplicationVariable.startDownload && intent != null && Utils.checkConnectionAllow(this)) {
			if (started.compareAndSet(false, true)) {
				load();
				started.set(false);
			}
		}
	};
	
	private void load() {
		// level by level across all categories, so the first levels arrive first
		for (int i = 0; i < 50; i++) {
			for (Category category : ApplicationVariable.categories) {
				if (category.getWords().size() > i) {
					Word word = category.getWords().get(i);
					if (!ApplicationVariable.assets.contains(word.getFile())) {
						File file = new File(ApplicationVariable.DOWNLOAD_DIR, word.getFile());
						// A zero-length file counts as missing and is fetched again; any other
						// existing file is kept.
						if (!file.exists() || file.length() == 0) {
							// The request names the app package and the word's file name.
							String fileUrl = "http://media.example/media-resource/get?packageName=" + this.getPackageName() + "&resourceName=" + word.getFile();
							Utils.getFile(fileUrl, file);
						}
					}
				}
			}
		}
	}
	
}
