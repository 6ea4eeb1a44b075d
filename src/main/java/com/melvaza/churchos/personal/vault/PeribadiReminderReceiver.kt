package com.melvaza.churchos.personal.vault

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.finance.ui4.ReminderScheduler
import com.melvaza.churchos.R

/**
 * Fires for a personal reminder scheduled by ReminderScheduler: shows its notification and sets
 * the alarm for its next time, since each alarm fires once.
 */
class PeribadiReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getStringExtra("peribadi_reminder_id") ?: return
        // A reminder removed or disabled since the alarm was set is no longer in the schedule.
        val entry = ReminderScheduler.loadEntries(context).firstOrNull { it.id == id } ?: return
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            PendingIntent.getActivity(context, id.hashCode(), it, PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = Notification.Builder(context, "melvaza_notifications")
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(entry.shownTitle ?: context.getString(R.string.txt_reminder))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        context.getSystemService(NotificationManager::class.java)?.notify(id.hashCode(), notification)
        ReminderScheduler.scheduleEntry(context, entry)
    }
}
