/*
 * Shows a clear icon only while its EditText has focus and is non-empty. It must be registered as
 * both the TextWatcher and the focus listener of the same EditText, since each event just calls
 * update, which re-reads both conditions.
 */
package listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 输入框有内容且有焦点时显示清除图标，否则隐藏
 */
public class ClearIconWatcher implements TextWatcher, View.OnFocusChangeListener {

    private final EditText editText;
    private final ImageView clearIcon;

    public ClearIconWatcher(EditText editText, ImageView clearIcon) {
        this.editText = editText;
        this.clearIcon = clearIcon;
    }

    private void update() {
        // Example: text "abc" with focus gives VISIBLE; the same text after focus leaves gives
        // INVISIBLE, which keeps the icon's layout space so the field does not shift.
        boolean show = editText.hasFocus() && editText.getText().length() > 0;
        clearIcon.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        update();
    }
}
