/*
 * Shows one announcement passed in as the "ann" Parcelable extra: its title, image, optional
 * detail text and optional action button, with a banner ad loaded into adFrame. The detail text
 * and the button are each hidden when their text is null or empty.
 */
package com.tordalio.oothuu.ui;

import app.quiz.listeners.ClickListener;

import app.ads.AdsRepository;

import com.squareup.picasso.Picasso;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalio.oothuu.R;
import com.tordalio.oothuu.model.AdsModel;
import com.tordalio.oothuu.model.Announcement;

import app.util2.AdLoader;

import app.base.ImageLoaderFactory;
import androidx.appcompat.app.AppCompatActivity;

public class AnnouncementDetailActivity extends AppCompatActivity {
    public TextView detailText;
    public FrameLayout adFrame;
    public AdsModel adsModel;
    public TextView titleText;
    public Button actionButton;
    public Announcement announcement;
    public ImageView announcementImage;

    /**
     * Public, void and taking a View, which is the shape a layout's android:onClick attribute
     * needs. It behaves like the system back action.
     */
    public void BackClick(View view){
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ann_detail);

        this.adFrame = (FrameLayout) findViewById(R.id.frame_ad_id);
        this.adsModel = AdsRepository.getAdsModel(getApplicationContext());
        // Without the "ann" extra this throws, since getExtras() returns null and announcement is
        // used below without a null check.
        this.announcement = (Announcement) getIntent().getExtras().getParcelable("ann");

        this.announcementImage = (ImageView) findViewById(R.id.ann_image);
        this.actionButton = (Button) findViewById(R.id.ann_action_btn);
        this.titleText = (TextView) findViewById(R.id.ann_title);
        this.detailText = (TextView) findViewById(R.id.ann_details);

        ImageLoaderFactory.setTextFromParts(new StringBuilder(), this.announcement.title, "", this.titleText);

        String announcementImageUrl = this.announcement.image_url;
        String btnLabel = this.announcement.btn_label;
        String detail = this.announcement.detail;

        ImageLoaderFactory.loadWithPlaceholder(Picasso.get(), announcementImageUrl, R.drawable.news3, R.drawable.news3)
                .into(this.announcementImage, null);

        // A null or empty detail sets the text view to GONE, so it takes no space in the layout.
        if(detail != null && !detail.isEmpty()){
            this.detailText.setVisibility(View.VISIBLE);
            this.detailText.setText(detail);
        }else{
            this.detailText.setVisibility(View.GONE);
        }


        if(btnLabel != null && !btnLabel.isEmpty()){
            this.actionButton.setVisibility(View.VISIBLE);
            this.actionButton.setText(btnLabel+"");
        }else {
            this.actionButton.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden. A GONE view receives no taps,
        // so the listener only acts when a label was supplied.
        this.actionButton.setOnClickListener(new ClickListener(this, 23));

        new AdLoader(10)
                .load(this, this.adFrame, null, adsModel.banner.google6);


    }
}
