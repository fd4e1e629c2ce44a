/*
 * Reports the signed-in user and app events to Firebase Analytics, Crashlytics and the Mixpanel
 * instance held by App.INSTANCE. setUser attaches the user's id and mobile number to each service.
 * The logging methods send single events; every Mixpanel event carries the same collection
 * constant as a property.
 */
package org.android.mateapp.utils.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import org.android.mateapp.App
import org.android.mateapp.data.models.User
import org.android.mateapp.utils.Constants
import org.json.JSONObject

object Analytics {

    /**
     * A null user is ignored and nothing is cleared. Firebase and Crashlytics key on the numeric
     * id, while Mixpanel is identified by the mobile number.
     */
    fun setUser(user: User?) {
        user?.let {
            FirebaseCrashlytics.getInstance().setUserId(user.id.toString())
            Firebase.analytics.setUserId(user.id.toString())
            Firebase.analytics.setUserProperty("user_mobile_number", user.mobile)

            App.INSTANCE.mixpanel.run {
                identify(user.mobile)
                people.set("E-collection", Constants.AppDetails.EUSER_COLLECTIONS.rawValue)
                people.set("Membership-type", user.subscriptionType)
            }
        }
    }

    fun logAppStarted(appName: String) {
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.APP_OPEN) {
            param(FirebaseAnalytics.Param.VALUE, appName)
        }
    }


    /**
     * The event name is the value argument. The only property is the collection constant, stored
     * under Firebase's VALUE parameter key.
     */
    fun mixPanelLog(value: String) {
        val props = JSONObject()
        props.put(FirebaseAnalytics.Param.VALUE, Constants.AppDetails.EUSER_COLLECTIONS.rawValue)
        App.INSTANCE.mixpanel.track(value, props)
    }

    /**
     * Same as mixPanelLog, with the extra "sub-value" property so one event name can carry a
     * detail.
     */
    fun mixPanelSubLog(subValue: String, value: String) {
        val props = JSONObject()
        props.put(FirebaseAnalytics.Param.VALUE, Constants.AppDetails.EUSER_COLLECTIONS.rawValue)
        props.put("sub-value", subValue)
        App.INSTANCE.mixpanel.track(value, props)
    }

    fun logScreenOpened(className: String, screenName: String? = null) {
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            // When screenName is null the parameter is left out; the class name is always sent.
            screenName?.let { param(FirebaseAnalytics.Param.SCREEN_NAME, it) }
            param(FirebaseAnalytics.Param.SCREEN_CLASS, className)
        }
    }
}
