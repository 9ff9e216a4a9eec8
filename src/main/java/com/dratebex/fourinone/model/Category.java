/*
 * Pairs a category's file name from the data file with its words, listed in their index order.
 */
package com.dratebex.fourinone.model;

import java.util.List;

public class Category {

	private final String file;
	private final List<Word> words;

	public Category(String file, List<Word> words) {
		this.file = file;
		this.words = words;
	}

	public String getFile() {
		return file;
	}

	public List<Word> getWords() {
		return words;
	}
}
