/*
 * Shows a fixed list of supplication titles under a banner ad and opens the text of the tapped
 * entry on another screen. onCreate sets the layout, then builds and loads the ad, fills the list
 * from the athqar array, and finally attaches the click listener. The listener needs listView to
 * be set already, so that order matters. A tap maps the row position to a string resource and a
 * title, passes both as Intent extras "x" and "title", and starts MainWriting for rows 0 to 14 or
 * ReferenceClass for row 15. The adView field is shared by the ad setup, the click handler and
 * onDestroy.
 */
package com.jaldero.taspehup.btnmainact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jaldero.taspehup.MainActivities.MainWriting;
import com.jaldero.taspehup.MainActivities.ReferenceClass;
import com.jaldero.taspehup.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Each time the user comes back to it, onRestart replaces the running instance with a new one.
 */
public class AthekarList extends AppCompatActivity {

    /**
     * Created in admobCall, then destroyed both by every branch of the click handler and by
     * onDestroy, so it must be assigned before either runs.
     */
    private AdView adView;
    /**
     * Built once per admobCall; it is stored in a field but not read again in this class.
     */
    private AdRequest adRequest;

    private ListView listView;
    /**
     * Wraps athqar directly, so a row's position is the same as that label's index in the array.
     */
    private ArrayAdapter<String> adapter;

    /**
     * Display labels in row order. Index i here must match case i in the click switch, so adding,
     * removing or reordering an entry without changing the switch opens the wrong text. The last
     * entry, index 15, is the sources row that goes to ReferenceClass.
     */
    private String [] athqar = {
            "أذكار يُستحب أن تُقال في كل يوم",
            "الذكر عند طلوع الفجر و المساء",
            "الذكر قبيل النوم",
            "الذكر لدى الخروج من المنزل - الأولى",
            "الذكر لدى الخروج من المنزل - الثانية",
            "دعاء الامام الصادق ( ع ) قبل النوم",
            "دعاء السفر",
            "دعاء الصباح و المساء",
            "دعاء لجلب الرزق",
            "ذكر الصباح للإمام علي  ( ع )",
            "ما يقال عند دخول السوق",
            "ما يقال عند سماع أذان الصبح و أذان المغرب",
            "ما يقال في الصباح و المساء",
            "ما يقال في الصباح",
            "ما يقال قبل النوم",
            "المصدر",

    };

    /**
     * Runs once per instance; after onRestart a new instance runs it again and builds a new banner
     * and list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b2_sub_list_all);

        // The ad container is cast to RelativeLayout, so the layout must declare it as one or this
        // call throws ClassCastException.
        admobCall();
        adapterShower();
        // Must come after adapterShower, which assigns listView; if it ran first, listView would
        // still be null.
        adapterOnClick();
    }

    // ads caller
    private void admobCall(){
        // Container view in b2_sub_list_all that the banner is added to.
        View view = findViewById(R.id.adView_list_test);
        adView = new AdView(this);
        // SMART_BANNER lets the ads SDK pick the banner height and fit the banner to the screen
        // width.
        adView.setAdSize(AdSize.SMART_BANNER);
        // The ad unit id is read from a string resource rather than written inline.
        adView.setAdUnitId(getString(R.string.all_list_views_ad_id));
        ((RelativeLayout)view).addView(adView);
        // A builder with no options gives a plain request with default settings.
        adRequest = new AdRequest.Builder().build();
        // Loading happens in the background; the banner shows content only once the SDK returns an
        // ad.
        adView.loadAd(adRequest);
    }

    // adapter shower and controller
    private void adapterShower(){
        // simple_list_item_1 draws each string as a single text row.
        adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,athqar);
        listView = findViewById(R.id.listView_);
        // Moves the scrollbar to the left edge of the list.
        listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        listView.setAdapter(adapter);
    }
    /**
     * Registers one anonymous listener that chooses what to open from the tapped position alone.
     */
    private void adapterOnClick(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is the tapped row index, from 0 to 15 for the sixteen labels. For
                // example, tapping the first row gives 0, so case 0 reads its string, sets it as
                // "x" along with its title, and opens MainWriting.
                switch (position){
                    // Every case follows the same steps: read the text resource, put it in extra
                    // "x" and the heading in extra "title", start the target screen, then destroy
                    // the banner.
                    case 0:{
                            String athkar = getResources().getString(R.string.اذكار_يستحب_ان_تقال_في_كل_يوم);
                            Intent intent = new Intent(AthekarList.this, MainWriting.class);
                            intent.putExtra("x", athkar);
                            intent.putExtra("title", "اذكار يستحب ان تقال في كل يوم");
                            startActivity(intent);
                            // Destroying the banner releases it as this screen goes into the
                            // background. On return, onRestart recreates the activity and a new
                            // banner is made.
                            adView.destroy();
                    }
                    break;

                    case 1:{
                            String athkar = getResources().getString(R.string.الذكر_عند_طلوع_الفجر_و_المساء);
                            Intent intent = new Intent(AthekarList.this, MainWriting.class);
                            intent.putExtra("x", athkar);
                            intent.putExtra("title", "الذكر عند طلوع الفجر و المساء");
                            startActivity(intent);
                            adView.destroy();
                    }
                    break;

                    case 2:{
                            String athkar = getResources().getString(R.string.اذكار_الذكر_قبيل_النوم);
                            Intent intent = new Intent(AthekarList.this, MainWriting.class);
                            intent.putExtra("x", athkar);
                            intent.putExtra("title", "الذكر قبيل النوم");
                            startActivity(intent);
                            adView.destroy();
                    }
                    break;

                    case 3:{
                        String athkar = getResources().getString(R.string.اذكار_الذكر_لدى_الخروج_من_المنزل_الاول);
                        Intent intent = new Intent(AthekarList.this, MainWriting.class);
                        intent.putExtra("x", athkar);
                        intent.putExtra("title", "الذكر لدى الخروج من المنزل الاولى");
                        startActivity(intent);
                        adView.destroy();
                    }
                    break;

                    case 4:{
                        String athkar = getResources().getString(R.string.اذكار_الذكر_لدى_الخروج_من_المنزل_الثاني);
                        Intent intent = new Intent(AthekarList.this, MainWriting.class);
                        // Extras are stored by key, so putting "title" before "x" here gives the
                        // same Intent as the other cases.
                        intent.putExtra("title", "الذكر لدى الخروج من المنزل الثاني");
                        intent.putExtra("x", athkar);
                        startActivity(intent);
                        adView.destroy();
                    }
                    break;

                    case 5:{
                        String athkar = getResources().getString(R.string.اذكار_دعاء_الامام_الصادق_قبل_النوم);
                        Intent intent = new Intent(AthekarList.this, MainWriting.class);
                        intent.putExtra("x", athkar);
                        intent.putExtra("title", "دعاء الامام الصادق ( ع ) قبل النوم");
                        startActivity(intent);
                        adView.destroy();
                    }
                    break;

                    case 6:{
                        String athkar = getResources().getString(R.string.اذكار_دعاء_السفر);
                        Intent intent = new Intent(AthekarList.this, MainWriting.class);
                        intent.putExtra("x", athkar);
                        intent.putExtra("title", "دعاء السفر");
                        startActivity(intent);
                        adView.destroy();
                    }
                    break;

                    case 7:{
                        String athkar = getResources().getString(R.string.اذكار_دعاء_الصبح_و_المساء);
                        Intent intent = new Intent(AthekarList.this, MainWriting.class);
                        intent.putExtra("x", athkar);
                        intent.putExtra("title", "دعاء الصباح و المساء");
                        startActivity(intent);
                        adView.destroy();
                    }
                    break;

                    case 8:{

                        String athkar = getResources().getString(R.string.اذكار_دعاء_لجلب_الرزق);
                        Intent intent = new Intent(AthekarList.this, MainWriting.class);
                        intent.putExtra("x", athkar);
                        intent.putExtra("title", "دعاء لجلب الرزق");
                        startActivity(intent);
                        adView.destroy();
                    }
                    break;

                    case 9:{

                        String athkar = getResources().getString(R.string.اذكار_ذكر_الصباح_للامام_علي);
                        Intent intent = new Intent(AthekarList.this, MainWriting.class);
                        intent.putExtra("x", athkar);
                        intent.putExtra("title", "ذكر الصباح للإمام علي  ( ع )");
                        startActivity(intent);
                        adView.destroy();
                    }
                    break;

                    case 10:{

                        String athkar = getResources().getString(R.string.اذكار_ما_يقال_عند_دخول_السوق);
                        Intent intent = new Intent(AthekarList.this, MainWriting.class);
                        intent.putExtra("x", athkar);
                        intent.putExtra("title", "ما يقال عند دخول السوق");
                        startActivity(intent);
                        adView.destroy();
                    }
                    break;

                    case 11:{

                        String athkar = getResources().getString(R.string.اذكار_ما_يقال_عند_سماع_أذان_الصبح_و_أذان_المغرب);
                        Intent intent = new Intent(AthekarList.this, MainWriting.class);
                        intent.putExtra("x", athkar);
                        intent.putExtra("title", "ما يقال عند سماع أذان الصبح و أذان المغرب");
                        startActivity(intent);
                        adView.destroy();
                    }
                    break;

                    case 12:{

                        String athkar = getResources().getString(R.string.اذكار_ما_يقال_في_الصباح_و_المساء);
                        Intent intent = new Intent(AthekarList.this, MainWriting.class);
                        intent.putExtra("x", athkar);
                        intent.putExtra("title", "ما يقال في الصباح و المساء");
                        startActivity(intent);
                        adView.destroy();
                    }
                    break;

                    case 13:{

                        String athkar = getResources().getString(R.string.اذكار_ما_يقال_في_الصباح);
                        Intent intent = new Intent(AthekarList.this, MainWriting.class);
                        intent.putExtra("x", athkar);
                        intent.putExtra("title", "ما يقال في الصباح");
                        startActivity(intent);
                        adView.destroy();
                    }
                    break;

                    case 14:
                        {
                            String athkar = getResources().getString(R.string.اذكار_ما_يقال_قبل_النوم);
                            Intent intent = new Intent(AthekarList.this, MainWriting.class);
                            intent.putExtra("x", athkar);
                            intent.putExtra("title", "ما يقال قبل النوم");
                            startActivity(intent);
                            adView.destroy();
                        }
                        break;

                    case 15:
                    {
                        String athkar = getResources().getString(R.string.مصدر_اذكار);
                        // Only this last row opens ReferenceClass instead of MainWriting, passing
                        // the sources text and its own heading under the same two keys.
                        Intent intent = new Intent(AthekarList.this, ReferenceClass.class);
                        intent.putExtra("x", athkar);
                        intent.putExtra("title", "مصدر الأذكار");
                        startActivity(intent);
                        adView.destroy();
                    }
                    break;

                    // Any position outside 0 to 15 starts a new copy of this same activity.
                    default:{
                        Intent intent = new Intent(AthekarList.this, AthekarList.class);
                        AthekarList.this.startActivity(intent);
                        adView.destroy();
                    }
                    break;
                }

            }
        });
    }

    // release the ad view when the activity is destroyed
    @Override
    protected void onDestroy() {
        // The banner lives as long as this instance, so it stays after a pause that no stop
        // follows.
        adView.destroy();
        // The banner is released first, then the superclass call that Activity requires in
        // onDestroy.
        super.onDestroy();
    }

    @Override
    public void onRestart(){
        // Activity requires this superclass call; without it the framework throws
        // SuperNotCalledException.
        super.onRestart();
        // when you re-open your app it will
        // reload the activity
        finish();
        // finish() followed by startActivity(getIntent()) replaces this instance with a new one.
        // Its onCreate then creates and loads a fresh AdView.
        startActivity(getIntent());
    }
}
