/*
 * Builds a grid of level buttons for the current category and rebuilds it on every resume, so a
 * word guessed in the game shows when the player comes back. Each word picks one of three button
 * layouts, and only the unlocked ones get a listener that sets the current word and opens the
 * game.
 */
package com.dratebex.fourinone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dratebex.fourinone.model.Word;

import java.util.List;

/**
 * The levels of the current category, a button a word: guessed, open or locked. The first word,
 * a guessed one and the one after a guessed one are open; tapping an open one plays it.
 */
public class LevelActivity extends BaseActivity {

	private static final int BUTTONS_IN_ROW = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level);
	}

	@Override
	protected void onResume() {
		super.onResume();
		createContent();
	}

	private void createContent() {
		LinearLayout levelLayout = findViewById(R.id.level_layout);
		// Clearing first keeps repeated onResume calls from stacking a second grid.
		levelLayout.removeAllViews();
		LinearLayout layoutRow = null;
		List<Word> words = ApplicationVariable.getCurrentCategory().getWords();
		for (int index = 0; index < words.size(); index++) {
			// Indexes 0, 4, 8 and so on start a new row, so 10 words give rows of 4, 4 and 2.
			if (index % BUTTONS_IN_ROW == 0) {
				layoutRow = (LinearLayout) getLayoutInflater().inflate(R.layout.fragment_level_row, levelLayout, false);
				levelLayout.addView(layoutRow);
			}
			final Word word = words.get(index);
			int layout = R.layout.fragment_level_button_lock;
			if (word.isGuess())
				layout = R.layout.fragment_level_button_guess;
			else if (index == 0 || words.get(index - 1).isGuess())
				layout = R.layout.fragment_level_button_unlock;
			Button button = (Button) getLayoutInflater().inflate(layout, layoutRow, false);
			// Labels count from 1 while indexes count from 0.
			button.setText(String.valueOf(index + 1));
			if (layout != R.layout.fragment_level_button_lock) {
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ApplicationVariable.setCurrentWord(word);
						startActivity(new Intent(LevelActivity.this, GameActivity.class));
					}
				});
			}
			layoutRow.addView(button);
		}
	}
}
