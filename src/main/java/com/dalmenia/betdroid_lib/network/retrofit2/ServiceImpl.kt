/*
 * Connects UI calls to the Authorize and PosManager singletons. The terms-text methods launch in
 * GlobalScope on the IO dispatcher, so their callbacks run on an IO thread rather than the
 * caller's. They report through serviceListener, cast to the matching listener interface, so
 * serviceListener must be set before they are called. setUserSettings instead blocks the calling
 * thread until the result is known.
 */
package com.dalmenia.betdroid_lib.network.retrofit2

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.dalmenia.betdroid_lib.login.Authorize
import com.dalmenia.betdroid_lib.pos.PosManager
import com.dalmenia.betdroid_lib.settings.BettingSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ServiceImpl() {

    private var context: Context? = null
    /**
     * This is set only by the two-argument constructor or by direct assignment. It must be set
     * before any terms-text method runs.
     */
    lateinit var serviceListener: ServiceListener

    constructor(context: Context) : this() {
        this.context = context
    }
    constructor(context: Context, serviceListener: ServiceListener) : this() {
        this.context = context
        this.serviceListener = serviceListener
    }

    /**
     * serviceListener must implement TACAcceptResponseListener. Success is reported only after
     * finalizeTACWorkflow returns without throwing.
     */
    fun acceptTACText(activity: FragmentActivity) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                Authorize.instance().finalizeTACWorkflow(activity)
                (serviceListener as TACAcceptResponseListener).onAcceptSuccess()
            } catch (e: Exception) {
                (serviceListener as TACAcceptResponseListener).onAcceptFailure(e)
            }
        }
    }

    /**
     * serviceListener must implement TACResponseListener. The content read from PosManager is
     * passed to it unchanged.
     */
    fun loadTACText() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = PosManager.instance().tacContent
                (serviceListener as TACResponseListener).onSuccess(response)
            } catch (e: Exception) {
                (serviceListener as TACResponseListener).onFailure(e)
            }
        }
    }

    /**
     * The calling thread waits until setUserSettingsAsync completes. The method returns false if
     * that call threw.
     */
    fun setUserSettings(bettingSettings: BettingSettings): Boolean {
        var sum = false
        runBlocking {
            val jobA = async {
                setUserSettingsAsync(bettingSettings)
            }
            runBlocking {
                sum = jobA.await()
            }
        }
        return sum
    }

    /**
     * Any Exception from PosManager becomes false, so a thrown failure looks the same as a false
     * result.
     */
    internal suspend fun setUserSettingsAsync(settings: BettingSettings): Boolean {
        return try {
            PosManager.instance().setUserSettings(settings)
        } catch(e: Exception) {
            false
        }
    }
}
