/*
 * Runs a shared random-pick screen backed by the Firebase Realtime Database node "ramdom_pick".
 * onCreate shows a loading dialog, builds a user entry from the "luckysharedata" preferences and
 * writes it under userList/<lmu_id> with ready set to false. It also sets up two RecyclerView
 * lists whose adapters hold the activity's own ArrayList objects. Listener objects for the init,
 * message and alreadywinners children are created once in onCreate, attached in onResume and
 * detached in onPause, so database events reach the activity only between those two calls.
 */
package com.tordalio.oothuu.ui.v41;

import com.tordalio.oothuu.R;

import network.ApiCallback;

import app.ui.listeners.NoOpLongClickListener;
import app.ui.listeners.RandomPickClickListener;
import app.ui.listeners.RandomPickInitCallback;
import app.ui.listeners.RandomPickSubmitListener;

import app.game.PickAdapter;

import compat.DialogBuilder;

import app.data.RewardRepository;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tordalio.oothuu.model.RamdomPickInitModel;
import com.tordalio.oothuu.model.StringResModel;
import com.tordalio.oothuu.model.UserModel;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.base.ImageLoaderFactory;

import java.util.ArrayList;

import libraryversion.DispatchHolder;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class RandomPickActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageView ivSubmit,ivRefresh,ivDismiss,ivShuffle,ivCard,ivPick,ivBottom;
    public Button btnAccept;
    public TextView tvTitle,tvSubtitle,tvMessage,tvResultTitle,tvYouWin,tvContact,tvStatus;
    public ConstraintLayout layoutPrize,layoutWinner;
    public EditText etInput;

    /**
     * Root reference for every read and write here; each child path below is resolved against it.
     */
    public DatabaseReference database;

    public boolean isActive = true;

    public RamdomPickInitModel initModel;
    public RecyclerView rvUsers,rvWinners;

    public PickAdapter userAdapter,winnerAdapter;
    /**
     * Raw lists shared by reference with the adapters' items fields, so any change made through
     * these fields is what the adapters hold.
     */
    public ArrayList userList,winnerList;

    public Animation animIn, animFade, animSlide, animBounce, animZoom;
    public AlertDialog loadingDialog;
    public UserModel user;
    public StringResModel stringRes;
    public int  currentIndex = 0, pageSize = 100;

    /**
     * Kept in fields so onPause can remove exactly the instances onResume added; Firebase matches
     * listeners by object when removing them.
     */
    public DispatchHolder messageListener;
    public RandomPickInitCallback initListener;
    public ApiCallback winnersListener;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_pick_v31);
        Log.d("activitylife","onCreate: ");
        database = FirebaseDatabase.getInstance().getReference("ramdom_pick");

        ivRefresh=findViewById(R.id.ra_back_iv);
        tvTitle=findViewById(R.id.ra_pick_tv);
        tvSubtitle=findViewById(R.id.ra_random_tv);
        tvMessage=findViewById(R.id.ra_text_tv);
        layoutPrize=findViewById(R.id.layout_prize);
        tvResultTitle=findViewById(R.id.winner_tv);
        etInput=findViewById(R.id.ra_et);
        ivPick=findViewById(R.id.ra_pick_iv);
        ivDismiss=findViewById(R.id.ra_dismiss_iv);
        tvYouWin=findViewById(R.id.you_win_v31);
        tvContact=findViewById(R.id.spread_tv);
        ivShuffle=findViewById(R.id.ra_shuffle_iv);
        ivCard=findViewById(R.id.card_iv);
        ivSubmit=findViewById(R.id.submit_iv);
        ivBottom=findViewById(R.id.shiba_inu_iv);

        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_admob_loading, null);
        // The loading dialog is shown right away, before the database write below starts.
        AlertDialog lmuRevDialogv31 = new DialogBuilder(this).create();
        lmuRevDialogv31.setView(dialogView);
        ImageLoaderFactory.setupDialog(lmuRevDialogv31, android.R.color.transparent, false);
        loadingDialog = lmuRevDialogv31;
        stringRes= RewardRepository.getStringRes(getApplicationContext());

        animIn = AnimationUtils.loadAnimation(this, R.anim.pop_in);
        animFade = AnimationUtils.loadAnimation(this, R.anim.bounce_in);
        animSlide = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        animBounce = AnimationUtils.loadAnimation(this, R.anim.rotate_spin);
        animZoom = AnimationUtils.loadAnimation(this, R.anim.zoom_in);

        layoutWinner=findViewById(R.id.layout_winner_v31);
        btnAccept=findViewById(R.id.accept_now_v31);
        tvStatus=findViewById(R.id.status_v31);
        layoutWinner.setVisibility(View.GONE);
        initModel=new RamdomPickInitModel();

        tvYouWin.setText(""+stringRes.youwintitleTv);
        btnAccept.setText(""+stringRes.acceptNowBtn);
        tvContact.setText(""+stringRes.contactfrompageTv);
        TextView tvWinnerList=findViewById(R.id.ra_winner_tv);
        tvWinnerList.setText(""+stringRes.awtitletv);

        loadingDialog.show();

        // Missing preference keys fall back to 0 and empty strings, so a user who never signed in
        // writes to userList/0.
        UserModel userModel = new UserModel();
        SharedPreferences sharedPreferences =
                getSharedPreferences("luckysharedata", 0);
        userModel.lmu_phone = sharedPreferences.getString("phone", "");
        userModel.password = sharedPreferences.getString("password", "");
        userModel.facebook_id = sharedPreferences.getString("facebook_id", "");
        userModel.lmu_id = sharedPreferences.getInt("lmu_id", 0);
        userModel.point = sharedPreferences.getInt("point", 0);
        userModel.point_expire_date = sharedPreferences.getString("point_expire_date", "");
        userModel.lmu_name = sharedPreferences.getString("lmu_name", "");
        UserModel userPojo = userModel;

        // The fresh UserModel gets only the id, the name, facebook_id copied into url, and ready
        // set to false; every other field keeps UserModel's defaults in the stored entry.
        user = new UserModel();
        user.lmu_id=userPojo.lmu_id;
        user.lmu_name=userPojo.lmu_name;
        user.url=userPojo.facebook_id;
        user.ready=false;
        DatabaseReference mDatabase = database.child("userList").child(String.valueOf(user.lmu_id));
        // setValue replaces whatever was stored at this path; its completion callback is a
        // separate RandomPickInitCallback from the initListener field created further down.
        mDatabase.setValue(user).addOnCompleteListener(new RandomPickInitCallback(this));

        rvUsers = findViewById(R.id.ra_users_rv);
        rvWinners = findViewById(R.id.ra_winners_rv);

        userList = new ArrayList<>();
        winnerList = new ArrayList<>();


        // Both lists use the PickAdapter class and differ only by constructor argument, 6 for
        // users and 7 for winners.
        userAdapter = new PickAdapter(6);
        userAdapter.items = userList;
        rvUsers.setAdapter(userAdapter);

        winnerAdapter = new PickAdapter(7);
        winnerAdapter.items = winnerList;
        rvWinners.setAdapter(winnerAdapter);


        // Submit, refresh and shuffle clicks share RandomPickClickListener, told apart by indices
        // 0, 1 and 2; the accept button and the pick image use RandomPickSubmitListener with 0 and
        // 1.
        ivSubmit.setOnClickListener(new RandomPickClickListener(this,0));
        ivRefresh.setOnClickListener(new RandomPickClickListener(this,1));
        winnersListener = new ApiCallback(this,7);
        ivShuffle.setOnClickListener(new RandomPickClickListener(this,2));

        initListener = new RandomPickInitCallback(this);
        btnAccept.setOnClickListener(new RandomPickSubmitListener(this,0));
        messageListener = new DispatchHolder(this,6);
        ivPick.setOnLongClickListener(new NoOpLongClickListener());
        ivPick.setOnClickListener(new RandomPickSubmitListener(this,1));




    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("activitylife","onDestroy: ");
    }

    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("activitylife","onResume: ");
        // Attached on every resume and removed in onPause, so pause and resume cycles keep at most
        // one registration per listener; value listeners also fire at once with the current data.
        DatabaseReference initRef = database.child("init");
        RandomPickInitCallback initListener = this.initListener;
        initRef.addValueEventListener(initListener);
        DatabaseReference messageRef = database.child("message");
        DispatchHolder messageListener = this.messageListener;
        messageRef.addChildEventListener(messageListener);
        DatabaseReference winnersRef = database.child("alreadywinners");
        ApiCallback winnersListener = this.winnersListener;
        winnersRef.addValueEventListener(winnersListener);



    }
    @Override
    public final void onPause() {
        super.onPause();
        // Removal runs in the order message, init, alreadywinners. A null listener field throws
        // NullPointerException at that point and leaves the listeners after it attached. All three
        // fields are set in onCreate, so the normal path reaches the return.
        DatabaseReference messageRef = database.child("message");
        DispatchHolder messageListener = this.messageListener;
        if (messageListener != null) {
            messageRef.removeEventListener(messageListener);
            DatabaseReference initRef = database.child("init");
            RandomPickInitCallback initListener = this.initListener;
            if (initListener != null) {
                initRef.removeEventListener(initListener);
                DatabaseReference winnersRef = database.child("alreadywinners");
                ApiCallback winnersListener = this.winnersListener;
                if (winnersListener != null) {
                    winnersRef.removeEventListener(winnersListener);
                    Log.d("activitylife","onPause: ");
                    return;
                }
                throw new NullPointerException("listener must not be null");
            }
            throw new NullPointerException("listener must not be null");
        }
        throw new NullPointerException("listener must not be null");
    }
    @Override
    public final void onStop() {
        super.onStop();
        Log.d("activitylife","onStop: ");
    }


}
