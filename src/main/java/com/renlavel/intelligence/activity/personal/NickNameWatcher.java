package com.renlavel.intelligence.activity.personal;

class NickNameWatcher extends ClearIconWatcher {

    NickNameWatcher(BindNickNameActivity activity) {
        super(activity.nickNameEditText, activity.imgClearNickName);
    }
}
