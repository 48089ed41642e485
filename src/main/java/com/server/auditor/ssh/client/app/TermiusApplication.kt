/*
 * Sets up process-wide state: it publishes itself for the static accessors, plants Timber's debug
 * tree that Logger writes through, and counts started activities to tell whether any is visible.
 * The accessors throw an uninitialized-property error if called before onCreate.
 */
package com.server.auditor.ssh.client.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import timber.log.Timber

class TermiusApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so the context accessor works for anything called after this line.
        instance = this
        startedActivities = 0
        Timber.plant(Timber.DebugTree())
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Counts started minus stopped activities. Starting A and then B gives 2, and
                // stopping A gives 1, so the app still counts as in the foreground.
                startedActivities++
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    companion object {
        private lateinit var instance: TermiusApplication
        private var startedActivities = 0

        @JvmStatic
        fun getInstance(): TermiusApplication = instance

        @JvmStatic
        fun getTermiusAppContext(): Context = instance.applicationContext

        @JvmStatic
        fun isAppInForeground(): Boolean = startedActivities > 0
    }
}
