/*
 * Shows each category in ApplicationVariable.categories as an image loaded from the assets, two
 * per row, and opens LevelActivity for the one tapped. Any exception while building stops the loop
 * and is only printed, so the rows already added stay on screen.
 */
package com.dratebex.fourinone;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratebex.fourinone.model.Category;

import java.io.InputStream;

public class CategoryActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		try {
			createContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void createContent() throws Exception {
		LinearLayout categoryLayout = findViewById(R.id.category_layout);
		// Clearing the layout first keeps a repeated build from adding the rows twice.
		categoryLayout.removeAllViews();
		LinearLayout layoutRow = null;
		for (int index = 0; index < ApplicationVariable.categories.size(); index++) {
			// two categories per row
			if (index % 2 == 0) {
				layoutRow = (LinearLayout) getLayoutInflater().inflate(R.layout.fragment_category_row, categoryLayout, false);
				categoryLayout.addView(layoutRow);
			}
			final Category category = ApplicationVariable.categories.get(index);
			InputStream ims = getAssets().open(category.getFile());
			Drawable d = Drawable.createFromStream(ims, null);
			ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.fragment_category_cell, layoutRow, false);
			imageView.setImageDrawable(d);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CategoryActivity.this, LevelActivity.class);
					// The category is stored in ApplicationVariable before the activity starts,
					// because the intent carries no extras.
					ApplicationVariable.setCurrentCategory(category);
					startActivity(intent);
				}	
			});
			ims.close();
			// layoutRow is set at index 0 and at every even index, so each odd-indexed cell joins
			// the row of the cell before it.
			layoutRow.addView(imageView);
		}
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
	}

}
