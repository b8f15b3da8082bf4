/*
 * Lists the personal menu keys in a fixed order and shares one title map whose keys match menuKeys
 * one for one.
 */
package com.renlavel.intelligence.manager;

import java.util.HashMap;

public class PersonalMenuConfig {
    public static String[] menuKeys = { "login", "update", "feedback", "about", "hotline", "setting" };

    public static HashMap<String, String> menuTitles = new PersonalMenuTitles();
}
