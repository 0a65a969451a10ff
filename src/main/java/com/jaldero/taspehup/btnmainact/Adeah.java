package com.jaldero.taspehup.btnmainact;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.jaldero.taspehup.R;
import com.jaldero.taspehup.adeahwithsub.GenarlAdeah_list;
import com.jaldero.taspehup.adeahwithsub.Monagat_list;
import com.jaldero.taspehup.adeahwithsub.WeekAdeah_ListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Menu screen whose three buttons open the day, general and monagat lists.
 */
public class Adeah extends AppCompatActivity {

    public ImageButton days_adeah;
    public ImageButton genarl_adeah;
    public ImageButton monagat;

    // For Admob
    private AdView adView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b1_main_adeah);

        //Ad Mob Api
        admobCall();

        // ImageButton ID
        days_adeah = findViewById(R.id.days_);
        genarl_adeah = findViewById(R.id.genarl_adeah);
        monagat = findViewById(R.id.btnm_monagat);

        allBtn();

    }

    /**
     * The view with id adView_test in b1_main_adeah must be a RelativeLayout, or adding the banner
     * fails with ClassCastException.
     */
    private void admobCall(){
        // Look up the AdView as a resource and load a request.
        @SuppressLint("WrongViewCast")
        View v = findViewById(R.id.adView_test);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.adeah_ad_id));
        ((RelativeLayout) v).addView(adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Each button starts its list and destroys the banner, since this screen is being left.
     */
    private void allBtn () {
        // Choose Day to show adeah of it
        days_adeah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Adeah.this, WeekAdeah_ListView.class);
                startActivity(intent);
                adView.destroy();
            } // onClick
        }); // days_adeah


        // Every Day
        genarl_adeah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Adeah.this, GenarlAdeah_list.class);
                startActivity(intent);
                adView.destroy();
            }
        }); // genarl_adeah

        // Monagat
        monagat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the banner is destroyed before the next screen starts, while the other two
                // buttons start the screen first.
                adView.destroy();
                Intent intent = new Intent(Adeah.this, Monagat_list.class);
                startActivity(intent);
            }
        }); // monagat
    }

    // For Ads Plugin
    @Override
    protected void onDestroy(){
        // The banner lives as long as this instance, so it stays after a pause that no stop
        // follows.
        adView.destroy();
        super.onDestroy();
    }

    // Admobs ads :- to reload the layout and ads to show whene return to all list activity from another
    @Override
    public void onRestart() {
        super.onRestart();
        // Replaces this instance with a new one from the same intent, so onCreate runs again and
        // loads a fresh banner.
        finish(); //to stop the recuring of the application throw on create method
        startActivity(getIntent()); // this will start the same activity again
    }

} // Adeah
