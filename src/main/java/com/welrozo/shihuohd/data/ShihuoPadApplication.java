/*
 * Application object that tracks registered screens and keeps state shared across screens: cached
 * list data, the page reached in the find, brand, youhui and groupon lists, the selected tab and
 * the push switch. Screens join the list through addActivity and are dropped by the destroy
 * callback set up in onCreate. The exit helpers walk that list to finish screens, and when no
 * MainTabsActivity remains they reopen it through ActivityRouter with code 101.
 */
package com.welrozo.shihuohd.data;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.welrozo.push.HupuPushInterface;
import com.welrozo.shihuohd.imageloader.ActivityRouter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ShihuoPadApplication extends Application {
    /**
     * Screens in registration order; only addActivity adds and only the destroy callback removes,
     * so it holds registered screens that have not yet been destroyed.
     */
    private List activities = new LinkedList();
    /**
     * Set only by exitToMainTabs and cleared only by resetExiting, so once set it stays true until
     * resetExiting is called.
     */
    private boolean exiting;
    private ArrayList findList;

    /**
     * 查找界面当前加载到第几页
     */
    private int findPage;
    private ArrayList brandList;

    /**
     * 团购品牌界面当前加载到第几页
     */
    private int brandPage;

    /**
     * 优惠界面当前加载到第几页
     */
    private int youhuiPage;

    public final boolean isExiting() {
        return exiting;
    }

    private ArrayList youhuiList;
    private ArrayList grouponList;
    private int grouponPage;
    private boolean pushEnabled;
    private int tabIndex;

    public final void resetExiting() {
        exiting = false;
    }

    public final void setBrandList(ArrayList list) {
        brandList = list;
    }

    public final void setBrandPage(int page) {
        brandPage = page;
    }

    public final void setYouhuiPage(int page) {
        youhuiPage = page;
    }

    public final void setGrouponList(ArrayList list) {
        grouponList = list;
    }

    public final void addActivity(Activity activity) {
        this.activities.add(activity);
    }

    public final boolean isPushEnabled() {
        return pushEnabled;
    }

    public final void setPushEnabled(boolean enabled) {
        pushEnabled = enabled;
    }

    public final ArrayList getYouhuiList() {
        return youhuiList;
    }

    public final void setYouhuiList(ArrayList list) {
        youhuiList = list;
    }

    public final void setGrouponPage(int page) {
        grouponPage = page;
    }

    public final ArrayList getGrouponList() {
        return grouponList;
    }

    public final void setFindPage(int page) {
        this.findPage = page;
    }

    public final ArrayList getFindList() {
        return findList;
    }

    public final void setFindList(ArrayList list) {
        this.findList = list;
    }

    public final int getFindPage() {
        return this.findPage;
    }

    public final int getBrandPage() {
        return brandPage;
    }

    public final int getYouhuiPage() {
        return youhuiPage;
    }

    public final ArrayList getBrandList() {
        return brandList;
    }

    public final int getGrouponPage() {
        return grouponPage;
    }

    /**
     * Finishes every tracked screen and then terminates the process with status 0.
     */
    public final void exitProcess() {
        Iterator i = this.activities.iterator();
        while (i.hasNext()) {
            ((Activity) i.next()).finish();
        }

        System.exit(0);
    }

    /**
     * Finishes every tracked screen except those whose simple class name is MainTabsActivity, then
     * sets the exiting flag. If no such screen was found, it opens one through ActivityRouter with
     * code 101 so a tab screen is brought up.
     */
    public final void exitToMainTabs() {
        boolean flag = false;
        Iterator i = this.activities.iterator();
        while (i.hasNext()) {
            Activity activity = (Activity) i.next();
            if (activity.getClass().getSimpleName().equals("MainTabsActivity")) {
                flag = true;
            } else {
                activity.finish();
            }
        }

        exiting = true;
        if (!flag) {
            ActivityRouter.open(this, 101, null);
        }
    }

    /**
     * Same walk as exitToMainTabs but leaves the exiting flag untouched.
     */
    public final void finishToMainTabs() {
        boolean flag = false;
        Iterator i = this.activities.iterator();
        while (i.hasNext()) {
            Activity activity = (Activity) i.next();
            if (activity.getClass().getSimpleName().equals("MainTabsActivity")) {
                flag = true;
            } else {
                activity.finish();
            }
        }

        if (!flag) {
            ActivityRouter.open(this, 101, null);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the push service in Application.onCreate, which runs before any screen of the
        // process is created.
        HupuPushInterface.startPushService(this);
        // A destroyed screen leaves the list, so it is neither kept in memory nor counted as open.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
            public void onActivityCreated(Activity activity, Bundle savedState) {}
            public void onActivityStarted(Activity activity) {}
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });
    }

    /**
     * Only checks for a MainTabsActivity and opens one when absent; unlike the exit helpers it
     * finishes nothing.
     */
    public final void ensureMainTabs() {
        boolean flag = false;
        Iterator i = this.activities.iterator();
        while (i.hasNext()) {
            Activity activity = (Activity) i.next();
            if (activity.getClass().getSimpleName().equals("MainTabsActivity")) {
                flag = true;
            }
        }

        if (!flag) {
            ActivityRouter.open(this, 101, null);
        }
    }

    public final int getTabIndex() {
        return this.tabIndex;
    }

    public final void setTabIndex(int index) {
        this.tabIndex = index;
    }
}
