/*
 * Keeps the coin balance of the one account returned by ApplicationVariable.database. Every method
 * that changes the balance reads the account, edits it and saves it back straight away. Bonuses,
 * purchases and daily skips all go through addCoins and dismissCoins, which clamp the amount and
 * return the number of coins actually moved.
 */
package com.dratebex.fourinone;

import com.dratebex.fourinone.model.Account;

import java.util.Calendar;
import java.util.Date;

public class Billing {
	
	public static final int BALANCE_LIMIT = 900;
	public static final int COINS_BY_OPEN_CHAR = 20;
	public static final int COINS_BY_SKIP_WORD = 10;
	public static final int COINS_BY_OPEN_WORD = 60;
	public static final int COINS_BY_VIEW_VIDEO = 60;
	public static final int COINS_BONUS_10_MINUTES = 10;

	/**
	 * Pays 10 coins for each whole 10-minute period since the last bonus, or since first start if
	 * no bonus has been paid yet. For a 25-minute gap, delta is 2, so 20 coins are requested. The
	 * returned count can be lower once the balance cap applies.
	 */
	public static int calcBonus() {
		try {
			Account account = ApplicationVariable.database.getAccount();
			Date beginDate = null;
			if (account.getLastBonus() != null) 
				beginDate = account.getLastBonus();
			else
				if (account.getFirstStart() != null)
					beginDate = account.getFirstStart();
			if (beginDate != null) {
				long endTime = System.currentTimeMillis();
				long timeDelta = endTime - beginDate.getTime();
				long delta = timeDelta / DateUtils.MILLIS_IN_MINUTES / COINS_BONUS_10_MINUTES;
				if (delta > 0) {
					// The stamp moves to now even when part of a period remains, so the extra 5
					// minutes of a 25-minute gap are not carried over.
					account.setLastBonus(new Date(endTime));
					ApplicationVariable.database.saveAccount(account);
					return addCoins((int) (delta * COINS_BONUS_10_MINUTES));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	public static boolean checkBalance(int price) {
		return (price == 0 || ApplicationVariable.database.getAccount().getBalance() >= price);
	}
	
	/**
	 * Compares calendar days rather than 24-hour spans, so a skip at 23:50 allows another one
	 * after midnight. A stamp from the same day, or from the future, gives false.
	 */
	public static boolean checkSkipWord() {
		Account account = ApplicationVariable.database.getAccount();
		if (account.getLastSkipWord() != null) {
			Date last = DateUtils.truncate(account.getLastSkipWord(), Calendar.DAY_OF_MONTH);
			Date now = DateUtils.truncate(new Date(), Calendar.DAY_OF_MONTH);
			long delta = (now.getTime() - last.getTime())/DateUtils.MILLIS_IN_DAY;
			if (delta <= 0)
				return false;
		} 
		return true;
	}
	
	public static void skipWord(int price) {
		dismissCoins(price);
		Account account = ApplicationVariable.database.getAccount();
		account.setLastSkipWord(new Date());
		ApplicationVariable.database.saveAccount(account);
	}
	
	public static int dismissCoins(int count) {
		if (count > 0) {
			Account account = ApplicationVariable.database.getAccount();
			if (account.getBalance() > 0) {
				// Takes at most the current balance: with 15 coins and a price of 20, only 15 are
				// removed and 15 is returned.
				int delta = Math.max(0, Math.min(account.getBalance(),count));
				account.setBalance(account.getBalance() - delta);
				ApplicationVariable.database.saveAccount(account);
				return delta;
			}
		}
		return 0;
	}
	
	public static int addCoins(int count, boolean ignoreLimit) {
		if (count > 0) {
			Account account = ApplicationVariable.database.getAccount();
			if (ignoreLimit || account.getBalance() < BALANCE_LIMIT) {
				if (!ignoreLimit)
					count = Math.max(0, Math.min(BALANCE_LIMIT-account.getBalance(), count));
				account.setBalance(account.getBalance() + count);
				ApplicationVariable.database.saveAccount(account);
				return count;
			}
		}
		return 0;
	}
	
	public static int addCoins(int count) {
		return addCoins(count, false);
	}
	
}
