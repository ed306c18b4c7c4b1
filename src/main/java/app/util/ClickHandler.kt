/*
 * Handles clicks for four screens through one listener class, picking the behaviour from the kind
 * number given at construction and casting target to the activity that behaviour needs. Kind 3
 * asks for logout confirmation, kind 7 opens the login activity's baseUrl in a VIEW intent, and
 * kinds 8 and 9 act on an ad flag held by their activity. Any other kind ignores the click.
 */
package app.util

import android.content.Intent
import android.net.Uri
import android.view.View

import com.google.android.ads.nativetemplates.TemplateView
import com.tordalio.oothuu.LoginActivityWithGmail
import com.tordalio.oothuu.R
import com.tordalio.oothuu.ui.TopUserPointActivity
import com.tordalio.oothuu.ui.V2.GetRewardNowActivity
import com.tordalio.oothuu.ui.v41.ProfileActivityV41

import app.quiz.listeners.DialogActionListener
import app.quiz.listeners.DismissClickListener
import compat.DialogBuilder
import dialog.AlertDialogParams

class ClickHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each branch casts target to its own activity type, so a null or mismatched target makes
        // the click throw a cast exception.
        val host = target
        when (kind) {
            3 -> {
                val activity = host as ProfileActivityV41
                val logout = DialogBuilder(activity)
                (logout.params as AlertDialogParams).message = "Are You Sure to Logout?"
                logout.setPositiveButton("Logout", DialogActionListener(activity, 2))
                // The dialog only changes state through the positive button; the negative button
                // gets a separate dismiss listener.
                logout.setNegativeButton("No", DismissClickListener(3))
                logout.show()
            }
            7 -> {
                val activity = host as LoginActivityWithGmail
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(activity.baseUrl)))
            }
            8 -> {
                val activity = host as TopUserPointActivity
                // On the first click the flag is false, so the image is swapped, the flag set and
                // the bottom ad template hidden; any later click reloads ads instead.
                if (!activity.adLoading) {
                    activity.adImageView.setImageDrawable(activity.applicationContext.getDrawable(R.drawable.button_selector))
                    activity.adLoading = true
                    // The non-null assertion throws if the layout has no view with this id.
                    activity.findViewById<TemplateView>(R.id.bottom_ad_template)!!.visibility = View.GONE
                } else {
                    activity.loadAds()
                }
            }
            9 -> {
                val activity = host as GetRewardNowActivity
                // Same two-step pattern as kind 8: the first click hides the template and sets the
                // flag, and later clicks call loadAdConfig.
                if (!activity.adShowing) {
                    activity.nativeCloseIcon.setImageDrawable(activity.applicationContext.getDrawable(R.drawable.button_selector))
                    activity.adShowing = true
                    activity.findViewById<TemplateView>(R.id.bottom_ad_template)!!.visibility = View.GONE
                } else {
                    activity.loadAdConfig()
                }
            }
        }
    }
}
