/*
 * Shows the invite screen and asks the server for a referral code. onCreate builds a loading
 * dialog and reads the stored user and the chosen language from shared preferences. It fills every
 * label and the invite button from the string model loaded through RewardRepository. It then
 * registers two observers on the view model's loading flag and referral response, sets loading to
 * true, and only after that enqueues the referral request. Clicks on the invite button and on the
 * share area go to listener objects built with this activity.
 */
package com.tordalio.oothuu.ui;

import app.util.holder.TaggedHolder;

import app.quiz.listeners.ClickListener;

import compat.DialogBuilder;

import app.ui.listeners.MultiActionClickListener;

import app.tasks.InviteViewModel;

import app.data.RewardRepository;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelStoreOwner;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import app.base.ImageLoaderFactory;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.InviteObserver;

public class InviteActivity extends AppCompatActivity {

    public static final int defaultCode = 0;

    /**
     * Loaded in onCreate before any label is set, since every setText below reads from it.
     */
    public StringResModel stringRes;

    public TextView inviteTitle, inviteMainTitle, inviteDesc, inviteDescription;
    public TextView learnMore, yourInfo, totalUserText, verifyText, rewardText, infoTitle;
    public TextView subtitle, bottomText, extraText, noteText, ruleText;
    public LinearLayout shareLayout;

    public UserModel user;

    public String language;
    public AlertDialog loadingDialog;

    public Button inviteNowButton;

    /**
     * Has the signature of a view click handler; the view is ignored and the call goes straight to
     * the standard back handling.
     */
    public void BackClick(View view) {
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite);

        // ViewModelProvider returns the same InviteViewModel to this activity across configuration
        // changes, so its live data outlast a rotation.
        InviteViewModel viewModel = (InviteViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(InviteViewModel.class);

        inviteNowButton = findViewById(R.id.invite);
        subtitle = findViewById(R.id.sub_title);
        shareLayout = findViewById(R.id.share);
        bottomText = findViewById(R.id.bottom_text);
        extraText = findViewById(R.id.extra_text);
        noteText = findViewById(R.id.note);

        stringRes = RewardRepository.load(getApplicationContext());


        // The progress layout is inflated with no parent and set as the dialog's content. The
        // dialog is built once and stored in loadingDialog; this method never shows it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.progress_layout, null);
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setView(contentView);
        ImageLoaderFactory.styleDialog(alertDialog, android.R.color.transparent, false);

        this.loadingDialog = alertDialog;

        // Missing keys fall back to empty strings and 0, so with no stored user the request below
        // is sent with lmu_id 0 and an empty password.
        SharedPreferences shares = getApplicationContext().getSharedPreferences("luckysharedata", Context.MODE_PRIVATE); // MODE_PRIVATE

        UserModel user = new UserModel();
        user.lmu_phone = shares.getString("phone", "");
        user.password = shares.getString("password", "");
        user.facebook_id = shares.getString("facebook_id", "");
        user.lmu_id = shares.getInt("lmu_id", 0);
        user.point = shares.getInt("point", 0);
        user.point_expire_date = shares.getString("point_expire_date", "");
        user.lmu_name = shares.getString("lmu_name", "");

        this.user = user;

        // The language lives in a separate preferences file and defaults to "eng" when unset. It
        // is sent with the referral request.
        this.language = getApplicationContext().getSharedPreferences("lucky", MODE_PRIVATE).getString("lang", "eng");

        inviteTitle = findViewById(R.id.title);
        inviteMainTitle = findViewById(R.id.subtitle);
        inviteDesc = findViewById(R.id.desc);
        learnMore = findViewById(R.id.learn_more);
        yourInfo = findViewById(R.id.your_info);
        totalUserText = findViewById(R.id.total_user);
        verifyText = findViewById(R.id.verify);
        rewardText = findViewById(R.id.rewards_text);
        infoTitle = findViewById(R.id.info_title);
        ruleText = findViewById(R.id.rule);
        inviteDescription = findViewById(R.id.desctv);


        // Prefixing "" turns a null field into the text "null" instead of passing null to setText.
        inviteTitle.setText("" + stringRes.inviteTitletv);
        inviteMainTitle.setText("" + stringRes.invitemaintitletv);
        inviteDesc.setText("" + stringRes.invitedesctv);
        learnMore.setText("" + stringRes.learnmoretv);
        yourInfo.setText("" + stringRes.yourinfotv);
        totalUserText.setText("" + stringRes.totalUserTextTv);
        verifyText.setText("" + stringRes.verifytextTv);
        rewardText.setText("" + stringRes.rewardTextTv);
        infoTitle.setText("" + stringRes.infotitletv);
        ruleText.setText("" + stringRes.ruleTxtTV);
        inviteDescription.setText("" + stringRes.inviteDescTv);

        inviteNowButton.setText("" + stringRes.invitenow);

        // The invite button's listener gets both the activity and the view model, while the share
        // area's listener gets only the activity.
        inviteNowButton.setOnClickListener(new MultiActionClickListener(5, this, viewModel));
        shareLayout.setOnClickListener(new ClickListener(this, 24));

        // Both observers are bound to this activity's lifecycle, so LiveData stops delivering to
        // them once it is destroyed.
        viewModel.loading.observe(this, new InviteObserver(this, 0));

        viewModel.referralResponse.observe(this, new InviteObserver(this, 1));

        // The loading flag is set before the request is enqueued. The response callback is built
        // with the view model, not the activity.
        viewModel.loading.setValue(true);
        viewModel.apiService.generateReferralCode(this.user.lmu_id, this.user.password, this.language).enqueue(new TaggedHolder(viewModel, 12));

    }
}
