/*
 * Tracks open activities in two lists so they can be finished as a group: all registered
 * activities, and a separate list marked finishable. Callers register through the add methods and
 * removeActivity. finishFinishableActivities closes only the second list, while exitApp also
 * clears the web databases and the database helper and finishes every registered activity. As a
 * Guice singleton, one instance and its lists are shared wherever it is injected.
 */
package com.renlavel.intelligence.manager;

import android.app.Activity;
import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.LinkedList;
import java.util.List;

import database.DatabaseHelper;

@Singleton
public class ActivityStackManager {

    @Inject
    private Context context;

    @Inject
    private DatabaseHelper dbHelper;

    /**
     * Kept in registration order; the finishing loops walk it from the end, so the newest activity
     * is finished first.
     */
    private List<Activity> activities;

    /**
     * Separate from activities: adding here does not add there, and finishing these does not
     * remove them from activities.
     */
    private List<Activity> finishableActivities;

    public ActivityStackManager() {
        this.activities = new LinkedList<Activity>();
        this.finishableActivities = new LinkedList<Activity>();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void addFinishableActivity(Activity activity) {
        finishableActivities.add(activity);
    }

    /**
     * Returns the live list itself, so changes made by the caller change this manager's state.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    /**
     * List.remove(Object) drops the first element equal to the argument; an activity that is not
     * in the list leaves it unchanged.
     */
    public void removeActivity(Activity activity) {
    	try{
    		activities.remove(activity);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }

    public void finishFinishableActivities() {
        for (int i = finishableActivities.size() - 1; i >= 0; i--) {
            finishableActivities.get(i).finish();
        }

        // Emptied after finishing, so a second call does nothing.
        finishableActivities.clear();
    }

    /**
     * Uses the context passed in, not the injected field; the helper is cleared only when
     * injection supplied one.
     */
    public void clearWebCache(Context context) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        if(dbHelper != null){
        	dbHelper.clear();
        }
    }

    /**
     * 退出应用：清除网页缓存，从最新的开始关闭所有登记的页面
     */
    public void exitApp(Context context) {
        clearWebCache(context);
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        // Both lists are emptied, so registration starts over after an exit.
        activities.clear();
        finishableActivities.clear();
    }
}
