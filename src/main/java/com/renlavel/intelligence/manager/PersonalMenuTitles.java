/*
 * Fixed map from each personal menu key to its Chinese display title; its six keys are the same
 * six listed in PersonalMenuConfig.menuKeys.
 */
package com.renlavel.intelligence.manager;

import java.util.HashMap;

final class PersonalMenuTitles extends HashMap<String, String> {

    PersonalMenuTitles() {
        put("login", "登录/注册");
        put("update", "检查更新");
        put("feedback", "意见反馈");
        put("about", "关于我们");
        put("hotline", "客服热线");
        put("setting", "设置");
    }
}
