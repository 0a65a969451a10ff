/*
 * Counts presses on a screen with plus, minus and reset buttons, shows the count in Arabic-Indic
 * digits, and saves the shown text to the "counterData" preferences under "counter" on each plus
 * press. A menu item offers to restore the value that was stored when this instance started.
 * onCreate reads that stored value, builds the banner, loads an interstitial that shows as soon as
 * it loads, and wires the buttons. The banner itself loads only after the interstitial is closed.
 * onRestart rebuilds the screen, except right after the interstitial, which the interstitialShown
 * flag marks.
 */
package com.jaldero.taspehup.helperclasses;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldero.taspehup.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AddOrSub extends AppCompatActivity {

    private ImageButton btnpls;
    private ImageButton btnmin;
    private ImageButton btnr;
    /**
     * Numeric value behind the display. It starts at 0 in every new instance, including the one
     * onRestart starts, so the shown count restarts from zero and only the menu restore brings
     * back the stored value.
     */
    private int count = 0;
    private TextView show;
    private SharedPreferences spSave;
    private SharedPreferences spPrint;
    /**
     * savedCounterText is the stored text, read once in onCreate; defaultCounterText is "0", built
     * from initialCount, and is used when nothing is stored.
     */
    private String savedCounterText, defaultCounterText;
    private int savedCounterValue, initialCount = 0;
    private AdView adView;
    private AdRequest adRequest, adRequestInt;
    private InterstitialAd mInterstitialAd;
    /**
     * Lets onRestart tell a return from the interstitial apart from any other return; it is set
     * just before show() and cleared on that return.
     */
    private boolean interstitialShown;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z3_counter_add_or_sub);

        btnpls = findViewById(R.id.btnpls);
        btnmin = findViewById(R.id.btnmin);
        btnr = findViewById(R.id.btnr);
        show = findViewById(R.id.ntv);
        mInterstitialAd = new InterstitialAd(this);

        defaultCounterText = String.valueOf(initialCount);
        // savedCounterText is read only here, so the menu restore offers the value stored before
        // this instance started, not presses made since.
        spPrint = this.getSharedPreferences("counterData", MODE_PRIVATE);
        // Holds whatever the plus button last wrote, which is Arabic-Indic text such as "١٢", or
        // "0" when the key is absent.
        savedCounterText = String.valueOf(spPrint.getString("counter", defaultCounterText));

        // admobCall runs before adIntertitalCall because the interstitial's close callback loads
        // adView with adRequest, both of which admobCall creates.
        admobCall();
        adIntertitalCall();
        allBtn();
    }

    private void adIntertitalCall() {
        mInterstitialAd.setAdUnitId(getString(R.string.counter_ad_interstitial_id));
        adRequestInt = new AdRequest.Builder().build(); mInterstitialAd.loadAd(adRequestInt);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows right away, so the ad appears as soon as it has loaded after the screen
                // opens.
                if (mInterstitialAd.isLoaded()) {
                    interstitialShown = true;
                    mInterstitialAd.show();
                } else {
                    System.out.println("The interstitial wasn't loaded yet.");
                }
            }

            @Override
            public void onAdClosed() {
                // admobCall only builds the banner request; this is where the banner first loads,
                // after the interstitial closes.
                adView.loadAd(adRequest);
            }
        });
    }

    private void admobCall() {
        final View view = findViewById(R.id.adView_test);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.add_or_sub_ad_id));
        ((RelativeLayout) view).addView(adView);
        adRequest = new AdRequest.Builder().build();
    }

    private void allBtn() {

        btnpls.setOnClickListener(new View.OnClickListener() {   //++++ Addition function ++++//
            @Override
            public void onClick(View v) {

                // Pre-increments, then maps each ASCII digit to its Arabic-Indic form: count 9
                // becomes 10, "10", then "١٠". The chain is split in two, but each replace touches
                // a different digit, so the order does not matter.
                String str = String.valueOf(++count).replace("0", "٠").replace("1", "١").replace("2", "٢").replace("3", "٣").replace("4", "٤");
                String str2 = str.replace("5", "٥").replace("6", "٦").replace("7", "٧").replace("8", "٨").replace("9", "٩");

                show.setText( str2 );

                //////// Shared preference code ////////
                spSave = getSharedPreferences("counterData", MODE_PRIVATE);
                SharedPreferences.Editor editor = spSave.edit();
                // Stores the displayed Arabic-Indic text, not the int. Only this button writes to
                // preferences, so minus and reset leave the stored value as it was.
                editor.putString("counter", show.getText().toString());
                editor.apply();

            }
        });

        btnmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //---- Minus function ----//

                // The string is taken before the check but shown only when count stays at zero or
                // above. Pressing minus at 0 sends count to -1, which is set back to 0, and the
                // display is left unchanged.
                String mins = String.valueOf(--count);
                if( count < 0){
                    count = 0;
                }
                else {
                    String str = (mins.replace("0", "٠").replace("1", "١").replace("2", "٢").replace("3", "٣").replace("4", "٤"));
                    String str2 = str.replace("5", "٥").replace("6", "٦").replace("7", "٧").replace("8", "٨").replace("9", "٩");
                    show.setText(str2);
                }
            }
        });

        btnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(AddOrSub.this)
                        .setTitle("مسباح التعداد")
                        .setMessage("هل تريد إعادة العداد إلى الصفر ؟")
                        .setPositiveButton("نعم", new DialogInterface.OnClickListener() { // Yes
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Resets only the in-memory count and the shown text; the stored
                                // value is kept.
                                count = 0;
                                String str = String.valueOf(count).replace("0", "٠");
                                show.setText(str);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("لا", new DialogInterface.OnClickListener() { // No
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });
    }

    //// =================================== MENU FUNCTION ================================ ////

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_counter, menu);
        menu.findItem(R.id.show_counter);
        menu.getItem(0);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { //Toolbar Items
        // Only show_counter is handled here; other items go to the default handling.
        if(item.getItemId() == R.id.show_counter) {

            valueOfCounter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void valueOfCounter() {
        // Integer.parseInt accepts Arabic-Indic digits, since it goes through Character.digit, so
        // "١٢" stored by the plus button parses to 12. A zero, such as the "0" default, shows a
        // toast instead of the dialog.
        int savedCount = Integer.parseInt(savedCounterText);
        if (!(savedCount == 0)){
            new AlertDialog.Builder(this)
                    .setTitle("مسباح التعداد")
                    .setMessage("إعادة العداد ما قبل الخروج ؟")
                    .setPositiveButton("نعم", new DialogInterface.OnClickListener() { // Yes
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sets count so later plus and minus presses continue from the
                            // restored value. The replace calls that follow turn any ASCII digits
                            // into Arabic-Indic ones; text stored by the plus button already has
                            // none.
                            savedCounterValue = Integer.parseInt(savedCounterText);

                            count = savedCounterValue;

                            savedCounterText = savedCounterText.replace("0", "٠"); savedCounterText = savedCounterText.replace("1", "١");
                            savedCounterText = savedCounterText.replace("2", "٢"); savedCounterText = savedCounterText.replace("3", "٣");
                            savedCounterText = savedCounterText.replace("4", "٤"); savedCounterText = savedCounterText.replace("5", "٥");
                            savedCounterText = savedCounterText.replace("6", "٦"); savedCounterText = savedCounterText.replace("7", "٧");
                            savedCounterText = savedCounterText.replace("8", "٨"); savedCounterText = savedCounterText.replace("9", "٩");

                            show.setText(savedCounterText);
                            dialog.dismiss();
                        }})
                    .setNegativeButton("لا", new DialogInterface.OnClickListener() { // No
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }})
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
        else {
            Toast.makeText(this, "لا يوجد أي تعداد حاليا!", Toast.LENGTH_SHORT).show();
        }
    }

    private void counterChecker() {
            new AlertDialog.Builder(this)
                .setTitle("مسباح التعداد")
                .setMessage("إعادة العداد ما قبل الخروج ؟")
                .setPositiveButton("نعم", new DialogInterface.OnClickListener() { // Yes
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        savedCounterValue = Integer.parseInt(savedCounterText);

                        count = savedCounterValue;

                        savedCounterText = savedCounterText.replace("0", "٠"); savedCounterText = savedCounterText.replace("1", "١");
                        savedCounterText = savedCounterText.replace("2", "٢"); savedCounterText = savedCounterText.replace("3", "٣");
                        savedCounterText = savedCounterText.replace("4", "٤"); savedCounterText = savedCounterText.replace("5", "٥");
                        savedCounterText = savedCounterText.replace("6", "٦"); savedCounterText = savedCounterText.replace("7", "٧");
                        savedCounterText = savedCounterText.replace("8", "٨"); savedCounterText = savedCounterText.replace("9", "٩");

                        show.setText(savedCounterText);
                        dialog.dismiss();
                    }})
                .setNegativeButton("لا", new DialogInterface.OnClickListener() { // No
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }})
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    protected void onDestroy() {                             // ON DESTROY
        // The banner lives as long as this instance, so it still loads when the interstitial,
        // which pauses the screen, is closed.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onRestart() {                              // Restarts the activity so onCreate runs again
        super.onRestart();
        // Coming back from the interstitial keeps this instance: a new one would show another.
        if (interstitialShown) { interstitialShown = false; return; }
        // As at first launch, finishing and starting the same intent gives a new instance with
        // count 0, a freshly read stored value, and new banner and interstitial requests.
        AddOrSub.this.finish();
        startActivity(getIntent());
    }

}
