/*
 * Reacts to the game-setup response. It always stores the response on the activity. On success it
 * copies the lives and the level list, rebuilds imagePairs from the question list and shows a
 * non-cancelable dialog holding an image grid. That dialog's done button is wired to a
 * MultiActionClickListener with code 6. On failure it shows the response message in a
 * non-cancelable dialog whose OK button goes to a DialogActionListener with code 25.
 */
package app.ui.findimage;

import compat.DialogBuilder;

import app.util.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.game.ImageAdapter;
import app.quiz.listeners.DialogActionListener;
import app.ui.listeners.MultiActionClickListener;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.FindImageGameModel;
import com.tordalio.oothuu.model.FindImageGameResponseModel;
import com.tordalio.oothuu.ui.V2.FindImageGameActivity;

import androidx.appcompat.app.AlertDialog;
import dialog.AlertDialogParams;
import app.base.ImageLoaderFactory;

import java.util.ArrayList;

public final class FindImageResultObserver implements Observer {
    public final FindImageGameActivity activity;

    public FindImageResultObserver(FindImageGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        FindImageGameResponseModel findImageGameResponseModel = (FindImageGameResponseModel) obj;
        FindImageGameActivity activity = this.activity;
        // The response is stored before the status check, so other code that reads it, such as the
        // countdown timer reading totalgameplaysecond for its progress, sees it either way.
        activity.response = findImageGameResponseModel;
        if (findImageGameResponseModel.status) {
            activity.lives = findImageGameResponseModel.value.heart;
            ImageLoaderFactory.setIntText(new StringBuilder(), activity.lives, "", activity.subtitleView);
            // Clearing before addAll means a repeated response replaces the levels rather than
            // adding to them.
            activity.levelList.clear();
            activity.levelList.addAll(findImageGameResponseModel.value.levelModelList);
            activity.imagePairs.clear();
            for (int i = 0; i < findImageGameResponseModel.value.question_list.size(); i++) {
                FindImageGameModel findImageGameModel = findImageGameResponseModel.value.question_list.get(i);
                ArrayList arrayList = activity.imagePairs;
                // Each copy keeps only user_id and url, with empty text and both Boolean flags set
                // to false, so the grid starts with no flag set on any image.
                arrayList.add(new FindImageGameModel(findImageGameModel.user_id, findImageGameModel.url, "", Boolean.FALSE, Boolean.FALSE));
            }
            View findimagelayout = LayoutInflater.from(activity).inflate(2131493020, null);
            RecyclerView imagerecycel = (RecyclerView) findimagelayout.findViewById(R.id.imagerecycel);
            TextView findimgtitle = (TextView) findimagelayout.findViewById(R.id.findimgtitle);
            Button finddonebutton = (Button) findimagelayout.findViewById(R.id.finddonebutton);
            ArrayList arrayList2 = activity.imagePairs;
            // Each image gets about a third of the screen width less 30 px. For example, a
            // screenWidth of 1080 gives 1080/3 - 30 = 330.
            int imageSize = activity.screenWidth / 3 - 30;
            ImageAdapter imageAdapter = new ImageAdapter();
            // The adapter is given the same imagePairs list object, so later changes to imagePairs
            // show up in the grid after a notify.
            imageAdapter.mDataset = arrayList2;
            imageAdapter.context = activity;
            imageAdapter.imagewidth = imageSize;
            imagerecycel.setAdapter(imageAdapter);
            findimgtitle.setText("" + activity.strings.findimgcheck);
            DialogBuilder alertdialog = new DialogBuilder(activity);
            AlertDialog dialog = alertdialog.create();
            dialog.setView(findimagelayout);
            // With a transparent window background only the inflated layout's own drawing is
            // visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.show();
            // The listener is attached after show() and receives both the activity and the dialog.
            finddonebutton.setOnClickListener(new MultiActionClickListener(6, activity, dialog));
            return;
        }
        DialogBuilder builder = new DialogBuilder(activity);
        String str2 = StringUtils.concat(new StringBuilder(), findImageGameResponseModel.message, "");
        AlertDialogParams alertDialogParams = (AlertDialogParams) builder.params;
        alertDialogParams.message = str2;
        DialogActionListener dialogActionListener = new DialogActionListener(this, 25);
        builder.setPositiveButton("OK", dialogActionListener);
        alertDialogParams.cancelable = false;
        builder.show();
    }
}
