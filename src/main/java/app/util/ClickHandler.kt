package app.util

import sdk.TrackedButton
import sdk.UserSettings

import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.google.android.ads.nativetemplates.TemplateView
import com.tordalio.oothuu.LoginActivityWithGmail
import com.tordalio.oothuu.R
import com.tordalio.oothuu.ui.TopUserPointActivity
import com.tordalio.oothuu.ui.V2.GetRewardNowActivity
import com.tordalio.oothuu.ui.v41.ProfileActivityV41

import app.quiz.listeners.DialogActionListener
import app.quiz.listeners.DismissClickListener
import dialog.DialogBuilder
import alert.AlertDialogParams

import appevents.EventLogger
import core.SdkDialog
import fragments.AuthDialogFragment
import safety.CrashShield
import views.ActionView

/**
 * The kind decides which type the target is cast to, so a mismatched target and kind pair throws
 * ClassCastException on the first click.
 */
class ClickHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val host = target
        when (kind) {
            5 -> {
                (host as com.google.android.material.datepicker.k_2).V()
                throw NullPointerException()
            }
            2 -> {
                // toggles password visibility while keeping the cursor position
                val delegate = host as PasswordToggleIconDelegate
                val editText = delegate.editText
                if (editText != null) {
                    val selectionEnd = editText.selectionEnd
                    val current = delegate.editText
                    // A null transformation shows plain text; any other state gets the password
                    // mask.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.editText.transformationMethod = null
                    } else {
                        delegate.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // A selection end of -1 means there is no selection, so it is restored only
                    // when non-negative.
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd)
                    }
                    delegate.refreshIconState()
                }
            }
            1 -> {
                (host as DropdownIconDelegate).toggleDropdown()
            }
            0 -> {
                val delegate = host as ClearTextIconDelegate
                val editText = delegate.editText
                if (editText != null) {
                    val text = editText.text
                    // Text is cleared only when present, and the icon is refreshed either way
                    // while the field exists.
                    text?.clear()
                    delegate.refreshIconState()
                }
            }
            4 -> {
                val button = host as TrackedButton
                if (!CrashShield.isCrashing(TrackedButton::class.java)) {
                    try {
                        val context = button.context
                        // Logging failures are handled per button instance, apart from the
                        // class-level guard, so a logging error still lets the click listeners
                        // run.
                        if (!CrashShield.isCrashing(button)) {
                            try {
                                val logger = EventLogger(context, null)
                                val eventName = button.eventName
                                if (UserSettings.isEventLoggingEnabled()) {
                                    logger.logEvent(null, eventName)
                                }
                            } catch (error: Throwable) {
                                CrashShield.handleThrowable(button, error)
                            }
                        }
                        val externalListener = button.externalClickListener
                        // The external listener takes precedence; the internal one runs only when
                        // no external listener is set, and with neither the click does nothing
                        // further.
                        if (externalListener != null) {
                            externalListener.onClick(view)
                        } else {
                            val internalListener = button.internalClickListener
                            internalListener?.onClick(view)
                        }
                    } catch (error: Throwable) {
                        CrashShield.handleThrowable(TrackedButton::class.java, error)
                    }
                }
            }
            3 -> {
                val activity = host as ProfileActivityV41
                val logout = DialogBuilder(activity)
                (logout.params as AlertDialogParams).message = "Are You Sure to Logout?"
                // Confirming is handled by DialogActionListener with kind 2, declining by
                // DismissClickListener with kind 3.
                logout.setPositiveButton("Logout", DialogActionListener(activity, 2))
                logout.setNegativeButton("No", DismissClickListener(3))
                logout.show()
            }
            6 -> {
                (host as SdkDialog).cancel()
            }
            7 -> {
                val activity = host as LoginActivityWithGmail
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(activity.baseUrl)))
            }
            8 -> {
                val activity = host as TopUserPointActivity
                // The first click, with the flag false, hides the template and sets the flag;
                // later clicks load ads, since the flag is never reset here.
                if (!activity.adLoading) {
                    activity.nativeImage.setImageDrawable(activity.applicationContext.getDrawable(R.drawable.button_selector))
                    activity.adLoading = true
                    activity.findViewById<TemplateView>(R.id.my_template).visibility = View.GONE
                } else {
                    activity.loadAds()
                }
            }
            9 -> {
                val activity = host as GetRewardNowActivity
                // The first click hides the template and sets the flag; later clicks load the ad
                // config instead.
                if (!activity.adShowing) {
                    activity.nativeCloseIcon.setImageDrawable(activity.applicationContext.getDrawable(R.drawable.button_selector))
                    activity.adShowing = true
                    activity.findViewById<TemplateView>(R.id.my_template).visibility = View.GONE
                } else {
                    activity.loadAdConfig()
                }
            }
            10 -> {
                (host as AuthDialogFragment).handleCancel()
            }
            else -> {
                val actionView = host as ActionView
                // Skipped once CrashShield marks ActionView as crashing.
                if (!CrashShield.isCrashing(ActionView::class.java)) {
                    try {
                        actionView.performAction()
                    } catch (error: Throwable) {
                        CrashShield.handleThrowable(ActionView::class.java, error)
                    }
                }
            }
        }
    }
}
