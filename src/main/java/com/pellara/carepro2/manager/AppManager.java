/*
 * Process-wide registry of activities that callers register and unregister, used to finish every
 * instance of one screen class or every registered screen at once. The lazily built singleton owns
 * one Stack, and both kill methods work from a copy of it while finishing entries.
 */
package com.pellara.carepro2.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Description: Activity栈管理类（只管理主动登记的界面，MainActivity不登记）
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * 单例获取实例
     */
    public static synchronized AppManager getInstance() {
        // Because getInstance is synchronized, two threads cannot both see null and build separate
        // instances.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈（重复添加忽略）
     */
    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 从栈中移除（界面销毁时调用，不finish）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定类名的Activity
     */
    public void killActivity(Class<?> cls) {
        // Iterating a copy lets the loop remove from the stack without a
        // ConcurrentModificationException. The match is on the exact class, so subclasses are left
        // alone.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中所有Activity
     */
    public void killAllActivity() {
        List<Activity> list = new ArrayList<>(activityStack);
        // The stack is emptied before finishing, so a later removeActivity for these entries finds
        // nothing to remove.
        activityStack.clear();
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
