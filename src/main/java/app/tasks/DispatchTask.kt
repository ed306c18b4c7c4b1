/*
 * Runs one deferred action chosen by kind, and only kind 0 is handled: it processes a Retrofit
 * version-check response. For kind 0, target must be a ResponseCallback, payload a
 * Response<VersionCheckResponse> and extra a Context, because the fields are cast with no type
 * check. On success, the ad settings go as Gson JSON into one private preferences file, and the
 * text entries, two counts and the testing flag go into a second file. The body is then published
 * through the view model. On failure, a locally built "fail" response is published instead.
 */
package app.tasks

import com.google.gson.Gson
import common.ResponseCallback
import android.content.Context
import android.util.Log
import com.tordalio.oothuu.model.VersionCheckResponse
import retrofit2.Response

/**
 * [Runnable] that performs one of several deferred tasks, chosen by [kind].
 *
 * @property target The first object the selected task works on.
 * @property payload The second object the selected task works on.
 * @property extra The third object the selected task works on.
 * @property kind Selects which task [run] performs.
 */
class DispatchTask(val target: Any?, val payload: Any?, val extra: Any?, val kind: Int ) : Runnable {

    /**
     * Does all its work synchronously on whatever thread executes this Runnable, and returns
     * nothing to the caller; results reach the rest of the app only through the view model and the
     * two preferences files.
     */
    override fun run() {
        // Any kind other than 0 matches no branch, so run returns without doing anything.
        when (kind) {
            0 -> {
                // Both casts throw ClassCastException if the callback's viewModel is not a
                // WelcomeViewModel, before any state is touched.
                val viewModel = (target as ResponseCallback).viewModel as WelcomeViewModel
                // The loading flag is cleared first, so it goes false on both the success and
                // failure paths.
                viewModel._isLoading.setValue(false)

                // This cast is unchecked because of generic erasure, so a wrong body type would
                // only fail later, when body() is used as a VersionCheckResponse.
                val response = payload as Response<VersionCheckResponse>

                Log.d("server", "onResponse: " + response.message())
                // isSuccessful covers HTTP status codes 200 through 299; any other status, such as
                // 404 or 500, takes the else branch.
                if (response.isSuccessful) {

                    // A successful status still needs a non-null body with non-null ads, or the !!
                    // throws NullPointerException before anything is written.
                    val ads = response.body()!!.ads!!
                    val context = extra as Context
                    val sharedPreferences = context.getSharedPreferences("luckysharedataAdsss", Context.MODE_PRIVATE)
                    // Within one editor, clear() is applied before the puts at commit time
                    // regardless of call order, so afterwards the file holds exactly the four keys
                    // below.
                    with(sharedPreferences.edit()) {
                        clear()
                        val gson = Gson()
                        // Each ad setting is stored as a JSON string for later parsing; a null
                        // field is written as the text "null", not as a missing key.
                        putString("banner", gson.toJson(ads.banner))
                        putString("inter", gson.toJson(ads.inter))
                        putString("reward", gson.toJson(ads.reward))
                        putString("native", gson.toJson(ads.nativeModel))
                        // commit() writes synchronously, so the ad settings are on disk before the
                        // string entries are saved and before versionResponse is set.
                        commit()
                    }

                    // The stringresource and istesting values are read from the same body again,
                    // so it must stay non-null here as well.
                    val string = response.body()!!.stringresource
                    val istesting = response.body()!!.istesting
                    val sharedPreferencesString = context.getSharedPreferences("luckysharestringdata", Context.MODE_PRIVATE)
                    with(sharedPreferencesString.edit()) {
                        // Clearing drops keys that an earlier response wrote but this one no
                        // longer sets, so stale text cannot linger in the file.
                        clear()
                        putString("mustlogin", string.mustlogin)
                        putString("login", string.login)
                        putString("fblogin", string.fblogin)
                        putString("aboutstr", string.aboutstr)
                        putString("aboutdesc", string.aboutdesc)
                        putString("getpoint", string.getpoint)
                        putString("getpointdesc", string.getpointdesc)
                        putString("gettopup", string.gettopup)
                        putString("gettopupdesc", string.gettopupdesc)
                        putString("getstart", string.getstart)
                        putString("getnowwinners", string.getnowwinners)
                        putString("dailypointwinners", string.dailypointwinners)
                        putString("freepresentandgame", string.freepresentandgame)
                        putString("getnow", string.getnow)
                        putString("getnowavailable", string.getnowavailable)
                        putString("getnowdailycount", string.getnowdailycount)
                        putString("dailyspin", string.dailyspin)
                        putString("dailyspinavailable", string.dailyspinavailable)
                        putString("dailyspincount", string.dailyspincount)
                        putString("dailypointwinner", string.dailypointwinner)
                        putString("yourdaily", string.yourdaily)
                        putString("time", string.time)
                        putString("iknow", string.iknow)
                        putString("pointstr", string.pointstr)
                        putString("youraccount", string.youraccount)
                        putString("yourtopup", string.yourtopup)
                        putString("usenow", string.usenow)
                        putString("newstr", string.newstr)
                        putString("old", string.old)
                        putString("clicktolucky", string.clicktolucky)
                        putString("playnow", string.playnow)
                        putString("congratulation", string.congratulation)
                        putString("sharetofacebook", string.sharetofacebook)
                        putString("guess", string.guess)
                        putString("bydate", string.bydate)
                        putString("bypoint", string.bypoint)
                        putString("mainwish", string.mainwish)
                        putString("toppointuserdesc", string.toppointuserdesc)
                        putString("nextlevel", string.nextlevel)
                        putString("selectanswer", string.selectanswer)
                        putString("exit", string.exit)
                        putString("ruaccept", string.ruaccept)
                        putString("needtowatch", string.needtowatch)
                        putString("watchnow", string.watchnow)
                        putString("ruacceptv2", string.ruacceptv2)
                        putString("needtowatchv2", string.needtowatchv2)
                        putString("watchnowv2", string.watchnowv2)
                        // Unlike the neighbouring entries, these two are stored as ints, so
                        // readers must use getInt for these keys.
                        putInt("rewardpercount", string.rewardpercount)
                        putInt("interpercount", string.interpercount)
                        putString("freetitle", string.freetitle)
                        putString("freebody", string.freebody)
                        putString("freepointstr", string.freepointstr)
                        putString("announce", string.announce)
                        putString("adsdesc", string.adsdesc)
                        putString("quizzgamestr", string.quizzgamestr)
                        putString("quizzgamedailycount", string.quizzgamedailycount)
                        putString("findimgtitle", string.findimgtitle)
                        putString("findimgdesc", string.findimgdesc)
                        putString("findimgcheck", string.findimgcheck)
                        putString("canlosepoint", string.canlosepoint)
                        putString("showhint", string.showhint)
                        putString("sound_desc", string.sound_desc)
                        putString("tap_to_play", string.tap_to_play)
                        putString("tap_to_get_free_remover", string.tap_to_get_free_remover)
                        putString("removers", string.removers)
                        putString("sound_loading_pre", string.sound_loading_pre)
                        putString("sound_loading_error", string.sound_loading_error)
                        putString("quiz_desc", string.quiz_desc)
                        putString("inviteTitletv", string.inviteTitletv)
                        putString("invitemaintitletv", string.invitemaintitletv)
                        putString("invitedesctv", string.invitedesctv)
                        putString("learnmoretv", string.learnmoretv)
                        putString("invitenow", string.invitenow)
                        putString("yourinfotv", string.yourinfotv)
                        putString("totalUserTextTv", string.totalUserTextTv)
                        putString("verifytextTv", string.verifytextTv)
                        putString("rewardTextTv", string.rewardTextTv)
                        putString("infotitletv", string.infotitletv)
                        putString("ruleTxtTV", string.ruleTxtTV)
                        putString("inviteDescTv", string.inviteDescTv)
                        putString("invitefriendtv", string.invitefriendtv)
                        putString("claimdesctv", string.claimdesctv)
                        putString("invite_code_num_tv", string.invite_code_num_tv)
                        putString("codeedt", string.codeedt)
                        putString("invite_code_desc_tv", string.invite_code_desc_tv)
                        putString("confirminvitebtn", string.confirminvitebtn)
                        putString("awdesctv", string.awdesctv)
                        putString("awtitletv", string.awtitletv)
                        putString("youwintitleTv", string.youwintitleTv)
                        putString("contactfrompageTv", string.contactfrompageTv)
                        putString("acceptNowBtn", string.acceptNowBtn)
                        putString("correct", string.correct)
                        putString("wrong", string.wrong)
                        putString("olduserlist", string.olduserlist)
                        // The server's istesting flag is saved under the key "iststingkey", which
                        // is the name readers must use to get it back.
                        putBoolean("iststingkey",istesting)
                        putString("newquiztitle", string.newquiztitle)
                        putString("newquizdesc", string.newquizdesc)
                        // Because this commit is synchronous, the string file is complete before
                        // observers of versionResponse react to the new value.
                        commit()
                    }

                    // The view model receives the server body itself, including its own status and
                    // message fields.
                    viewModel.versionResponse.setValue(response.body()!!)
                } else {
                    // A failed HTTP status is turned into a synthetic response with status "fail",
                    // so observers handle both outcomes through the same versionResponse value.
                    // The preferences files are left untouched in this case.
                    val body = VersionCheckResponse()
                    body.status = "fail"
                    body.message = "Sorry Please Try Again"
                    viewModel.versionResponse.setValue(body)
                }

                // Returning here ends run after the kind 0 work; nothing follows the when block.
                return
            }
        }

    }
}
