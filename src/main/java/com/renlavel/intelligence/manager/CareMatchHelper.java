/*
 * Keeps, per key, a list of followed match ids as one comma-separated string in the careMatchInfo
 * preferences, for example "3,5,7". Each method reads that string through PreferenceHelper, splits
 * or appends, and writes the whole string back. An empty string means no ids.
 */
package com.renlavel.intelligence.manager;

import android.text.TextUtils;

import prefs.PreferenceHelper;

public class CareMatchHelper {

    /**
     * Appends without checking for an existing entry, so adding 5 to "3,5" gives "3,5,5"; the
     * first id is stored alone, with no leading comma.
     */
    public static void addCareMatch(PreferenceHelper sharedPreferences, String id,String key){
    	String str = sharedPreferences.getString("careMatchInfo",key, "");
    	if(!TextUtils.isEmpty(str)){
    		str = str + "," + id;
    	}else{
    		str = id;
    	}
    	sharedPreferences.putString("careMatchInfo", key, str);
    }
    
    /**
     * Drops every entry equal to id, including repeats: "3,5,7" with id 5 builds "3,7,", and
     * cutting the trailing comma stores "3,7". Removing the only id stores an empty string, and
     * nothing is written when the stored string is already empty.
     */
    public static void removeCareMatch(PreferenceHelper sharedPreferences, String id,String key){
    	String str = sharedPreferences.getString("careMatchInfo",key,"");
    	if(!TextUtils.isEmpty(str)){
    		String[] ids = str.split(",");
    		String s = "";
    		for(int i = 0; i < ids.length; i++){
    			if(!ids[i].equals(id)){
    				s += ids[i]+",";
    			}
    		}
    		if(TextUtils.isEmpty(s)){
    			sharedPreferences.putString("careMatchInfo", key, "");
    		}else{
    			sharedPreferences.putString("careMatchInfo", key, s.substring(0,s.length()-1));
    		}
    	}
    }
    
    /**
     * Compares whole entries only, so id 5 is not found in "15,25".
     */
    public static boolean isCareMatch(PreferenceHelper sharedPreferences, String id,String key){
    	String str = sharedPreferences.getString("careMatchInfo",key, "");
    	if(!TextUtils.isEmpty(str)){
    		String[] ids = str.split(",");
    		for(int i = 0; i < ids.length; i++){
    			if(ids[i].equals(id)){
    				return true;
    			}
    		}
    	}
    	return false;
    }
    
    /**
     * Counts entries by splitting on commas, and repeats count each time, so "3,5,5" gives 3.
     */
    public static int countCareMatch(PreferenceHelper sharedPreferences,String key){
    	String str = sharedPreferences.getString("careMatchInfo", key, "");
    	if(TextUtils.isEmpty(str)){
    		return 0;
    	}else{
    		String[] ids = str.split(",");
    		return ids.length;
    	}
    }
    
    public static String getCareMatchInfo(PreferenceHelper sharedPreferences,String key){
    	return sharedPreferences.getString("careMatchInfo", key, "");
    }
    
    // Keeps only the stored ids that equal one of the given comma-separated values
    public static void retainCareMatch(PreferenceHelper sharedPreferences,String info,String key){
    	try {
			String str = sharedPreferences.getString("careMatchInfo",key, "");
			if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(info)) {
				String[] ids = str.split(",");
				String[] infos = info.split(",");
				String s = "";
				// The outer loop walks info, so the result follows info's order and repeats:
				// stored "3,5,7" with info "7,3,3" gives "7,3,3". If nothing matches, an empty
				// string is stored; an empty stored string or empty info leaves the store
				// untouched.
				for(int i = 0; i < infos.length; i++){
					for(int j = 0; j < ids.length; j++){
						
						if(ids[j].equals(infos[i])){
							s += ids[j] + ",";
						}
					}
				}
				
				if(TextUtils.isEmpty(s)){
					sharedPreferences.putString("careMatchInfo", key, "");
				}else{
					sharedPreferences.putString("careMatchInfo", key, s.substring(0,s.length()-1));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
