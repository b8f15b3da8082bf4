/*
 * Passes the nickname EditText and its clear icon to ClearIconWatcher; the activity's views must
 * be bound first.
 */
package com.renlavel.intelligence.activity.personal;

import listener.ClearIconWatcher;

class NickNameWatcher extends ClearIconWatcher {

    NickNameWatcher(BindNickNameActivity activity) {
        super(activity.nickNameEditText, activity.imgClearNickName);
    }
}
