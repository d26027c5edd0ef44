/*
 * Calls handler.onChange(edit) only when an edit really alters the text. beforeTextChanged
 * snapshots the old content and onTextChanged compares the new content against it, so replacing
 * text with identical text is ignored. setChange(false) mutes the handler until it is set back to
 * true.
 */
package com.gardetix.shangkatong.filter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * @Explain: 监听输入的文本的变化，当变化时回调handler的onChange方法
 */
public class TextChange implements TextWatcher {
	private EditText edit;
	private String old;
    private boolean isChange = true;//只有变化才有效
	
	//隐藏无参构造器
	private TextChange() {
	}

	private TextChangeHandler handler;

	public TextChange(EditText edit, TextChangeHandler handler) {
		this.edit = edit;
		this.handler = handler;
	}

    public void setChange(boolean change) {
        isChange = change;
    }

    @Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		old = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (handler != null && edit != null) {
			if (!s.toString().equals(old) && isChange){
                handler.onChange(edit);
            }
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
