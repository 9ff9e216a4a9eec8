/*
 * One word of a category: its text, its picture file, which also keys its guessed flag in the
 * database, and its position; only the guessed flag can change.
 */
package com.dratebex.fourinone.model;

public class Word {

	private final String word;
	private final String file;
	private final int index;
	private boolean guess;

	public Word(String word, String file, int index) {
		this.word = word;
		this.file = file;
		this.index = index;
	}

	public String getWord() {
		return word;
	}

	public String getFile() {
		return file;
	}

	/** The word's place in its category, from 0. */
	public int getIndex() {
		return index;
	}

	public boolean isGuess() {
		return guess;
	}

	public void setGuess(boolean guess) {
		this.guess = guess;
	}
}
