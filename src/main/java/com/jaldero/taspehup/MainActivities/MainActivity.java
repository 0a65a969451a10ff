/*
 * Runs the app's home screen: it wires navigation buttons to other screens, shows a banner ad, and
 * shows an interstitial ad. The interstitial is paced by a visit count kept in SharedPreferences
 * and compared with a target read live from Firebase. A blocking dialog appears when the version
 * name stored in Firebase differs from the installed one. onCreate builds everything in a fixed
 * order: views and the Firebase root first, then listeners and ads, then button handlers and a
 * notification. Firebase listeners fill fields asynchronously, so ad and update decisions use
 * whatever values have arrived by then, and onRestart recreates the activity so the stored count
 * is reread.
 */
package com.jaldero.taspehup.MainActivities;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.NotificationCompat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.jaldero.taspehup.CompassActivityAndClass.CompassActivity;
import com.jaldero.taspehup.R;
import com.jaldero.taspehup.btnmainact.Adeah;
import com.jaldero.taspehup.btnmainact.AthekarList;
import com.jaldero.taspehup.btnmainact.ZheartList;
import com.jaldero.taspehup.helperclasses.AddOrSub;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity {

    /**
     * Fixed id for the posted notification; reposting with the same id on each onCreate replaces
     * the earlier notification instead of adding another.
     */
    private static final int notificationId = 12385;

    private ImageButton adeah, athekar, zheart, counter,shareBtnIm,rateBtnIm,compassBtnIm;
    private String versionName;
    private Firebase rootRef;
    private Firebase secondaryRef;


    //ADMOB variables
    private AdView adView;
    private AdRequest adRequest;
    private AdRequest adRequestInt;
    private InterstitialAd mInterstitialAd;
    private Calendar calendar;
    /**
     * Used only by the hour-based pacing in checkAndsSetInterstitialAD, where currentHour is the
     * hour of day from 0 to 23.
     */
    private int currentHour, currentMinute, oldHour =0;
    private Firebase oldHourFB;
    private String oldHourHolder;
    private int adStoper;
    private ScrollView scrollView;


    private String versionNameFireBase;

    //Version updater
    private Firebase vName;
    private AlertDialog.Builder builder;


    private Firebase adIntCounterFB;
    private ValueEventListener adIntListener, versionListener;
    /**
     * Target count parsed from the Firebase "currentIntHolder" text; it stays 0 until the first
     * snapshot arrives.
     */
    private int adIntHolder;
    private String adIntHolderText;

    //just text variables
    private String oldHourText;
    private String spareText;
    private String pendingText;


    private Handler handler;
    /**
     * Stored visit count, read once in onCreate and compared with adIntHolder to decide whether
     * the interstitial shows.
     */
    private int checkerAdIntHolder =0;
    /**
     * Value written back to preferences; its initial 0 is also the default used when no count has
     * been stored yet.
     */
    private int adCountHolder = 0;
    private Firebase checkerAdCounterFB;
    private Firebase adOnlinOffOnFB;


    //The interstitial ad shows as soon as the ad Int holder on firebase reaches
    //the checker ad Int holder of shared preferences

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1_main);
        // Initialize the Mobile Ads SDK.



        MobileAds.initialize(this, getString(R.string.app_ad_id));
        // Must run before any Firebase reference is built below.
        Firebase.setAndroidContext(this);
        adeah = findViewById(R.id.btnm_adeah);
        athekar = findViewById(R.id.btnm_athekar);
        zheart = findViewById(R.id.btnm_zheart);
        counter = findViewById(R.id.btnm_counter);
        shareBtnIm = findViewById(R.id.share_btnim);
        rateBtnIm = findViewById(R.id.rate_btnim);
        compassBtnIm = findViewById(R.id.compass_btnim);

        mInterstitialAd = new InterstitialAd(this);


        scrollView = findViewById(R.id.scrollview_tv);
        handler = new Handler();

        //intConter on firebase setup

        rootRef = new Firebase("https://taspehup.firebaseio.com/");
        // rootRef has to exist before adIntCheckerHolderCall and checkNewVersionOnFireBase, which
        // both derive child references from it.
        adIntCounterFB = rootRef.child("currentIntHolder");


        //shardPreference setup
        SharedPreferences adInterstitialHolder = PreferenceManager.getDefaultSharedPreferences(this);
        // Read only here; because onRestart recreates the activity, each return to this screen
        // picks up the count that a button handler or an ad close wrote last.
        checkerAdIntHolder = adInterstitialHolder.getInt("adCountHolderInt", adCountHolder);
        System.out.println("value of checkerAdIntHolder: " + checkerAdIntHolder);
        scrollView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);

        CheckPermissionGranted();
        adIntCheckerHolderCall();
        adInterstitalCall();
        admobCall();
        // Must run before checkNewVersionOnFireBase, because the version listener compares the
        // remote value with the versionName field set here.
        getVersionName();
        checkNewVersionOnFireBase();
        allBtn();
        NotificationCall();
        HashKeyAsLogE();







    }


    private void adIntCheckerHolderCall(){
        // The listener is kept so onDestroy can remove it; each change to the remote value updates
        // adIntHolder for later comparisons in the ad listener and the button handlers.
        adIntListener = adIntCounterFB.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                adIntHolderText = dataSnapshot.getValue(String.class);

                // The remote value is stored as text, so it is parsed here; for "3" adIntHolder
                // becomes 3.
                adIntHolder = Integer.parseInt(adIntHolderText);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }
    private void adInterstitalCall(){
        mInterstitialAd.setAdUnitId(getString(R.string.main_ad_interstitial_id));
        adRequestInt = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestInt);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                // The ad shows only when the stored count equals the target. Example with target 3
                // and stored 1: a click writes 2, and the recreated screen reads 2 and shows
                // nothing. The next click writes 3, and the screen after that shows the ad. If the
                // ad loads before the first Firebase snapshot, adIntHolder is still 0 here.
                if (checkerAdIntHolder ==adIntHolder) {

                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
            @Override
            public void onAdClosed(){
                //Now we update the sharedPreferences
                SharedPreferences adInterstitialSet = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                SharedPreferences.Editor editor = adInterstitialSet.edit();
                //So that we invert the condition between the main where we are, and the next btn we go in,
                //when ad showup need changed
                adCountHolder = 1;
                editor.putInt("adCountHolderInt", adCountHolder);
                editor.apply();

            }
        });
    }
    /**
     * Paces the interstitial by hour instead of by visit count. When the ad finishes loading, the
     * hour last stored under "oldHourAdCounter" is compared with the current hour of day.
     */
    private void checkAndsSetInterstitialAD() {

        mInterstitialAd.setAdUnitId(getString(R.string.main_ad_interstitial_id));
        adRequestInt = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestInt);
        calendar = Calendar.getInstance();
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        oldHourFB = rootRef.child("oldHourAdCounter");

        // This listener fills oldHourText asynchronously; onAdLoaded parses whatever text has
        // arrived by the time the ad loads.
        oldHourFB.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                oldHourText = dataSnapshot.getValue(String.class);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                oldHour = Integer.parseInt(oldHourText);
                System.out.println("oldHour first time: " + oldHour);




                // && binds tighter than ||, so this reads as currentHour > oldHour, or oldHour >
                // currentHour with adStoper equal to 1. Example: stored 9 and now 14 shows the ad;
                // stored 22 and now 8 shows it only when adStoper is 1; equal hours never show it.
                if( currentHour > oldHour  || oldHour > currentHour  && adStoper== 1) {


                    System.out.println(" currentHour > oldHour, value oldHour " + oldHour);
                    if (mInterstitialAd.isLoaded()) {

                        mInterstitialAd.show();
                    }
                    else {
                        System.out.println("The interstitial wasn't loaded yet.");
                    }

                }


            }

            @Override
            public void onAdClosed() {
                oldHourFB = rootRef.child("oldHourAdCounter");
                // Recording the hour of the closed ad makes a later load in the same hour fail the
                // comparison; a close at 14 stores 14.
                oldHourFB.setValue(currentHour);
                System.out.println(" current Hour on close: " + currentHour);



            }
        });

    }
    /**
     * The layout view with id adView_test must be a RelativeLayout, since it is cast to one to
     * host the banner created here in code.
     */
    private void admobCall(){
        View adU = findViewById(R.id.adView_test);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.main_ad_id));
        ((RelativeLayout) adU).addView(adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }



    /**
     * Logs a Base64 SHA-1 digest of each signing certificate at error level under the tag
     * "KeyHash:". Both lookup exceptions are caught and ignored, so a failure just logs nothing.
     */
    private void HashKeyAsLogE() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));

            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    // prompt dialog for updating to new version



    private void checkNewVersionOnFireBase(){
        // The listener stays attached until onDestroy, so a change to the stored version while
        // this screen is open raises the dialog again.
        vName=rootRef.child("versionName");

        versionListener = vName.addValueEventListener(new ValueEventListener() {


            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                versionNameFireBase = dataSnapshot.getValue(String.class);

                System.out.println("Version Name: " + versionNameFireBase+","+versionName);
                // Any difference counts, not only a newer remote version: an installed "1.2"
                // against a remote "1.1" also opens the dialog.
                if (!versionName.equals(versionNameFireBase))
                    alretDilogUpdate();

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });



    }
    /**
     * Asks for fine location only when neither fine nor coarse location is granted; with either
     * one already granted, nothing is requested. Request code 1 identifies the request.
     */
    private void CheckPermissionGranted(){
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }

    }
    //Alert dialog
    private void alretDilogUpdate(){
        // Creating A instance of AlertDialog
         builder = new AlertDialog.Builder(this);
        //Setting Dialog Title
        builder.setTitle("إصدار جديد");
        //Setting Dialog Message
        builder.setMessage("يجب التحديث, إلى آخر إصدار لتفادي اي مشاكل برمجية" + " \n\n" + "وشكرا...");

        //Sets if the dialog can be cancelled by clicking outside the dialog
        builder.setCancelable(false);

        //Adding Positive Button
        builder.setPositiveButton("تحديث",new DialogInterface.OnClickListener() {
            // The dialog is built as not cancelable and has only this button, so pressing it is
            // the way to dismiss the dialog.
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.jaldero.taspehup");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the store page through an ACTION_VIEW intent; when no app can handle it,
                // the ActivityNotFoundException is caught and a toast is shown instead.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, " الآب غير متواجد في الوقت الحالي", Toast.LENGTH_LONG).show();
                }

            }
        });

        //setting Alert icone
        builder.setIcon(android.R.drawable.ic_dialog_alert);

        //Display The Dialog
        builder.show();


    }
    /**
     * Each navigation handler raises the stored count by one, but only while it is below the
     * remote target, and then starts its screen; the share and rate buttons leave the count alone.
     */
    private void allBtn(){


        adeah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkerAdIntHolder<adIntHolder) {

                    SharedPreferences adInterstitialSet = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                    SharedPreferences.Editor editor = adInterstitialSet.edit();
                    // Built from the count read in onCreate, so several clicks within one instance
                    // all write the same value; with stored 1 and target 3, every click writes 2
                    // until the screen is recreated.
                    adCountHolder = checkerAdIntHolder + 1;
                    editor.putInt("adCountHolderInt", adCountHolder);
                    editor.apply();
                }
                // The banner is destroyed before leaving; onRestart then recreates the activity,
                // and the new instance builds a fresh AdView in admobCall.
                adView.destroy();
                Intent intent = new Intent(MainActivity.this, Adeah.class);
                startActivity(intent);

            }
        });
        athekar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkerAdIntHolder<adIntHolder) {

                    SharedPreferences adInterstitialSet = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                    SharedPreferences.Editor editor = adInterstitialSet.edit();
                    adCountHolder = checkerAdIntHolder + 1;
                    editor.putInt("adCountHolderInt", adCountHolder);
                    editor.apply();
                }
                adView.destroy();

                Intent intent = new Intent(MainActivity.this, AthekarList.class);
                startActivity(intent);


            }
        });
        zheart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkerAdIntHolder<adIntHolder) {
                    SharedPreferences adInterstitialSet = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                    SharedPreferences.Editor editor = adInterstitialSet.edit();
                    adCountHolder = checkerAdIntHolder + 1;
                    editor.putInt("adCountHolderInt", adCountHolder);
                    editor.apply();
                }
                Intent intent = new Intent(MainActivity.this, ZheartList.class);

                startActivity(intent);
            }
        });
        counter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (checkerAdIntHolder<adIntHolder) {
                    SharedPreferences adInterstitialSet = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                    SharedPreferences.Editor editor = adInterstitialSet.edit();
                    adCountHolder = checkerAdIntHolder + 1;
                    editor.putInt("adCountHolderInt", adCountHolder);
                    editor.apply();
                }


                adView.destroy();
                Intent intent = new Intent(MainActivity.this, AddOrSub.class);
                startActivity(intent);
            }
        });







        // Hands a plain-text message with the store address to any app that accepts ACTION_SEND,
        // without building a chooser.
        shareBtnIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "عطر يومك بلأدعية,و الأذكار, و المناجات,و الزيارات ... بتجربة تسبيح آب:" +
                        "https://play.google.com/store/apps/details?id=com.jaldero.taspehup");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        rateBtnIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.jaldero.taspehup");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, " الآب غير متواجد في الوقت الحالي", Toast.LENGTH_LONG).show();
                }

            }

        });
        compassBtnIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (checkerAdIntHolder<adIntHolder) {
                    SharedPreferences adInterstitialSet = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                    SharedPreferences.Editor editor = adInterstitialSet.edit();
                    adCountHolder = checkerAdIntHolder + 1;
                    editor.putInt("adCountHolderInt", adCountHolder);
                    editor.apply();
                }
                adView.destroy();
                Intent intent = new Intent(MainActivity.this, CompassActivity.class);
                startActivity(intent);
            }
        });






    }
    /**
     * Posts a notification on every onCreate; tapping it opens this activity on top of a back
     * stack built from MainActivity's declared parent.
     */
    private void NotificationCall(){
        //this is the builder part
        NotificationCompat.Builder nb = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("تسبيح آب")
                .setContentText("عطرك يومك, بالإدعية, و الزيارات, و الأذكار, و المناجات");
        //the intent part
        Intent userIntent = new Intent(this, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        //Add parent stack
        stackBuilder.addParentStack(MainActivity.class);

        //adding userIntent
        stackBuilder.addNextIntent(userIntent);

        //getpendingIntent
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
        // Because of FLAG_CANCEL_CURRENT, any earlier PendingIntent with request code 0 is
        // cancelled, so only the one attached here stays valid.
        nb.setContentIntent(pendingIntent);

        //the notification manager part
        NotificationManager notificationManger = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManger.notify(notificationId, nb.build());

    }

    /**
     * Sets the versionName field as a side effect and returns it; if the package lookup fails, the
     * field keeps its previous value, which is null on the first call.
     */
    public String getVersionName() {
        PackageInfo packageInfo =null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }



    @Override
    protected void onDestroy() {
        // The banner and the database listeners live as long as this instance, so a finished
        // screen shows no dialog, and the banner stays after a pause that no stop follows.
        adView.destroy();
        adIntCounterFB.removeEventListener(adIntListener);
        vName.removeEventListener(versionListener);
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Finishing and restarting sends every return to this screen through onCreate again, which
        // rereads the stored count, builds a new AdView, reloads both ads, adds Firebase listeners
        // in place of those that onDestroy removes and posts the notification again.
        finish();
        startActivity(getIntent());
    }

}
