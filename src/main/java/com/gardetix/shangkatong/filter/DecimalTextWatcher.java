/*
 * Keeps typed numbers to at most len integer digits and two decimal places. beforeTextChanged
 * records where the pending edit starts and how many characters it inserts. afterTextChanged
 * removes that inserted range when the integer part grows too long, or deletes the character just
 * past the second decimal.
 */
package com.gardetix.shangkatong.filter;

import android.text.Editable;
import android.text.TextWatcher;

public class DecimalTextWatcher implements TextWatcher {

	/**
	 * Maximum number of integer digits. Zero, as left by the no-arg constructor, turns every check
	 * off.
	 */
	private int len = 0;
	private int start = -1;
	private int after = -1;

	public DecimalTextWatcher() {
	}

	public DecimalTextWatcher(int maxLen) {
		len = maxLen;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

		this.start = start;
		this.after = after;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (len <= 0) {
			return;
		}
		String content = s.toString();
		int index = content.indexOf(".");
		if (index == 0) {
			if (content.length() - index - 1 > 2) {
				s.delete(index + 3, index + 4);
			}
		} else if (index > 0) {
			if (content.split("\\.")[0].length() > len) {
				// Removes exactly the characters the last edit inserted. For example, with len 3,
				// typing 4 after "123.5" at position 3 gives start 3 and after 1, so delete(3, 4)
				// restores "123.5".
				s.delete(this.start, this.start + this.after);
				content = s.toString();
				index = content.indexOf(".");
			}
			if (index >= 0 && content.length() - index - 1 > 2) {
				s.delete(index + 3, index + 4);
			}
		} else {
			if (content.length() > len) {
				s.delete(this.start, this.start + this.after);
			}
		}
	}

}
