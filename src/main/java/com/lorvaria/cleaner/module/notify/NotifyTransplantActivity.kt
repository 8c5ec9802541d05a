/*
 * Acts as an invisible trampoline that either handles a notification click or logs an event and
 * schedules the next notification, finishing immediately in both cases. The choice depends on
 * whether the intent carries an int extra other than -1. Scheduling counts calls in process-wide
 * companion state and picks a short or a long countdown, after which NotificationHelper shows the
 * notification and the notified flag is cleared.
 */
package com.lorvaria.cleaner.module.notify

import android.os.Build
import android.view.LayoutInflater
import androidx.core.app.NotificationManagerCompat
import androidx.viewbinding.ViewBinding
import com.lorvaria.base.utils.ktx.countDown
import com.lorvaria.cleaner.databinding.ActivityNotifyTransplantBinding
import com.xmiles.tool.base.activity.AbstractActivity
import unnamed.Config
import unnamed.NotificationHelper
import unnamed.NotifyClickHandler
import unnamed.EventLogger
import unnamed.StringDecoder

class NotifyTransplantActivity : AbstractActivity<ViewBinding>() {

    companion object {
        /**
         * Companion fields live as long as the process, so every instance of this activity shares
         * the same count, last time and notified flag.
         */
        private var notifyCount = 0
        /**
         * Starting at 1L makes the first call see a gap far longer than five minutes.
         */
        private var lastNotifyTime = 1L // 上次展示的时间

        /**
         * Set when a countdown is started and cleared just before its notification is shown.
         */
        var notified = false
    }

    override fun createViewBinding(inflater: LayoutInflater): ViewBinding? {
        val binding = inflateBinding(inflater)
        if (67108864 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        return binding
    }

    override fun initData() {
        // An absent extra reads as -1, so only a launch carrying an explicit value takes the click
        // path.
        if (intent.getIntExtra(StringDecoder.decode(""), -1) != -1) {
            NotifyClickHandler.handle(this)
            EventLogger.sendEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), NotificationHelper.INSTANCE.getNotificationType()
            )
        } else {
            EventLogger.sendEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), NotificationHelper.INSTANCE.getNotificationType()
            )
            notifyAndSchedule()
        }
        // Both paths finish at once, so the activity never stays on screen.
        finish()
    }

    fun inflateBinding(inflater: LayoutInflater): ActivityNotifyTransplantBinding =
        ActivityNotifyTransplantBinding.inflate(inflater).also {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        }


    fun notifyAndSchedule() {
        // Any notification with id 30 is removed before a new one is scheduled.
        NotificationManagerCompat.from(this).cancel(30)

        notified = true
        notifyCount++
        StringDecoder.decode("")
        StringDecoder.decode("") + notifyCount
        // A gap over 5*60*1000 ms, five minutes, resets the count to 1 with a short delay; the
        // very first call has count 1, so it skips this branch and goes to the next one.
        if (System.currentTimeMillis() - lastNotifyTime > 5 * 60 * 1_000 && notifyCount != 1) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            showNotifyDelayIn30s()
            notifyCount = 1
        } else if (notifyCount <= 2) {
            StringDecoder.decode("")
            StringDecoder.decode("") + notifyCount + StringDecoder.decode("")
            showNotifyDelayIn30s()
        } else {
            StringDecoder.decode("")
            StringDecoder.decode("") + notifyCount + StringDecoder.decode("")
            showNotifyDelayIn60min()
        }
        // Recorded after the branch is chosen, so the next call measures its gap from this call.
        lastNotifyTime = System.currentTimeMillis()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    fun showNotifyDelayIn30s() {
        countDown(
            30,
            {
                StringDecoder.decode("")
                var logMsg: String = StringDecoder.decode("") + it + StringDecoder.decode("")
                if (67108864 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            },
            {
                notified = false
                NotificationHelper.INSTANCE.showNotification(this)
                for (i in 0 until 10) {
                }
            }
        )
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
    }

    fun showNotifyDelayIn60min() {
        countDown(
            if (Config.isTestMode()) {
                2 * 60
            } else {
                3600
            },
            {
                StringDecoder.decode("")
                var logMsg: String = StringDecoder.decode("") + it + StringDecoder.decode("")
                if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
            },
            {
                // Clearing the flag before showing marks that no countdown is pending any longer.
                notified = false
                NotificationHelper.INSTANCE.showNotification(this)
                if (67108864 > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            }
        )
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
    }

    override fun initView() {
    }

}
