/*
 * Callback that TextChange invokes with its EditText after each real text change.
 */
package com.gardetix.shangkatong.filter;

import android.widget.EditText;

public interface TextChangeHandler {

	void onChange(EditText editText);

}
