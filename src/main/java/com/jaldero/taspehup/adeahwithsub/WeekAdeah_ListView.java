package com.jaldero.taspehup.adeahwithsub;

import android.annotation.SuppressLint;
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

public class WeekAdeah_ListView extends AppCompatActivity {
    /**
     * The click handler depends on this order: positions 0 to 6 open the day entries in
     * MainWriting and position 7 opens ReferenceClass. Adding or reordering items here needs the
     * same change in the switch below.
     */
    private String week [] = {"دعاء يوم السبت" , "دعاء يوم الأحد" , "دعاء يوم الأثنين" , "دعاء يوم الثلاثاء" , "دعاء يوم الأربعاء" , "دعاء يوم الخميس" , "دعاء يوم الجمعة" , "المصدر"};
    private ListView listView;
    private ArrayAdapter<String> adapter;

    // For Admob
    private AdView adView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b2_sub_list_all);

        // Ads API
        admobCall();

        adapterShower();

        adapterOnClick();

    } // onCreate

    /**
     * Builds the banner in code and adds it to the view with id adView_list_test. That view must
     * be a RelativeLayout in b2_sub_list_all, or the cast throws ClassCastException.
     */
    private void admobCall(){
        // Look up the AdView as a resource and load a request.
        @SuppressLint("WrongViewCast")
        View v = findViewById(R.id.adView_list_test);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.all_list_views_ad_id));
        ((RelativeLayout) v).addView(adView);
        adRequest = new AdRequest.Builder().build();
        // Loading starts here, so a banner appears only after onCreate has attached it to the
        // layout.
        adView.loadAd(adRequest);
    }

    private void  adapterShower(){
        // java array named week is connecting with adapter(level of model view controller)
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, week);

        // xml layout will show inside java file
        listView = findViewById(R.id.listView_);

        // to show scroll from the left side of monitor
        listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);

        // data from java array of week go to the xml (layout) throw adapter
        listView.setAdapter(adapter);
    }

    private void adapterOnClick(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every branch passes the text as extra "x" and the heading as extra "title",
                // starts the target screen, and then destroys the banner because this screen is
                // being left.
                switch (position){
                    case 0 : String x = getResources().getString(R.string.دعاء_يوم_السبت);
                        Intent intent = new Intent(WeekAdeah_ListView.this, MainWriting.class);
                        intent.putExtra("x",x);
                        intent.putExtra("title","دعاء يوم السبت");
                        startActivity(intent);
                        adView.destroy();
                        break;
                    case 1 : x = getResources().getString(R.string.دعاء_يوم_الاحد);
                        intent = new Intent(WeekAdeah_ListView.this, MainWriting.class);
                        intent.putExtra("x",x);
                        intent.putExtra("title","دعاء يوم الأحد");
                        startActivity(intent);
                        adView.destroy();
                        break;
                    case 2 : x = getResources().getString(R.string.دعاء_يوم_الاثنين);
                        intent = new Intent(WeekAdeah_ListView.this, MainWriting.class);
                        intent.putExtra("x",x);
                        intent.putExtra("title","دعاء يوم الأثنين");
                        startActivity(intent);
                        adView.destroy();
                        break;
                    case 3 : x = getResources().getString(R.string.دعاء_يوم_الثلاثاء);
                        intent = new Intent(WeekAdeah_ListView.this, MainWriting.class);
                        intent.putExtra("x",x);
                        intent.putExtra("title","دعاء يوم الثلاثاء");
                        startActivity(intent);
                        adView.destroy();
                        break;
                    case 4 : x = getResources().getString(R.string.دعاء_يوم_الاربعاء);
                        intent = new Intent(WeekAdeah_ListView.this, MainWriting.class);
                        intent.putExtra("x",x);
                        intent.putExtra("title","دعاء يوم الإربعاء");
                        startActivity(intent);
                        adView.destroy();
                        break;
                    case 5 : x = getResources().getString(R.string.دعاء_يوم_الخميس);
                        intent = new Intent(WeekAdeah_ListView.this, MainWriting.class);
                        intent.putExtra("x",x);
                        intent.putExtra("title","دعاء يوم الخميس");
                        startActivity(intent);
                        adView.destroy();
                        break;
                    case 6 : x = getResources().getString(R.string.دعاء_يوم_الجمعة);
                        intent = new Intent(WeekAdeah_ListView.this, MainWriting.class);
                        intent.putExtra("x",x);
                        intent.putExtra("title","دعاء يوم الجمعة");
                        startActivity(intent);
                        adView.destroy();
                        break;
                    // Only position 7 goes to ReferenceClass, using the same two extras as the day
                    // entries.
                    case 7 : x = getResources().getString(R.string.مصدر_ايام_الاسبوع);
                        intent = new Intent(WeekAdeah_ListView.this, ReferenceClass.class);
                        intent.putExtra("x",x);
                        intent.putExtra("title","مصدر الأدعية");
                        startActivity(intent);
                        adView.destroy();
                        break;

                    // A position outside 0 to 7 reopens this list without extras.
                    default:
                        intent = new Intent(WeekAdeah_ListView.this, WeekAdeah_ListView.class);
                        startActivity(intent);
                        adView.destroy();
                        break;
                }
            } // onItemClick
        }); // setOnItemClickListener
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
        // Finishing and relaunching with the same intent runs onCreate in a fresh instance. That
        // instance builds and loads a new banner.
        finish(); //to stop the recuring of the application throw on create method
        startActivity(getIntent()); // this will start the same activity again
    }


} // main
