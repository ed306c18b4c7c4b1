/*
 * Runs the login screen. onCreate fills the title, notice and button texts from the shared string
 * model, builds a progress dialog, and loads the saved user from the "luckysharedata" preferences.
 * It then wires the Facebook LoginButton through ActivityHolder and connects the click listeners
 * and three ResultObserver instances to one LoginHelper view model. If a saved account is present
 * it logs in straight away. onActivityResult passes every activity result to the holder's
 * callbackManager, so the login flow can finish after the SDK's own screen returns.
 */
package com.tordalio.oothuu.ui.v417;

import com.tordalio.oothuu.R;

import app.quiz.listeners.ClickListener;

import compat.DialogBuilder;

import app.ui.login.ResultObserver;

import app.data.RewardRepository;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.login.widget.LoginButton;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import app.ui.listeners.MultiActionClickListener;

import app.callbacks.ActivityHolder;
import app.callbacks.MultiHandler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.base.ImageLoaderFactory;

import java.util.ArrayList;


import app.game.QuestionAdapter;

import login.LoginHelper;

public class LoginActivityV417 extends AppCompatActivity {
   public Button fbButton;
   public Button testButton;
   public boolean isReady;
   public String language;
   public TextView loginTitle;
   public TextView mustLoginText;
   public StringResModel strings;
   public AlertDialog progressDialog;
   public QuestionAdapter pointChoiceAdapter;
   public LoginButton fbLoginButton;
   public ActivityHolder loginHandler;
   public UserModel user;
   public Animation buttonAnimation;
   public static final int STATE_NONE = 0;
   public ArrayList pointChoices;

   @Override
   public final void onCreate(Bundle savedInstanceSate) {
      super.onCreate(savedInstanceSate);
      this.setContentView(2131492914);
      // The view model is scoped to this activity and shared with the test button listener, the
      // login callback and all three observers below, so they all act on the same loading, message
      // and state data.
      LoginHelper helper = (LoginHelper)(new ViewModelProvider(this)).get(LoginHelper.class);
      this.fbButton = (Button)this.findViewById(2131296280);
      this.loginTitle = (TextView)this.findViewById(2131297215);
      this.mustLoginText = (TextView)this.findViewById(2131297226);
      this.strings = RewardRepository.getStrings(this.getApplicationContext());
      // Falls back to "eng" when no language was stored; the value is later passed to the
      // automatic login call.
      this.language = this.getApplicationContext().getSharedPreferences("lucky", 0).getString("lang", "eng");
      this.loginTitle.setText(this.strings.login);
      this.mustLoginText.setText(this.strings.mustlogin);
      this.fbButton.setText(this.strings.fblogin);
      ConstraintLayout mainLayout = (ConstraintLayout)this.findViewById(2131296517);
      this.testButton = (Button)this.findViewById(2131296670);
      this.pointChoices = new ArrayList();
      View layout = LayoutInflater.from(this).inflate(2131493027, null);
      // The progress dialog is only built and stored here; its view is inflated without a parent
      // because the dialog hosts it.
      AlertDialog dialog = new DialogBuilder(this).create();
      dialog.setView(layout);
      ImageLoaderFactory.setBackground(dialog, 17170445, false);
      this.progressDialog = dialog;
      // Each field is read with a default of "" or 0, so a device with no saved account yields an
      // id of 0 and an empty name, which the automatic login check below treats as "not logged
      // in".
      this.user = new UserModel();
      final Context context = this.getApplicationContext();
      UserModel target = this.user;
      SharedPreferences prefs = context.getSharedPreferences("luckysharedata", 0);
      target.lmu_phone = prefs.getString("phone", "");
      target = this.user;
      prefs = context.getSharedPreferences("luckysharedata", 0);
      target.password = prefs.getString("password", "");
      target = this.user;
      prefs = context.getSharedPreferences("luckysharedata", 0);
      target.facebook_id = prefs.getString("facebook_id", "");
      target = this.user;
      prefs = context.getSharedPreferences("luckysharedata", 0);
      target.lmu_id = prefs.getInt("lmu_id", 0);
      target = this.user;
      prefs = context.getSharedPreferences("luckysharedata", 0);
      target.point = prefs.getInt("point", 0);
      target = this.user;
      prefs = context.getSharedPreferences("luckysharedata", 0);
      target.point_expire_date = prefs.getString("point_expire_date", "");
      target = this.user;
      prefs = context.getSharedPreferences("luckysharedata", 0);
      target.lmu_name = prefs.getString("lmu_name", "");
      this.fbLoginButton = (LoginButton)this.findViewById(2131296843);
      this.loginHandler = new ActivityHolder(this.getApplicationContext(), this.fbLoginButton);
      // setup() runs before the callback is assigned further down, so the callback only needs to
      // be in place before a login result arrives.
      this.loginHandler.setup();
      this.buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_0023);
      // The animation is started once here and is not restarted on resume.
      this.fbButton.startAnimation(this.buttonAnimation);
      this.fbButton.setOnClickListener(new ClickListener(this, 2));
      // The test button is both hidden and disabled unless the string model flags a testing build;
      // its click listener is still attached below in either case.
      if (this.strings.istesting) {
         this.testButton.setVisibility(0);
         this.testButton.setEnabled(true);
      } else {
         this.testButton.setVisibility(8);
         this.testButton.setEnabled(false);
      }

      this.testButton.setOnClickListener(new MultiActionClickListener(1, this, helper));
      // The handler reports login results through this MultiHandler, which gets the same helper as
      // the other listeners.
      this.loginHandler.callback = new MultiHandler(5, this, helper);
      helper.loading.observe(this, new ResultObserver(this, 0));
      helper.loginMessage.observe(this, new ResultObserver(this, 1));
      // Each observer gets its own integer code, one for each LiveData stream.
      helper.loginState.observe(this, new ResultObserver(this, 2));
      // Log in automatically when a saved user is present
      if (this.user.lmu_id != 0 & !this.user.lmu_name.equals("")) {
         // Uses the saved Facebook id and password rather than the phone number; for example, a
         // saved id of 42 with an empty name skips this call because both parts of the check must
         // hold.
         helper.login(this.user.facebook_id, this.user.password, this.getApplicationContext(), this.user.lmu_name, this.language);
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The result is handed to the callback manager before the superclass sees it, so the login
      // SDK can finish its flow.
      this.loginHandler.callbackManager.onActivityResult(requestCode, resultCode, data);
      super.onActivityResult(requestCode, resultCode, data);
   }
}
