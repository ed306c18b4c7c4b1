/*
 * Declares the backend's form-encoded POST endpoints as Retrofit calls; each method maps its
 * arguments to the named form fields and deserializes the reply into the given response model.
 * Paths are relative, so with the client from ApiClient they resolve under the base URL ending in
 * "api/". A returned Call does nothing until the caller executes or enqueues it. Field names
 * differ between endpoints: some use "language" and others "lang", and users are identified by
 * "lmu_id", "facebook_id" or a phone number.
 */
package api;

import com.tordalio.oothuu.model.AvailableDailyPointResponse;
import com.tordalio.oothuu.model.DailyPointResponse;
import com.tordalio.oothuu.model.FindImageGameResponseModel;
import com.tordalio.oothuu.model.LoginResponse;
import com.tordalio.oothuu.model.PlayGameResponseModel;
import com.tordalio.oothuu.model.PointedUserListResponse;
import com.tordalio.oothuu.model.Responses.GenerateReferrralResponse;
import com.tordalio.oothuu.model.Responses.InviteClaimResponse;
import com.tordalio.oothuu.model.Responses.OldUserBySeasonResponseModel;
import com.tordalio.oothuu.model.Responses.SeasonListResponseModel;
import com.tordalio.oothuu.model.Responses.ShowInviteHistoryResponse;
import com.tordalio.oothuu.model.Responses.StoreWhatQuizResponseModel;
import com.tordalio.oothuu.model.Responses.WhatQuizResponseModel;
import com.tordalio.oothuu.model.SimpleResponse;
import com.tordalio.oothuu.model.StorePointResponseModel;
import com.tordalio.oothuu.model.TopUserPointResponse;
import com.tordalio.oothuu.model.UserRewardResponse;
import com.tordalio.oothuu.model.VersionCheckResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Requests a quiz game round for the user; takes the same fields as playGame but posts to the
     * quiz path.
     */
    @FormUrlEncoded
    @POST("playgame_quizzv41")
    Call<PlayGameResponseModel> playGameQuizz(@Field("lmu_id") int LMU_ID,
                                              @Field("password") String password,
                                              @Field("language") String language);

    /**
     * Claims the lucky reward identified only by facebook_id and password, with no lmu_id or
     * language.
     */
    @FormUrlEncoded
    @POST("userluckyreward")
    Call<SimpleResponse> claimLuckyReward(@Field("facebook_id") String facebook_id,
                                          @Field("password") String password);

    /**
     * Fetches daily points by user id and language alone; no password is sent.
     */
    @FormUrlEncoded
    @POST("dailypointv10")
    Call<DailyPointResponse> getDailyPoint(@Field("lmu_id") int LMU_ID,
                                           @Field("language") String language);

    /**
     * Requests a standard game round for the user, authenticated by lmu_id and password.
     */
    @FormUrlEncoded
    @POST("playgamev41")
    Call<PlayGameResponseModel> playGame(@Field("lmu_id") int LMU_ID,
                                         @Field("password") String password,
                                         @Field("language") String language);

    /**
     * Stores the points earned on a level; point and level_id are sent as plain integers.
     */
    @FormUrlEncoded
    @POST("storeplaypoint")
    Call<StorePointResponseModel> storePlayPoint(@Field("lmu_id") int lmu_id,
                                                 @Field("password") String password,
                                                 @Field("point") int point,
                                                 @Field("level_id") int level_id);

    /**
     * Logs in by facebook_id and password, also sending the display name in lmu_name.
     */
    @FormUrlEncoded
    @POST("loginluckymanv41")
    Call<LoginResponse> loginLuckyMan(
            @Field("facebook_id") String facebook_id,
            @Field("password") String password,
            @Field("lmu_name") String lmu_name,
            @Field("language") String language);

    /**
     * Redeems an invitation code; sends both lmu_id and facebook_id and puts the language under
     * the "lang" key.
     */
    @FormUrlEncoded
    @POST("invitation_claim")
    Call<InviteClaimResponse> claimInvitation(@Field("lmu_id") int lmu_id,
                                              @Field("code") String code,
                                              @Field("facebook_id") String facebookId,
                                              @Field("password") String password,
                                              @Field("lang") String lang);

    /**
     * Claims a reward; here lmu_id is passed as a String, unlike the int used by the other
     * endpoints.
     */
    @FormUrlEncoded
    @POST("userreward")
    Call<UserRewardResponse> claimUserReward(@Field("lmu_id") String lmu_id,
                                             @Field("reward_id") int reward_id,
                                             @Field("password") String password,
                                             @Field("language") String language);

    /**
     * Fetches the top point users, sending only the limit and no credentials.
     */
    @FormUrlEncoded
    @POST("toppointuserv2")
    Call<TopUserPointResponse> getTopPointUsers(@Field("limit") int limit);

    /**
     * Login variant whose email argument is posted under the "facebook_id" key, plus an extra
     * "url" field.
     */
    @FormUrlEncoded
    @POST("loginluckymanv44")
    Call<LoginResponse> loginLuckyManV44(
            @Field("facebook_id") String email,
            @Field("password") String password,
            @Field("lmu_name") String lmu_name,
            @Field("language") String language,
            @Field("url") String url);

    /**
     * Creates a referral code for the user, with the language sent as "lang".
     */
    @FormUrlEncoded
    @POST("generateReferralCode")
    Call<GenerateReferrralResponse> generateReferralCode(
            @Field("lmu_id") int lmu_id,
            @Field("password") String password,
            @Field("lang") String language);

    /**
     * Stores free points for the user; only lmu_id and password are sent, with no amount.
     */
    @FormUrlEncoded
    @POST("StoreFreePoint")
    Call<StorePointResponseModel> storeFreePoint(@Field("lmu_id") int lmu_id,
                                                 @Field("password") String password);

    /**
     * Submits a what-quiz result: history and quiz ids, the hint count, the hint flag as an int,
     * the elapsed seconds, and the answers, which the caller must already have serialized into the
     * answered_json string.
     */
    @FormUrlEncoded
    @POST("StorePointWhat_Quizz")
    Call<StoreWhatQuizResponseModel> storeWhatQuizPoint(@Field("lmu_id") int lmu_id,
                                                        @Field("password") String password,
                                                        @Field("lang")  String language,
                                                        @Field("wq_history_id") int wq_history_id,
                                                        @Field("wq_id") int wq_id,
                                                        @Field("used_show_hint_count") int hintCount,
                                                        @Field("is_used_hint") int hintStatus,
                                                        @Field("sec_time") int time,
                                                        @Field("answered_json") String answerModel);

    /**
     * Posts a review with the star rating as a String; the reply is parsed as a
     * SeasonListResponseModel, and no password is sent.
     */
    @FormUrlEncoded
    @POST("userreview")
    Call<SeasonListResponseModel> submitReview(@Field("star") String rate,
                                               @Field("season_id") int season_id,
                                               @Field("review_txt") String review_txt,
                                               @Field("lmu_id") int lmu_id);

    /**
     * Requests a find-image game round with the same fields as playGame.
     */
    @FormUrlEncoded
    @POST("playFindImageGame")
    Call<FindImageGameResponseModel> playFindImageGame(@Field("lmu_id") int LMU_ID,
                                              @Field("password") String password,
                                              @Field("language") String language);

    /**
     * Requests a what-quiz round, sending the language under "lang".
     */
    @FormUrlEncoded
    @POST("playwhatquiz")
    Call<WhatQuizResponseModel> playWhatQuiz(@Field("lmu_id") int LMU_ID,
                                                       @Field("password") String password,
                                                       @Field("lang") String language);

    /**
     * Fetches the invitation history starting from the int from, with the language sent as "lang".
     */
    @FormUrlEncoded
    @POST("show_invite_history")
    Call<ShowInviteHistoryResponse> showInviteHistory(@Field("lmu_id") int lmu_id,
                                         @Field("password") String password,
                                         @Field("from") int from,
                                         @Field("lang") String language);

    /**
     * Stores points for a find-image game, naming the game by find_image_game_id.
     */
    @FormUrlEncoded
    @POST("StoreFindImageGame")
    Call<StorePointResponseModel> storeFindImageGame(@Field("lmu_id") int lmu_id,
                                                     @Field("password") String password,
                                                     @Field("language") String language,
                                                     @Field("find_image_game_id") int find_image_game_id,
                                                     @Field("point") int point);

    /**
     * Fetches the daily rewards available to the user; no password is sent.
     */
    @FormUrlEncoded
    @POST("availabledailyrewardv41")
    Call<AvailableDailyPointResponse> getAvailableDailyReward(@Field("lmu_id") int lmu_id,
                                                              @Field("language") String language);



    /**
     * Fetches the season list, sending only the language.
     */
    @FormUrlEncoded
    @POST("seasonlist")
    Call<SeasonListResponseModel> getSeasonList(@Field("lang") String language);

    /**
     * Fetches past users of a season; itemcount is sent as a String while limit is an int.
     */
    @FormUrlEncoded
    @POST("olduserlistbyseason")
    Call<OldUserBySeasonResponseModel> getOldUserListBySeason(
            @Field("limit") int limit,
            @Field("season_id") int season_id,
            @Field("lang") String language,
            @Field("itemcount") String itemcount,
            @Field("lmu_id") int lmu_id);


    /**
     * Requests rewards by phone number rather than lmu_id, with haswinner and limit sent as ints.
     */
    @FormUrlEncoded
    @POST("getreward")
    Call<SimpleResponse> getReward(
            @Field("lmu_phone") String lmu_phone,
            @Field("haswinner") int has_winner,
            @Field("password") String password,
            @Field("limit") int limit
    );

    /**
     * Fetches pointed users; orderby is an int passed through unchanged.
     */
    @FormUrlEncoded
    @POST("getpointeduserlist")
    Call<PointedUserListResponse> getPointedUserList(
            @Field("limit") int limit,
            @Field("orderby") int order_by
    );

    /**
     * Sends the app version string and the language to the version check endpoint.
     */
    @FormUrlEncoded
    @POST("versionCheckv10")
    Call<VersionCheckResponse> checkVersion(
            @Field("version") String version,
            @Field("language") String language
    );
    /**
     * Quiz counterpart of storePlayPoint, with the same four fields, posted to the quiz path.
     */
    @FormUrlEncoded
    @POST("storeplaypoint_quizz")
    Call<StorePointResponseModel> storePlayPointQuizz(@Field("lmu_id") int lmu_id,
                                                      @Field("password") String password,
                                                      @Field("point") int point,
                                                      @Field("level_id") int level_id);

}
