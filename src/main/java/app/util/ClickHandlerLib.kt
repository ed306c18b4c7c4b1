// Library kinds moved out of ClickHandler (kinds 0, 1, 2, 4, 5, 6, 10 and else: material text-field icons, date picker, Facebook SDK buttons and dialogs), kept out of the build.
package app.util

import sdk.TrackedButton
import sdk.UserSettings

import android.text.method.PasswordTransformationMethod
import appevents.EventLogger
import core.SdkDialog
import fragments.AuthDialogFragment
import safety.CrashShield
import views.ActionView


/**
 * Each kind casts target to its own type, so a listener must be built with the target its kind
 * expects, or a click throws ClassCastException.
 */
class ClickHandlerLib(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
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
                    // Captured before the transformation changes, so the cursor can be put back
                    // afterwards.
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
                    // Refreshed after the switch, so the icon matches the new mode.
                    delegate.refreshIconState()
                }
            }
            1 -> {
                (host as DropdownIconDelegate).toggleDropdown()
            }
            0 -> {
                val delegate = host as ClearTextIconDelegate
                val editText = delegate.editText
                // With no edit text attached, the click does nothing, not even an icon refresh.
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
                // This class-level guard wraps everything: once it reports TrackedButton as
                // crashing, a click neither logs nor reaches any listener.
                if (!CrashShield.isCrashing(TrackedButton::class.java)) {
                    try {
                        // The context is read inside the try, so a failure there is also caught by
                        // the class-level handler.
                        val context = button.context
                        // Logging failures are handled per button instance, apart from the
                        // class-level guard, so a logging error still lets the click listeners
                        // run.
                        if (!CrashShield.isCrashing(button)) {
                            try {
                                // A new logger is built from the button's context on every click.
                                val logger = EventLogger(context, null)
                                val eventName = button.eventName
                                // The listeners run after this whether or not the event is logged.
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
                        // A failure in a listener is recorded against the class, the same key the
                        // outer guard checks.
                        CrashShield.handleThrowable(TrackedButton::class.java, error)
                    }
                }
            }
            // Kinds 6 and 10 ignore the clicked view and act only on the target.
            6 -> {
                (host as SdkDialog).cancel()
            }
            10 -> {
                (host as AuthDialogFragment).handleCancel()
            }
            else -> {
                // Every kind not listed, such as 3, 7, 8 or 9, expects an ActionView target.
                val actionView = host as ActionView
                // Skipped once CrashShield marks ActionView as crashing.
                if (!CrashShield.isCrashing(ActionView::class.java)) {
                    try {
                        // Any Throwable from performAction, including an Error, is caught, so it
                        // never escapes the click.
                        actionView.performAction()
                    } catch (error: Throwable) {
                        CrashShield.handleThrowable(ActionView::class.java, error)
                    }
                }
            }
        }
    }
}
