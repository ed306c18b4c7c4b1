/*
 * Handles button clicks for several screens, with the int kind choosing the action and the stored
 * references cast to the types that action expects. Kind 0 submits a season review from a text
 * field and rating bar. Kinds 1 and 2 dismiss a report dialog and store a typed problem report.
 * Every other kind dismisses a dialog, finishes the login screen and opens AdActivityV31 with a
 * SeasonInfo. The caller must pass host, view and data objects that match the kind, since each
 * branch casts them without checks and a mismatch throws ClassCastException.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import viewmodel.OldUserViewModel;
import com.tordalio.oothuu.LoginActivityV31;
import com.tordalio.oothuu.LoginActivityWithGmail;
import com.tordalio.oothuu.model.SeasonInfo;
import com.tordalio.oothuu.ui.AdActivityV31;
import com.tordalio.oothuu.ui.v41.OldUserActivity;
import com.tordalio.oothuu.ui.v41.QuizPrepareActivity;
import com.tordalio.oothuu.ui.v41.SoundQuizGamePrepareActivity;
import com.tordalio.oothuu.ui.v417.LoginActivityV417;
import libraryversion.DispatchHolder;

// "kind" selects which screen's click action runs.
public final class ActivityClickListener implements View.OnClickListener {
   /**
    * Cast per kind: an EditText for kinds 0 to 2 and an AlertDialog for the login kinds.
    */
   public final KeyEvent.Callback view;
   public final androidx.appcompat.app.AppCompatActivity activity;
   /**
    * A RatingBar for kind 0, an AlertDialog for kinds 1 and 2, and a SeasonInfo for the login
    * kinds.
    */
   public final Object data;
   public final int kind;

   public ActivityClickListener(androidx.appcompat.app.AppCompatActivity activity, KeyEvent.Callback view, Object data, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.view = view;
      this.data = data;
   }

   @Override
   public final void onClick(View view) {
      Object data = this.data;
      KeyEvent.Callback target = this.view;
      androidx.appcompat.app.AppCompatActivity host = this.activity;
      switch(this.kind) {
         case 0:
            OldUserActivity activity = (OldUserActivity)host;
            EditText text = (EditText)target;
            // Concatenating with an empty string makes the comparison run on a String whatever
            // CharSequence getText returns.
            if (!("" + text.getText()).equals("")) {
               RatingBar bar = (RatingBar)data;
               // A zero rating is not sent. The bar is set to 4 and the click ends, so the user
               // must tap again to submit.
               if (bar.getRating() == 0.0f) {
                  bar.setRating(4.0f);
                  return;
               }

               activity.loadingDialog.show();
               OldUserViewModel viewModel = activity.viewModel;
               // The rating goes to the API as text, e.g. 4.0f becomes "4.0".
               String rating = "" + bar.getRating();
               int seasonId = activity.seasonId;
               String comment = "" + text.getText();
               int lmu_id = activity.user.lmu_id;
               // Loading is raised before the call so observers of the view model can show
               // progress, and DispatchHolder with tag 14 is handed the response.
               viewModel.loading.setValue(Boolean.TRUE);
               viewModel.apiService.submitReview(rating, seasonId, comment, lmu_id).enqueue(new DispatchHolder(viewModel, 14));
               return;
            }

            // An empty comment only marks the field with an error and sends nothing.
            text.setError("...");
            return;
         case 1:
            QuizPrepareActivity activity1 = (QuizPrepareActivity)host;
            ((androidx.appcompat.app.AlertDialog)data).dismiss();
            EditText text1 = (EditText)target;
            // The dialog is already dismissed at this point, so an empty report closes it and only
            // shows a toast.
            if (!("" + text1.getText()).equals("")) {
               // Fields are joined with " : ", e.g. "name : 12 : text : id" for 12 questions
               // answered.
               String report = activity1.user.lmu_name + " : " + activity1.questionsAnswered + " : " + text1.getText() + " : " + activity1.user.facebook_id;
               // The entry is stored under the "quiz" child, and QuizPrepareReportListener runs
               // when the write completes.
               activity1.errorReporter.child("quiz").push().setValue(report).addOnCompleteListener(new QuizPrepareReportListener(activity1));
               return;
            }

            Toast.makeText(activity1, 2131951969, 0).show();
            return;
         case 2:
            SoundQuizGamePrepareActivity activity2 = (SoundQuizGamePrepareActivity)host;
            ((androidx.appcompat.app.AlertDialog)data).dismiss();
            EditText text2 = (EditText)target;
            if (!("" + text2.getText()).equals("")) {
               // Same layout as kind 1, but with levelId in second place and the "m_quiz" child.
               String report = activity2.user.lmu_name + " : " + activity2.levelId + " : " + text2.getText() + " : " + activity2.user.facebook_id;
               activity2.errorReportRef.child("m_quiz").push().setValue(report).addOnCompleteListener(new ReportUploadListener(activity2));
               return;
            }

            Toast.makeText(activity2, 2131951969, 0).show();
            return;
         case 3:
            LoginActivityV417 activity3 = (LoginActivityV417)host;
            ((androidx.appcompat.app.AlertDialog)target).dismiss();
            // The login screen is finished before AdActivityV31 starts with the SeasonInfo under
            // "seasoninfo". Kinds 4 and up repeat this for the other login screens.
            activity3.finish();
            Bundle bundle = new Bundle();
            bundle.putParcelable("seasoninfo", (SeasonInfo)data);
            Intent intent = new Intent(activity3, AdActivityV31.class);
            intent.putExtras(bundle);
            activity3.startActivity(intent);
            return;
         case 4:
            LoginActivityV31 activity4 = (LoginActivityV31)host;
            ((androidx.appcompat.app.AlertDialog)target).dismiss();
            activity4.finish();
            Bundle bundle2 = new Bundle();
            bundle2.putParcelable("seasoninfo", (SeasonInfo)data);
            Intent intent2 = new Intent(activity4, AdActivityV31.class);
            intent2.putExtras(bundle2);
            activity4.startActivity(intent2);
            return;
         // Any kind other than 0 to 4 is treated as LoginActivityWithGmail.
         default:
            LoginActivityWithGmail activity5 = (LoginActivityWithGmail)host;
            ((androidx.appcompat.app.AlertDialog)target).dismiss();
            activity5.finish();
            Bundle bundle1 = new Bundle();
            bundle1.putParcelable("seasoninfo", (SeasonInfo)data);
            Intent intent1 = new Intent(activity5, AdActivityV31.class);
            intent1.putExtras(bundle1);
            activity5.startActivity(intent1);
      }
   }

   /**
    * Used by the report dialogs: the dialog is kept as data and the text field as view, which
    * matches what kinds 1 and 2 cast.
    */
   public ActivityClickListener(androidx.appcompat.app.AppCompatActivity activity, androidx.appcompat.app.AlertDialog dialog, EditText text, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.data = dialog;
      this.view = text;
   }
}
