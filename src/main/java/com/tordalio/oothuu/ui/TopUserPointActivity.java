/*
 * Shows a paged list of top users by points, with a radio group to switch between the by-date and
 * by-point views, and places ads around it according to remote config. onCreate wires the views,
 * the PointViewModel LiveData observers and the listeners, then asks the view model for the first
 * page. Rows come back through the userPoints observer. loadAds reads one JSON string from
 * RemoteConfig that can build an exit dialog with its own native ad and can load a bottom banner
 * or a native template. While counterShow is true, back navigation goes through that dialog, and
 * onDestroy releases any native ads still held.
 */
package com.tordalio.oothuu.ui;

import com.tordalio.oothuu.R;

import compat.DialogBuilder;

import app.ui.listeners.PaginationScrollListener;

import app.tasks.PointViewModel;

import configsettings.CacheConfig;

import app.ads.AdsRepository;

import com.google.android.gms.ads.AdLoader.Builder;

import com.google.android.gms.ads.AdLoader;

import com.google.android.gms.ads.AdSize;

import app.data.RewardRepository;

import nativead.GraphOrNativeAdCallback;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.StringResModel;

import app.base.ImageLoaderFactory;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.google.android.gms.ads.nativead.NativeAd;

import nativead.ExitDialogAdCallback;

import org.json.JSONException;
import org.json.JSONObject;

import ads.loader.AdLoadAdapter;

import remoteconfig.RemoteConfig;

import app.callbacks.UserPointClickListener;
import app.callbacks.UserPointObserver;

import libraryversion.DispatchHolder;

import app.quiz.listeners.DelayedRunnable;

import listeners.AdFailedListener;

import app.util.ClickHandler;

import app.game.ItemAdapter;

import app.callbacks.PointRadioListener;

public class TopUserPointActivity extends AppCompatActivity {
   public AlertDialog loadingDialog;
   public AdsModel adsModel;
   public StringResModel stringRes;
   public RadioButton btnByDate;
   public RadioButton btnByPoint;
   public TextView descriptionText;
   /**
    * Exit dialog, assigned only in showAlertAd; BackClick and onBackPressed show it when
    * counterShow is true, so it must exist by then.
    */
   public AlertDialog dialog;
   public DelayedRunnable mHandler;
   public TextView bottomBack;
   public NativeAd nativeAd;
   public NativeAd unifiedAd;
   public ImageView bannerImage;
   public ImageView adImageView;
   public FrameLayout bannerContainer;
   public RemoteConfig remoteConfig;
   public RecyclerView recyclerView;
   /**
    * Raw list shared by reference with the adapter in onCreate, so appending to it changes what
    * the adapter shows; its size also serves as the paging offset.
    */
   public ArrayList items;
   public ItemAdapter adapter;
   public PointViewModel viewModel;
   public RadioGroup radioGroup;
   public boolean didAdsShow = false;
   public boolean counterShow = false;
   public boolean pendingAd = false;
   public boolean adLoading = false;

   /**
    * Handles the on-screen back control the same way as onBackPressed: with counterShow set it
    * shows the exit dialog and starts mHandler instead of finishing.
    */
   public void BackClick(View view) {
      if (this.counterShow) {
         this.dialog.show();
         this.mHandler.start();
      } else {
         this.finish();
      }
   }

   /**
    * Reads the "top_user_activity_ad" JSON from RemoteConfig and uses it to decide whether to
    * build the exit-dialog ad and which bottom ad format to load.
    */
   public final void loadAds() {
      this.adLoading = false;
      String adConfig = this.remoteConfig.getString("top_user_activity_ad");

      // All six keys are read before any ad is requested, so one missing or mistyped key throws
      // JSONException and skips both the alert ad and the bottom ad.
      try {
         JSONObject json = new JSONObject(adConfig);
         boolean isShow = json.getBoolean("isShow");
         String adFormat = json.getString("ad_format");
         String adUnitId = json.getString("ad_unit_id");
         String adSize = json.getString("ad_size");
         boolean alertIsShow = json.getBoolean("alertIsShow");
         String alertAdUnitId = json.getString("alert_ad_unit_id");
         // The exit dialog depends only on alertIsShow, so the alert ad can be on while the bottom
         // ad is off.
         if (alertIsShow) {
            this.showAlertAd(alertAdUnitId);
         }

         if (isShow) {
            // String switch: the hash code narrows the candidate and equals confirms it, so
            // "bottom_banner" gives 0, "bottom_adaptive_banner" gives 1, "bottom_native" gives 2,
            // and anything else gives -1.
            int hashCode = adFormat.hashCode();
            int formatIndex;
            if (hashCode != -1613157440) {
               if (hashCode != -1270952191) {
                  if (hashCode == -1269433173 && adFormat.equals("bottom_native")) {
                     formatIndex = 2;
                  } else {
                     formatIndex = -1;
                  }
               } else if (adFormat.equals("bottom_adaptive_banner")) {
                  formatIndex = 1;
               } else {
                  formatIndex = -1;
               }
            } else if (adFormat.equals("bottom_banner")) {
               formatIndex = 0;
            } else {
               formatIndex = -1;
            }

            AdSize bannerSize = null;
            if (formatIndex != 0) {
               if (formatIndex != 1) {
                  // Reached only for index -1, so an unrecognised ad_format loads a fixed-size
                  // banner exactly as "bottom_banner" does.
                  if (formatIndex != 2) {
                     app.util2.AdLoader bannerLoader = new app.util2.AdLoader(10);
                     FrameLayout container = this.bannerContainer;
                     // Only "banner" and "l_banner" map to a size; any other ad_size leaves
                     // bannerSize null when it is passed to loadBanner.
                     if (adSize.equals("banner")) {
                        bannerSize = AdSize.BANNER;
                     } else if (adSize.equals("l_banner")) {
                        bannerSize = AdSize.LARGE_BANNER;
                     }

                     bannerLoader.loadBanner(this, container, bannerSize, adUnitId, R.anim.anim_0010);
                     this.bannerImage.setImageDrawable(this.getApplicationContext().getDrawable(2131165477));
                     this.adLoading = false;
                     this.bannerImage.setVisibility(View.VISIBLE);
                  } else {
                     // Native format fills the template view through loadNativeAd and reveals
                     // adImageView rather than bannerImage.
                     this.loadNativeAd((TemplateView)this.findViewById(2131296409), adUnitId);
                     this.adImageView.setImageDrawable(this.getApplicationContext().getDrawable(2131165477));
                     this.adLoading = false;
                     this.adImageView.setVisibility(View.VISIBLE);
                  }
               } else {
                  new app.util2.AdLoader(10).loadAdaptiveBanner(this, this.bannerContainer, adUnitId);
                  this.bannerImage.setImageDrawable(this.getApplicationContext().getDrawable(2131165477));
                  this.adLoading = false;
                  this.bannerImage.setVisibility(View.VISIBLE);
               }
            } else {
               app.util2.AdLoader bannerLoader = new app.util2.AdLoader(10);
               FrameLayout container = this.bannerContainer;
               if (adSize.equals("banner")) {
                  bannerSize = AdSize.BANNER;
               } else if (adSize.equals("l_banner")) {
                  bannerSize = AdSize.LARGE_BANNER;
               }

               bannerLoader.loadBanner(this, container, bannerSize, adUnitId, R.anim.anim_0010);
               this.bannerImage.setImageDrawable(this.getApplicationContext().getDrawable(2131165477));
               this.adLoading = false;
               this.bannerImage.setVisibility(View.VISIBLE);
            }
         }
      } catch (JSONException e) {
         // A malformed ad config leaves the screen without ads
      }
   }

   /**
    * Sends one native ad request per call. GraphOrNativeAdCallback receives the loaded ad together
    * with the template view and the loaded animation, while AdFailedListener gets the same
    * template view for the failure path.
    */
   public final void loadNativeAd(TemplateView templateView, String adUnitId) {
      Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_000c);
      Builder requestBuilder = new Builder(this, adUnitId);
      requestBuilder.forNativeAd(new GraphOrNativeAdCallback(this, templateView, animation, 27));
      requestBuilder.withAdListener(new AdFailedListener(templateView, 7));
      AdLoader adLoader = requestBuilder.build();
      adLoader.loadAd(new AdRequest.Builder().build());
   }

   /**
    * Inflates the exit dialog layout, creates the dialog around it and starts loading a native ad
    * into its template view. Each call replaces dialog and bottomBack with new instances.
    */
   public final void showAlertAd(String adUnitId) {
      View view = LayoutInflater.from(this).inflate(2131492954, null);
      DialogBuilder dialogBuilder = new DialogBuilder(this);
      this.bottomBack = (TextView)view.findViewById(2131297279);
      TemplateView templateView = (TemplateView)view.findViewById(2131297339);
      this.dialog = dialogBuilder.create();
      this.dialog.setView(view);
      // With a transparent window background, only the inflated layout's own drawing is visible.
      this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      // Because the dialog is not cancelable, back presses and outside taps do not close it; the
      // bottomBack listener is the way out.
      this.dialog.setCancelable(false);
      this.bottomBack.setOnClickListener(new UserPointClickListener(this, 1));
      Builder requestBuilder = new Builder(this, adUnitId);
      requestBuilder.forNativeAd(new ExitDialogAdCallback(this, templateView));
      requestBuilder.withAdListener(new AdLoadAdapter(this, 2));
      AdLoader adLoader = requestBuilder.build();
      adLoader.loadAd(new AdRequest.Builder().build());
   }

   @Override
   public final void onBackPressed() {
      // Same rule as BackClick: counterShow routes the system back key to the exit dialog instead
      // of closing the screen.
      if (this.counterShow) {
         this.dialog.show();
         this.mHandler.start();
      } else {
         super.onBackPressed();
      }
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(2131492940);
      this.remoteConfig = RemoteConfig.getInstance();
      CacheConfig settings = new CacheConfig();
      // The settings are applied before fetch is called, so this fetch already uses the minimum
      // interval of 1.
      settings.minimumFetchInterval = 1L;
      CacheConfig config = new CacheConfig(settings);
      this.remoteConfig.setConfigSettings(config);
      this.remoteConfig.fetch();
      this.viewModel = new ViewModelProvider(this).get(PointViewModel.class);
      this.adsModel = AdsRepository.load(this.getApplicationContext());
      this.stringRes = RewardRepository.load(this.getApplicationContext());
      this.recyclerView = this.findViewById(2131297342);
      // Created before the adapter is built, so the adapter can take this same list object.
      this.items = new ArrayList<>();
      String google3 = this.adsModel.nativeModel.google3;
      View view = LayoutInflater.from(this).inflate(2131493027, null);
      // The loading dialog is built once here from its own layout and kept in loadingDialog for
      // reuse.
      AlertDialog loading = new DialogBuilder(this).create();
      loading.setView(view);
      ImageLoaderFactory.setDialogBackground(loading, android.R.color.transparent, false);
      this.loadingDialog = loading;
      this.radioGroup = (RadioGroup)this.findViewById(2131297053);
      this.descriptionText = (TextView)this.findViewById(2131297256);
      this.btnByDate = (RadioButton)this.findViewById(2131297051);
      this.btnByPoint = (RadioButton)this.findViewById(2131297052);
      this.btnByDate.setText(this.stringRes.bydate);
      this.btnByPoint.setText(this.stringRes.bypoint);
      this.bannerContainer = (FrameLayout)this.findViewById(2131296352);
      this.descriptionText.setText(this.stringRes.toppointuserdesc);
      this.descriptionText.setSelected(true);
      ((TextView)this.findViewById(2131297238)).setText(this.stringRes.dailypointwinners);
      ArrayList list = this.items;
      this.getApplicationContext();
      ItemAdapter itemAdapter = new ItemAdapter(5);
      // The adapter keeps the same list object as items, so rows added to items are the ones it
      // shows.
      itemAdapter.items = list;
      this.adapter = itemAdapter;
      this.recyclerView.setAdapter(itemAdapter);
      this.bannerImage = (ImageView)this.findViewById(2131296353);
      this.adImageView = (ImageView)this.findViewById(2131296408);
      this.bannerImage.setVisibility(View.GONE);
      this.adImageView.setVisibility(View.GONE);
      // Registered before the first request sets loading to true, so this observer receives that
      // change.
      this.viewModel.loading.observe(this, new UserPointObserver(this, 0));
      this.radioGroup.setOnCheckedChangeListener(new PointRadioListener(this, 1));
      this.recyclerView.addOnScrollListener(new PaginationScrollListener(this, 4));
      this.mHandler = new DelayedRunnable(11, this, false);
      this.bannerImage.setOnClickListener(new UserPointClickListener(this, 0));
      this.adImageView.setOnClickListener(new ClickHandler(this, 8));
      // The checked-change listener is attached first, so it is notified of this initial by-date
      // selection.
      this.radioGroup.check(2131297051);
      // Registered before the first request is enqueued, so the first page's results reach this
      // observer.
      this.viewModel.userPoints.observe(this, new UserPointObserver(this, 1));
      PointViewModel model = this.viewModel;
      // The offset is the current list size, which is 0 here because items was just created, so
      // this requests the first page.
      int size = this.items.size();
      // The loading flag is raised before the call is enqueued, so the loading observer sees the
      // request as in flight; DispatchHolder handles the response for this model.
      model.loading.setValue(Boolean.TRUE);
      model.apiService.getTopPointUsers(size).enqueue(new DispatchHolder(model, 12));
   }

   @Override
   public final void onDestroy() {
      // Either native ad may never have loaded, hence the null checks; both are destroyed before
      // super.onDestroy runs.
      NativeAd ad = this.nativeAd;
      if (ad != null) {
         ad.destroy();
      }

      NativeAd secondAd = this.unifiedAd;
      if (secondAd != null) {
         secondAd.destroy();
      }

      super.onDestroy();
   }
}
