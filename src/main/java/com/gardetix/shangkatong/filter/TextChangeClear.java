/*
 * Ties a clear icon to an EditText: the constructor makes a click on the icon empty the field, and
 * afterTextChanged shows the icon while the field has text and hides it with GONE otherwise. The
 * constructor does not add itself to the EditText, so the caller must register it as a watcher.
 */
package com.gardetix.shangkatong.filter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * @Explain: 监听输入框文本的变化，有内容时显示清除图标，点击图标清空输入框
 */
public class TextChangeClear implements TextWatcher {
    private EditText edit;
    private View icon;

    //隐藏无参构造器
    private TextChangeClear() {
    }

    public TextChangeClear(EditText edit, View icon) {
        this.edit = edit;
        this.icon = icon;
        // icon is used here without a null check, so it must not be null.
        this.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextChangeClear.this.edit != null){
                    // Setting empty text goes through the watcher too, so a registered instance
                    // hides the icon right after the clear.
                    TextChangeClear.this.edit.setText("");
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (edit != null && icon != null) {
            // Reads the text from edit rather than from s, so both must refer to the same field.
            if (!TextUtils.isEmpty(edit.getText().toString()))
                icon.setVisibility(View.VISIBLE);
            else
                icon.setVisibility(View.GONE);
        }
    }

}
