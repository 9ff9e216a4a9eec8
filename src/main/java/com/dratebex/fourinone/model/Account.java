/*
 * Holds the player's coin balance and three timestamps in the form Database reads and writes them,
 * where a null date stands for a NULL column. It holds no logic, and a change lasts only once
 * Database.saveAccount has run.
 */
package com.dratebex.fourinone.model;

import java.util.Date;

public class Account {

	private int balance;
	private Date firstStart;
	private Date lastBonus;
	private Date lastSkipWord;

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public Date getFirstStart() {
		return firstStart;
	}

	public void setFirstStart(Date firstStart) {
		this.firstStart = firstStart;
	}

	public Date getLastBonus() {
		return lastBonus;
	}

	public void setLastBonus(Date lastBonus) {
		this.lastBonus = lastBonus;
	}

	public Date getLastSkipWord() {
		return lastSkipWord;
	}

	public void setLastSkipWord(Date lastSkipWord) {
		this.lastSkipWord = lastSkipWord;
	}
}
