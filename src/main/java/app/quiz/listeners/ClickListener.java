/*
 * Routes every click to one of many unrelated handlers, chosen by the action code fixed at
 * construction and run against the target object, which each branch casts to the type that code
 * expects. Targets are activities or RecyclerView view holders. Holder branches reach their
 * activity through the holder's adapter and its callback or owner, and read the clicked row with
 * getAdapterPosition. The two quiz branches move to the next question or, when the list runs out,
 * set a loading flag on the repository and enqueue a point-submission request whose reply comes
 * back through a callback. Pairing a target with the wrong action code makes the cast throw
 * ClassCastException.
 */
package app.quiz.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.callbacks.QuizFailureListener;
import app.callbacks.QuizSuccessListener;
import app.callbacks.ReviewCompleteListener;
import app.dispatch.MultiCallback;
import app.tracking.ClickTracker;
import app.effects.MessageToast;
import app.game.ActionHolder;
import adapters.AnnouncementAdapter;
import app.game.AnswerAdapter;
import app.game.AnswerViewHolder;
import app.game.ButtonViewHolder;
import app.game.FindImageViewHolder;
import app.game.LinkHolder;
import app.game.PointViewHolder;
import app.game.QuestionViewHolder;
import app.game.RewardHolder;
import app.game.SelectionListener;
import app.game.VoucherHolder;
import app.game.WhatIsThisAnswerHolder;
import app.game.WhatIsThisSlotHolder;
import app.points.PointRevealListener;
import app.tasks.QuizCallback;
import app.tasks.QuizRepository;
import app.ui.listeners.QuizPrepareErrorListener;
import app.urls.UrlUtils;
import app.util.holder.TaggedHolder;

import com.tordalio.oothuu.LoginActivityV31;
import com.tordalio.oothuu.model.AnswerModel;
import com.tordalio.oothuu.model.FindImageGameModel;
import com.tordalio.oothuu.model.LinkModel;
import com.tordalio.oothuu.model.PointToChoiceModel;
import com.tordalio.oothuu.model.Question;
import com.tordalio.oothuu.model.RewardModel;
import com.tordalio.oothuu.model.UserModel;
import com.tordalio.oothuu.model.WhatIsThisAnswerModel;
import com.tordalio.oothuu.model.WhatIsThisModel;
import com.tordalio.oothuu.ui.AnnouncementDetailActivity;
import com.tordalio.oothuu.ui.InviteActivity;
import com.tordalio.oothuu.ui.ResultActivityWithHistory;
import com.tordalio.oothuu.ui.V2.FindImageGameActivity;
import com.tordalio.oothuu.ui.V2.GetRewardNowActivity;
import com.tordalio.oothuu.ui.WhatIsThisQuizActivity;
import com.tordalio.oothuu.ui.v17.QuizActivity;
import com.tordalio.oothuu.ui.v41.InviteHistoryActivity;
import com.tordalio.oothuu.ui.v41.OldUserActivity;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v417.LoginActivityV417;

import java.util.List;

import libraryversion.DispatchHolder;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 3 to 7, 22 and any value not listed fall to the default
     * branch, which expects a GetRewardNowActivity.
     */
    public final int action;
    /**
     * Typed as Object so one class can serve every branch. It must match the type its action casts
     * to.
     */
    public final Object target;

    public ClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Advances the v17 quiz. answered and position are reset before the index moves, so
            // the next question starts unanswered.
            case 0: {
                QuizActivity activity = (QuizActivity) target;
                activity.answered = false;
                activity.position = 0;
                // The increment comes before the bounds check. With 5 questions, a click at index
                // 4 moves to 5 and takes the submit path instead of showing a question.
                activity.currentIndex++;
                if (activity.currentIndex < activity.questions.size()) {
                    Context applicationContext = activity.getApplicationContext();
                    new ClickTracker(applicationContext);
                    QuizActivity.showQuestion(activity, activity.currentIndex);
                } else {
                    // The five per-question scores are summed and scaled by ten. Scores 1, 1, 0,
                    // 1, 1 give 40.
                    int sumPoint = (activity.q1Score + activity.q2Score + activity.q3Score + activity.q4Score + activity.q5Score) * 10;
                    QuizRepository repository = activity.quizViewModel;
                    UserModel user = activity.userModel;
                    int user_id = user.lmu_id;
                    String phone = user.password;
                    // secondsLeft is sent as the level id argument. ResponseHandler's play-game
                    // path stores the loaded level_id into this same field.
                    int level_id = activity.secondsLeft;
                    // The flag is raised before the request is enqueued, so observers of isLoading
                    // see true while the call is in flight. QuizCallback with code 1 handles the
                    // reply.
                    repository.isLoading.setValue(Boolean.TRUE);
                    repository.apiService.storePlayPoint(user_id, phone, sumPoint, level_id)
                            .enqueue(new QuizCallback(repository, 1));
                }
                return;
            }
            // Toggles the banner ad area. The first click swaps the close icon, sets isAdLoading
            // and empties adContainer. Once the flag is set, later clicks call showAdFromConfig,
            // because this branch never clears the flag.
            case 1: {
                OldUserActivity activity = (OldUserActivity) target;
                if (!activity.isAdLoading) {
                    activity.bannerCloseButton.setImageDrawable(activity.getApplicationContext().getDrawable(2131165314));
                    activity.isAdLoading = true;
                    activity.adContainer.removeAllViews();
                } else {
                    activity.showAdFromConfig();
                }
                return;
            }
            case 2: {
                // Forwards the click to the activity's login button with performClick, so that
                // button's own listener does the work.
                LoginActivityV417 activity = (LoginActivityV417) target;
                Context applicationContext = activity.getApplicationContext();
                new ClickTracker(applicationContext);
                activity.fbLoginButton.performClick();
                return;
            }
            case 8: {
                // Same forwarding as action 2, for the other login activity and its login view.
                LoginActivityV31 activity = (LoginActivityV31) target;
                Context applicationContext = activity.getApplicationContext();
                new ClickTracker(applicationContext);
                activity.facebookLoginView.performClick();
                return;
            }
            case 9: {
                // The clicked row's item is cast to Parcelable and passed under key "ann". Any
                // item that is not Parcelable fails the cast.
                Bundle bundle = new Bundle();
                AnnouncementAdapter.Holder adapter = (AnnouncementAdapter.Holder) target;
                bundle.putParcelable("ann", (Parcelable) adapter.owner.items.get(adapter.getAdapterPosition()));
                Intent intent = new Intent(view.getContext(), AnnouncementDetailActivity.class);
                intent.putExtras(bundle);
                view.getContext().startActivity(intent);
                return;
            }
            case 10: {
                AnswerAdapter adapter = (AnswerAdapter) target;
                QuizPrepareErrorListener listener = (QuizPrepareErrorListener) adapter.owner.callback;
                // Detached holders report RecyclerView.NO_POSITION (-1), and choices.get(-1) would
                // then throw.
                int clickedPosition = adapter.getAdapterPosition();
                QuizPrepareActivity activity = listener.activity;
                // Only the first tap counts. answered blocks every later tap on this question.
                if (!activity.answered) {
                    activity.initAnalytics();
                    // score holds the clicked index, not a point value. Tapping the third choice
                    // stores 2.
                    activity.score = clickedPosition;
                    activity.answered = true;
                    ((AnswerModel) activity.choices.get(clickedPosition)).isSelected = true;
                    activity.choicesAdapter.notifyDataSetChanged();
                    // skipText appears only when loading did not fail.
                    if (!activity.loadingFailed) {
                        activity.skipText.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 11: {
                // Passes only the row position on to the adapter's SelectionListener.
                AnswerViewHolder h = (AnswerViewHolder) target;
                ((SelectionListener) h.adapter.callback).onItemSelected(h.getAdapterPosition());
                return;
            }
            case 12: {
                PointViewHolder h = (PointViewHolder) target;
                PointRevealListener listener = (PointRevealListener) h.adapter.callback;
                int pos = h.getAdapterPosition();
                LoginActivityV417 activity = (LoginActivityV417) listener.activity;
                List<PointToChoiceModel> pointChoices = activity.pointChoices;
                // The non-short-circuit & still needs both conditions: the tapped choice is hidden
                // and no reveal has happened yet. Setting isReady first makes the whole reveal run
                // once per round.
                if (!pointChoices.get(pos).isShow & !activity.isReady) {
                    activity.isReady = true;
                    // The picked choice shows earnedPoint followed by the points label, for
                    // example "30 pts" if pointstr is "pts".
                    pointChoices.get(pos).point = listener.earnedPoint + " " + activity.strings.pointstr;
                    pointChoices.get(pos).isShow = true;
                    activity.pointChoiceAdapter.notifyItemChanged(pos);
                    String str = (String) listener.message;
                    ((TextView) listener.resultText).setText(new StringBuilder().append(str).append("").toString());
                    ((TextView) listener.resultText).startAnimation(activity.buttonAnimation);
                    ((Button) listener.continueButton).setVisibility(View.VISIBLE);
                    // Reveal the points hidden behind the choices that were not picked.
                    for (int j = 0; j < pointChoices.size(); j++) {
                        // otherPoints is read by the same index j, so it must hold at least as
                        // many entries as pointChoices. The picked index's entry in it is skipped.
                        if (j != pos) {
                            pointChoices.get(j).point = ((List<String>) listener.otherPoints).get(j) + " " + activity.strings.pointstr;
                            pointChoices.get(j).isShow = true;
                        }
                    }
                    // The delayed task starts only after the points and result text are in place.
                    new DelayedRunnable(6, listener, false).start();
                }
                return;
            }
            case 13: {
                // Runs a pair-matching round. selectedItems holds at most two card positions at a
                // time, and cards match when their user_id values are equal.
                FindImageViewHolder h = (FindImageViewHolder) target;
                MultiCallback callback = h.adapter.callback;
                int clickedPos = h.getAdapterPosition();
                FindImageGameActivity act = (FindImageGameActivity) callback.target;
                new ClickTracker(act);
                // Taps on a face-up card or an already matched card are ignored, but the lives and
                // level checks below still run.
                if (!act.cards.get(clickedPos).isShow && !act.cards.get(clickedPos).isAlready) {
                    String failSound = act.heartbreakAnimationFile;
                    String successSound = act.checkmarkAnimationFile;
                    // With fewer than two picks, the tapped card flips face up and joins the
                    // selection. The pair is judged only once the second card is added.
                    if (act.selectedItems.size() < 2) {
                        FindImageGameModel model = act.cards.get(clickedPos);
                        Boolean show = true;
                        model.isShow = show;
                        act.adapter.notifyItemChanged(clickedPos);
                        act.selectedItems.add(clickedPos);
                        if (act.selectedItems.size() == 2) {
                            FindImageGameModel card1 = act.cards.get(act.selectedItems.get(0));
                            int userId1 = card1.user_id;
                            FindImageGameModel card2 = act.cards.get(act.selectedItems.get(1));
                            int userId2 = card2.user_id;
                            // On a match, currentLevel rises by 50 (100 becomes 150), both cards
                            // are marked isAlready so they can't be picked again, and the
                            // selection is emptied for a fresh pair.
                            if (userId1 == userId2) {
                                act.playAnimation(successSound);
                                act.selectionCount++;
                                new MessageToast(act, 2131886081);
                                act.thirdImage.startAnimation(act.wrongAnimation);
                                act.currentLevel += 50;
                                TextView tv = act.progressTextView;
                                StringBuilder sb = new StringBuilder();
                                sb.append(act.currentLevel);
                                sb.append("");
                                tv.setText(sb.toString());
                                act.cards.get(act.selectedItems.get(0)).isAlready = true;
                                act.cards.get(act.selectedItems.get(1)).isAlready = true;
                                act.adapter.notifyItemChanged(clickedPos);
                                act.selectedItems.clear();
                            } else {
                                act.playAnimation(failSound);
                                new MessageToast(act, 2131886090);
                                FindImageGameActivity.vibrate(act);
                                // On a mismatch a life is lost and only the second card turns back
                                // face down.
                                act.lives--;
                                act.secondImage.startAnimation(act.wrongAnimation);
                                TextView tv2 = act.subtitleView;
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append(act.lives);
                                sb2.append("");
                                tv2.setText(sb2.toString());
                                act.cards.get(act.selectedItems.get(1)).isShow = false;
                                act.adapter.notifyItemChanged(clickedPos);
                                // remove(int) removes by index, not by value. The first pick stays
                                // selected, so the next tap is compared against it.
                                act.selectedItems.remove(1);
                            }
                        }
                    } else {
                        // With two picks already held, the existing pair is judged again and the
                        // tapped card is neither flipped nor added.
                        FindImageGameModel card3 = act.cards.get(act.selectedItems.get(0));
                        int uid1 = card3.user_id;
                        FindImageGameModel card4 = act.cards.get(act.selectedItems.get(1));
                        int uid2 = card4.user_id;
                        if (uid1 == uid2) {
                            act.playAnimation(successSound);
                            new MessageToast(act, 2131886081);
                            act.thirdImage.startAnimation(act.wrongAnimation);
                            act.currentLevel += 50;
                            act.selectionCount++;
                            TextView tv3 = act.progressTextView;
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append(act.currentLevel);
                            sb3.append("");
                            tv3.setText(sb3.toString());
                            act.cards.get(act.selectedItems.get(0)).isAlready = true;
                            act.cards.get(act.selectedItems.get(1)).isAlready = true;
                            act.adapter.notifyItemChanged(clickedPos);
                            act.selectedItems.clear();
                        } else {
                            act.playAnimation(failSound);
                            new MessageToast(act, 2131886090);
                            FindImageGameActivity.vibrate(act);
                            act.lives--;
                            act.secondImage.startAnimation(act.wrongAnimation);
                            TextView tv4 = act.subtitleView;
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append(act.lives);
                            sb4.append("");
                            tv4.setText(sb4.toString());
                            act.cards.get(act.selectedItems.get(1)).isShow = false;
                            act.adapter.notifyItemChanged(clickedPos);
                            act.selectedItems.remove(1);
                        }
                    }
                }
                // Runs after every click. Dropping below zero lives, for example from 0 to -1,
                // submits the result.
                if (act.lives < 0) {
                    act.submitResult();
                }
                // clickCount is the index into levelList. When the match count equals that level's
                // imagepair, moves is reset and the next level is loaded.
                if (act.selectionCount == act.levelList.get(act.clickCount).imagepair) {
                    act.moves = 0;
                    act.clickCount++;
                    act.loadLevel(act.clickCount);
                }
                return;
            }
            case 14: {
                QuestionViewHolder h = (QuestionViewHolder) target;
                // A tap on the question that is already playing does nothing.
                if (!((Question) h.adapter.mDataset.get(h.getAdapterPosition())).isPlaying) {
                    ReviewCompleteListener listener = (ReviewCompleteListener) h.adapter.callback;
                    int clickedPos = h.getAdapterPosition();
                    ResultActivityWithHistory activity = listener.history;
                    activity.questions.get(clickedPos).isPlaying = true;
                    // The bounds check guards currentIndex when it points past the list. Clearing
                    // the old playing flag and then setting currentIndex keeps a single question
                    // marked as playing.
                    if (activity.currentIndex < activity.questions.size()) {
                        activity.questions.get(activity.currentIndex).isPlaying = false;
                    }
                    activity.answersAdapter.notifyDataSetChanged();
                    activity.currentIndex = clickedPos;
                    Question q = activity.questions.get(clickedPos);
                    // Only mp3 or m4a URLs start playback. Other question types just change the
                    // highlighted row.
                    if (UrlUtils.getExtension(q.url).equals("mp3") || UrlUtils.getExtension(q.url).equals("m4a")) {
                        // A "firebase" media type loads from the storage reference. "server" and
                        // any other value play the URL directly.
                        if (activity.mediaType.equals("server")) {
                            activity.playAudio(q.url);
                        } else if (activity.mediaType.equals("firebase")) {
                            activity.loadMediaFromStorage(q.firestorageref);
                        } else {
                            activity.playAudio(q.url);
                        }
                    }
                }
                return;
            }
            case 15: {
                // Any exception is swallowed, so a bad position or cast makes the click do
                // nothing.
                try {
                    ButtonViewHolder h = (ButtonViewHolder) target;
                    h.adapter.owner.onRewardClick((RewardModel) h.adapter.items.get(h.getAdapterPosition()));
                } catch (Exception e) {
                }
                return;
            }
            case 16: {
                ActionHolder h = (ActionHolder) target;
                DispatchHolder listener = (DispatchHolder) h.adapter.callback;
                int position = h.getAdapterPosition();
                // getClass() on a null callback throws NullPointerException here, before the
                // activity is touched.
                listener.getClass();
                Log.d("SeasonClick", "click: ");
                OldUserActivity activity = (OldUserActivity) listener.target;
                activity.seasonId = activity.bottomItems.get(position).season_id;
                // The top list is cleared and redrawn before the new season is requested, so rows
                // from the old season do not stay on screen.
                activity.topItems.clear();
                activity.topAdapter.notifyDataSetChanged();
                activity.requestSeasonData();
                // The old selectedIndex flag is cleared before selectedIndex is overwritten. Doing
                // it in the other order would leave two items marked as selected.
                activity.bottomItems.get(activity.selectedIndex).is_selected = false;
                activity.bottomItems.get(position).is_selected = true;
                activity.bottomAdapter.notifyDataSetChanged();
                activity.selectedIndex = position;
                activity.titleText.setText(activity.bottomItems.get(position).name + "");
                return;
            }
            case 17: {
                LinkHolder h = (LinkHolder) target;
                LinkModel link = (LinkModel) h.owner.items.get(h.getAdapterPosition());
                String url = link.url;
                // Opens the row's URL with a VIEW intent started from the owner's context.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.addFlags(268435456);
                h.owner.context.startActivity(intent);
                return;
            }
            case 18: {
                Intent intent = new Intent("android.intent.action.DIAL");
                VoucherHolder h = (VoucherHolder) target;
                RewardModel voucher = (RewardModel) h.owner.items.get(h.getAdapterPosition());
                // Uri.encode turns "#" into "%23", because a raw "#" in a tel URI would be read as
                // a fragment. Code 4567 gives "tel:*123*4567%23".
                String url = "*123*" + voucher.code.code + Uri.encode("#");
                Uri uri = Uri.parse("tel:" + url);
                intent.setData(uri);
                // A DIAL intent opens the dialer with the number filled in but does not place the
                // call.
                h.owner.context.startActivity(intent);
                return;
            }
            case 19: {
                RewardHolder h = (RewardHolder) target;
                h.owner.getClass();
                RewardModel reward = (RewardModel) h.owner.items.get(h.getAdapterPosition());
                return;
            }
            case 20: {
                // Puts the tapped answer into the slot at selectedIndex.
                WhatIsThisAnswerHolder holder = (WhatIsThisAnswerHolder) target;
                QuizFailureListener listener = (QuizFailureListener) holder.adapter.callback;
                int pos = holder.getAdapterPosition();
                WhatIsThisQuizActivity act = listener.activity;
                WhatIsThisAnswerModel answer = act.answers.get(pos);
                // Used answers are rejected, and nothing happens once no unselected answers
                // remain.
                if (!answer.is_selected && WhatIsThisQuizActivity.hasUnselectedAnswers(act)) {
                    act.playSound(2131886086);
                    answer.is_selected = true;
                    act.answerAdapter.notifyItemChanged(pos);
                    act.questions.get(act.selectedIndex).is_ready = true;
                    act.questions.get(act.selectedIndex).is_selected = false;
                    // The slot copies the answer's id and name. Action 21 later uses that id to
                    // find the answer again and release it.
                    act.questions.get(act.selectedIndex).id = answer.id;
                    act.questions.get(act.selectedIndex).name = answer.name;
                    act.questionAdapter.notifyItemChanged(act.selectedIndex);
                    // After filling the slot, selection moves to the first slot that is not ready.
                    act.selectFirstUnready();
                    // hiddenImage stays hidden while unused answers remain and appears once every
                    // answer is placed.
                    if (WhatIsThisQuizActivity.hasUnselectedAnswers(act)) {
                        act.hiddenImage.setVisibility(View.GONE);
                    } else {
                        act.hiddenImage.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 21: {
                // Empties the tapped slot and returns its answer to the pool.
                WhatIsThisSlotHolder holder = (WhatIsThisSlotHolder) target;
                QuizSuccessListener listener = (QuizSuccessListener) holder.adapter.callback;
                int pos = holder.getAdapterPosition();
                WhatIsThisQuizActivity act = listener.activity;

                WhatIsThisModel question = act.questions.get(pos);
                for (WhatIsThisAnswerModel answer : act.answers) {
                    // The answer is found by comparing ids with the slot. An empty slot (id 0)
                    // matches nothing unless some answer has id 0, so tapping it does nothing.
                    if (answer.id == question.id) {
                        act.playSound(2131886086);
                        answer.is_selected = false;
                        act.answerAdapter.notifyItemChanged(act.answers.indexOf(answer));
                        // "-" and id 0 mark the slot as empty.
                        question.name = "-";
                        question.is_selected = false;                        question.is_ready = false;

                        question.id = 0;
                        act.questionAdapter.notifyItemChanged(pos);

                        act.selectFirstUnready();
                        if (WhatIsThisQuizActivity.hasUnselectedAnswers(act)) {
                            act.hiddenImage.setVisibility(View.GONE);
                        } else {
                            act.hiddenImage.setVisibility(View.VISIBLE);
                        }
                        // break stops after the first answer with that id, so only one answer is
                        // released.
                        break;
                    }
                }
                return;
            }
            case 23: {
                AnnouncementDetailActivity activity = (AnnouncementDetailActivity) target;
                // Parse or launch failures, such as a missing link or no app to open it, are
                // swallowed and the click does nothing.
                try {
                    Uri uri = Uri.parse(activity.announcement.link);
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Exception e) {
                }
                return;
            }
            case 24: {
                Context context = (InviteActivity) target;
                // Opens the invite history screen from the invite screen.
                context.startActivity(new Intent(context, InviteHistoryActivity.class));
                return;
            }
            case 25: {
                // Advances the other quiz activity. Here totalQuestions is the question index and
                // currentIndex is the one reset to 0.
                com.tordalio.oothuu.ui.QuizActivity activity = (com.tordalio.oothuu.ui.QuizActivity) target;
                activity.answered = false;
                activity.currentIndex = 0;
                activity.totalQuestions++;
                // As in action 0, the increment comes first. Reaching questions.size() submits
                // instead of showing a question.
                if (activity.totalQuestions < activity.questions.size()) {
                    Context applicationContext = activity.getApplicationContext();
                    new ClickTracker(applicationContext);
                    com.tordalio.oothuu.ui.QuizActivity.showQuestion(activity, activity.totalQuestions);
                } else {
                    // Five counters are summed and scaled by ten. 2 + 3 + 1 + 0 + 0 gives 60.
                    int total_points = (activity.attempts + activity.correctCount + activity.wrongCount + activity.streak + activity.skipCount) * 10;

                    QuizRepository repository = activity.viewModel;
                    UserModel user = activity.user;
                    int id = user.lmu_id;
                    String phone = user.password;
                    // questionIndex is sent as the last request argument.
                    int question = activity.questionIndex;

                    // submitLoading is raised before the request, and TaggedHolder with code 14
                    // handles the reply.
                    repository.submitLoading.setValue(Boolean.TRUE);
                    repository.apiService.storePlayPointQuizz(id, phone, total_points, question)
                            .enqueue(new TaggedHolder(repository, 14));
                }
                return;
            }
            default: {

                // Same banner toggle as action 1, for GetRewardNowActivity, using adShowing and
                // loadAdConfig.
                GetRewardNowActivity activity = (GetRewardNowActivity) target;
                if (!activity.adShowing) {
                    activity.bannerCloseIcon.setImageDrawable(activity.getApplicationContext()
                            .getDrawable(2131165314));
                    activity.adShowing = true;
                    activity.adContainer.removeAllViews();
                } else {
                    activity.loadAdConfig();
                }
                return;
            }
        }
    }
}
