/*
 * Routes callbacks from an ad loader, a selection list, Play services tasks and Retrofit calls to
 * one stored target object. The integer kind is fixed at construction and picks the branch, and so
 * the class that target is cast to. Ad callbacks move a screen's loading dialog, coin button and
 * rewardEarned flag through ready, closed, dismissed and earned states. Retrofit callbacks post
 * results to LiveData with postValue, which can be called from any thread. Failed calls and
 * unsuccessful responses become a model with status false, so observers always receive the same
 * type.
 */
package app.util.holder

import ads.loader.InterstitialCallbacks
import ads.loader.RewardCallbacks
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.tordalio.oothuu.model.AnswerModel
import com.tordalio.oothuu.model.Responses.GenerateReferrralResponse
import com.tordalio.oothuu.model.Responses.OldUserBySeasonResponseModel
import com.tordalio.oothuu.model.Responses.StoreWhatQuizResponseModel
import com.tordalio.oothuu.model.StorePointResponseModel
import com.tordalio.oothuu.ui.v17.QuizActivity
import com.tordalio.oothuu.ui.v20.GamesActivity
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity
import com.tordalio.oothuu.ui.v41.QuizResultActivityV42
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity
import com.tordalio.oothuu.ui.v44.SpinWheelActivity
import app.ui.listeners.RandomPickCountdownTimer
import app.ui.listeners.ConfirmDialogListener
import app.game.SelectionListener
import app.tracking.ClickTracker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import viewmodel.OldUserViewModel
import app.tasks.InviteViewModel
import app.tasks.QuizRepository
import app.tasks.QuizViewModel

/**
 * T is the Retrofit body type; each kind casts the body to its own response model. A target whose
 * class does not match the callback and kind makes the cast throw.
 */
class TaggedHolder<T> : RewardCallbacks, InterstitialCallbacks, SelectionListener, OnCompleteListener<Any?>,
    OnFailureListener, Callback<T> {
    /**
     * Only the values 4 and 5, or 12, 13 and 14, have their own branches. Any other value runs the
     * else branch, whose target class depends on which callback fires.
     */
    @JvmField
    val kind: Int

    /**
     * Read by every callback, which casts it at the moment of the call rather than at
     * construction.
     */
    @JvmField
    var target: Any? = null

    constructor(value: Any?, type: Int) {
        kind = type
        target = value
    }

    /**
     * Shows the loading dialog for kinds 4 and else. For kind 5 it disables and hides the coin and
     * shows the progress bar. The !! on loadingDialog throws if the dialog was never created.
     */
    override fun onAdClosed() {
        when (kind) {
            4 -> (target as GamesActivity).loadingDialog!!.show()

            5 -> {
                val quizResultActivityV42 = target as QuizResultActivityV42
                // Reset here and set to true in onAdFailed, so the flag only reflects the latest
                // attempt.
                quizResultActivityV42.isAdFailed = false
                quizResultActivityV42.ivCoin.isEnabled = false
                quizResultActivityV42.ivCoin.setVisibility(View.INVISIBLE)
                quizResultActivityV42.progressBar.visibility = 0
            }

            else -> (target as SpinWheelActivity).loadingDialog!!.show()
        }
    }

    /**
     * Undoes the onAdClosed state and carries on without a reward. It calls continueAfterAd or
     * showFreeSpinDialog, the same fallbacks onRewardEarned uses when no reward is recorded.
     */
    override fun onAdFailed() {
        when (kind) {
            4 -> {
                val gamesActivity = target as GamesActivity
                gamesActivity.loadingDialog!!.dismiss()
                GamesActivity.continueAfterAd(gamesActivity)
            }

            5 -> {
                val quizResultActivityV42 = target as QuizResultActivityV42
                // Re-enabling the coin lets the user start another attempt.
                quizResultActivityV42.isAdFailed = true
                quizResultActivityV42.ivCoin.isEnabled = true
                quizResultActivityV42.ivCoin.visibility = 0
                quizResultActivityV42.progressBar.setVisibility(View.GONE)
            }

            else -> {
                val spinWheelActivity = target as SpinWheelActivity
                spinWheelActivity.loadingDialog!!.dismiss()
                SpinWheelActivity.showFreeSpinDialog(spinWheelActivity)
            }
        }
    }

    /**
     * Resets rewardEarned to false, so a flag set to true by onRewardDismissed during an earlier
     * ad does not carry into this one.
     */
    override fun onAdReady() {
        when (kind) {
            4 -> {
                val gamesActivity = target as GamesActivity
                gamesActivity.rewardEarned = false
                gamesActivity.loadingDialog!!.dismiss()
            }

            5 -> {
                val quizResultActivityV42 = target as QuizResultActivityV42
                quizResultActivityV42.ivCoin.isEnabled = true
                quizResultActivityV42.ivCoin.visibility = 0
                quizResultActivityV42.progressBar.setVisibility(View.GONE)
            }

            else -> {
                val spinWheelActivity = target as SpinWheelActivity
                spinWheelActivity.rewardEarned = false
                spinWheelActivity.loadingDialog!!.dismiss()
            }
        }
    }

    /**
     * Points are stored only if onRewardDismissed has already set the flag. The sequence ready,
     * then dismissed, then earned gives false, then true, then storePoint. Ready followed directly
     * by earned gives the fallback instead. Only kind 4 has its own branch; every other kind casts
     * to SpinWheelActivity.
     */
    override fun onRewardEarned() {
        when (kind) {
            4 -> {
                val gamesActivity = target as GamesActivity
                // On GamesActivity the flag is nullable, so !! throws while it is null.
                if (gamesActivity.rewardEarned!!) {
                    gamesActivity.rewardViewModel!!.storePoint(
                        gamesActivity.applicationContext,
                        gamesActivity.userModel.password,
                        gamesActivity.userModel.lmu_id
                    )
                } else {
                    GamesActivity.continueAfterAd(gamesActivity)
                }
            }

            else -> {
                val spinWheelActivity = target as SpinWheelActivity
                if (spinWheelActivity.rewardEarned) {
                    spinWheelActivity.wheelViewModel!!.storePoint(
                        spinWheelActivity.applicationContext,
                        spinWheelActivity.user.password,
                        spinWheelActivity.user.lmu_id
                    )
                } else {
                    SpinWheelActivity.showFreeSpinDialog(spinWheelActivity)
                }
            }
        }
    }

    /**
     * OnCompleteListener fires on both success and failure, and the task is not inspected, so the
     * toast appears either way.
     */
    override fun onComplete(task: Task<Any?>) {
        Toast.makeText((target as RandomPickCountdownTimer).activity, "Ready!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs when the call could not complete, for example a network error. Each branch clears
     * loading and posts a status-false model that carries the throwable's message.
     */
    override fun onFailure(call: Call<T>, throwable: Throwable) {
        when (kind) {
            12 -> {
                val referralViewModel = target as InviteViewModel
                referralViewModel.loading.postValue(false)
                Log.d("Referral", "onFailure: " + throwable.message)
                val extr = GenerateReferrralResponse()
                extr.status = false
                // If the message is null, the concatenation produces the text "null", not an empty
                // string.
                extr.message = "" + throwable.message
                referralViewModel.referralResponse.postValue(extr)
            }

            13 -> {
                val oldUserViewModel = target as OldUserViewModel
                oldUserViewModel.loading.postValue(false)
                val extr2 = OldUserBySeasonResponseModel()
                extr2.status = false
                extr2.message = "" + throwable.message
                oldUserViewModel.oldUserResponse.postValue(extr2)
            }

            14 -> {
                val storePointViewModel = target as QuizRepository
                storePointViewModel.isLoading.postValue(false)
                val extr3 = StorePointResponseModel()
                extr3.status = false
                // This branch assigns the message directly, so a null message stays null.
                extr3.message = throwable.message
                storePointViewModel.storePointResponse.postValue(extr3)
            }

            else -> {
                val whatQuizViewModel = target as QuizViewModel
                whatQuizViewModel.isLoading.postValue(false)
                val extr4 = StoreWhatQuizResponseModel()
                extr4.status = false
                extr4.message = "" + throwable.message
                whatQuizViewModel.whatQuizResponse.postValue(extr4)
            }
        }
    }

    /**
     * Each branch checks isSuccessful, which covers 2xx codes. A success posts the body cast to
     * the kind's model; anything else posts a synthesized status-false model.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (kind) {
            12 -> {
                if (response.isSuccessful) {
                    (target as InviteViewModel).referralResponse.postValue(response.body() as GenerateReferrralResponse)
                } else {
                    val extr = GenerateReferrralResponse()
                    extr.status = false
                    extr.message = "" + response.errorBody()
                    (target as InviteViewModel).referralResponse.postValue(extr)
                    Log.d("Referral", "onResponse: else condition" + response.code())
                }
                (target as InviteViewModel).loading.postValue(false)
            }

            // The result is posted 2000 ms later on the main thread, so loading stays on until
            // then.
            13 -> Handler(Looper.getMainLooper()).postDelayed({
                // The lambda captures response and reads it only when the delayed post runs.
                val oldUserViewModel = target as OldUserViewModel
                oldUserViewModel.loading.postValue(false)
                if (response.isSuccessful) {
                    oldUserViewModel.oldUserResponse.postValue(response.body() as OldUserBySeasonResponseModel)
                } else {
                    val extr = OldUserBySeasonResponseModel()
                    extr.status = false
                    extr.message = "" + response.errorBody()
                    oldUserViewModel.oldUserResponse.postValue(extr)
                }
            }, 2000)

            14 -> {
                val storePointViewModel = target as QuizRepository
                // Unlike kind 12, loading is cleared before the result is posted.
                storePointViewModel.isLoading.postValue(false)
                if (response.isSuccessful) {
                    storePointViewModel.storePointResponse.postValue(response.body() as StorePointResponseModel)
                } else {
                    val extr = StorePointResponseModel()
                    extr.status = false
                    // response.message() is the HTTP reason phrase, for example "Not Found" for a
                    // 404.
                    extr.message = response.message()
                    storePointViewModel.storePointResponse.postValue(extr)
                }
            }

            else -> {
                // Covers every kind other than 12, 13 and 14.
                val whatQuizViewModel = target as QuizViewModel
                whatQuizViewModel.isLoading.postValue(false)
                if (response.isSuccessful) {
                    whatQuizViewModel.whatQuizResponse.postValue(response.body() as StoreWhatQuizResponseModel)
                } else {
                    val extr = StoreWhatQuizResponseModel()
                    extr.status = false
                    extr.message = "" + response.errorBody()
                    whatQuizViewModel.whatQuizResponse.postValue(extr)
                }
            }
        }
    }

    /**
     * Play services failure path. It hides the media loading bar, drops the mediaPlayer reference
     * and shows a dialog. The dialog's two buttons are the only way to go on.
     */
    override fun onFailure(e: Exception) {
        Log.d("firestore", "onFailure: " + e.localizedMessage)
        val soundQuizGamePrepareActivity = target as SoundQuizGamePrepareActivity
        soundQuizGamePrepareActivity.mediaLoadingBar.visibility = View.GONE
        soundQuizGamePrepareActivity.mediaPlayer = null
        val builder = compat.DialogBuilder(soundQuizGamePrepareActivity)
        val params = builder.params
        params.title = "Something Wrong!"
        params.message = "" + e.localizedMessage
        // Both listeners receive this holder and differ only in their int argument, 0 for Retry
        // and 1 for Exit Game.
        builder.setPositiveButton("Retry", ConfirmDialogListener(this, 0))
        builder.setNegativeButton("Exit Game", ConfirmDialogListener(this, 1))
        // Setting cancelable to false blocks back-press and outside-tap dismissal, so the user
        // must press a button.
        params.cancelable = false
        builder.show()
    }

    /**
     * Ignores kind. It closes the result screen and opens QuizPrepareActivity from it.
     */
    override fun refresh() {
        val quizResultActivityV42 = target as QuizResultActivityV42
        quizResultActivityV42.finish()
        quizResultActivityV42.startActivity(
            Intent(
                quizResultActivityV42, QuizPrepareActivity::class.java
            )
        )
    }

    override fun onRewardDismissed() {
        when (kind) {
            // This is the flag that onRewardEarned reads to decide whether to store points.
            4 -> (target as GamesActivity).rewardEarned = true

            else -> {
                val spinWheelActivity = target as SpinWheelActivity
                spinWheelActivity.rewardEarned = true
                // Hides the points text and stops its animation before the toast confirms the
                // reward.
                spinWheelActivity.pointsText.visibility = View.GONE
                spinWheelActivity.pointsText.clearAnimation()
                Toast.makeText(spinWheelActivity, "You got free point", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The answered guard makes only the first pick count. Later taps do nothing until answered is
     * reset to false.
     */
    override fun onItemSelected(position: Int) {
        val quizActivity = target as QuizActivity
        if (!quizActivity.answered) {
            ClickTracker(quizActivity.applicationContext)
            quizActivity.position = position
            quizActivity.answered = true
            (quizActivity.answers[position] as AnswerModel).isSelected = true
            // The whole list is redrawn, not just the chosen row.
            quizActivity.answerAdapter.notifyDataSetChanged()
        }
    }
}
