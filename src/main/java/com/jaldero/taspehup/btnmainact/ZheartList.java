/*
 * Lists fixed headings in a ListView under a banner ad, and opens the text for the tapped heading
 * in another screen. onCreate sets the layout, adds the banner and fills the list. Only after that
 * does it attach the click listener, because the listener goes on the list view that adapterShower
 * looks up. A click reads a string resource and passes it with a title to MainWriting, or to
 * ReferenceClass for the last row, then destroys the banner. When the user comes back, onRestart
 * finishes this instance and starts it again with the same intent, so a fresh banner and list are
 * built.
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

public class ZheartList extends AppCompatActivity {

    /**
     * Row order is click order: the adapter shows this array by index, so position 0 is the first
     * string and position 8, the last, opens ReferenceClass. Adding, removing or moving an entry
     * means changing the switch in adapterOnClick to match.
     */
    private String[] zheart = {
            "زيارة النبي محمد المصطفى ( ص )",
            "زيارة الامام الحسين ( ع ) العامة الأولى",
            "زيارة الامام الحسين ( ع ) العامة الثانية",
            "زيارة الامام الحسين ( ع ) في ليالي القدر و العيدين",
            "زيارة الإمام الحسين ( ع ) في يوم الأربعين",
            "زيارة الإمام الحسين ( ع ) في يوم عاشوراء",
            "زيارة الامام علي بن موسى الرضا ( ع )",
            "زيارة الإمام الحسين ( ع ) في كل الاوقات و المناسبات",
            "المصدر" };

    // GLOBALS
    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Set in admobCall and destroyed both on each click and in onDestroy, so admobCall has to run
     * before the list can be clicked.
     */
    private AdView adView;
    private AdRequest adRequest;

    //=========================================================================================================================//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold a view with id adView_list_test and a ListView with id listView_,
        // since both are looked up below and neither lookup is checked for null.
        setContentView(R.layout.b2_sub_list_all);

        // ADMOB BANNER
        admobCall();

        // ADAPTER SHOWER AND ONCLICK FUNCTION
        adapterShower();
        adapterOnClick();

    }

    //=========================================================================================================================//

    private void admobCall() {
        // The found view is cast to RelativeLayout to take the banner, so it must be declared as
        // one or the cast throws ClassCastException.
        final View view = findViewById(R.id.adView_list_test);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.all_list_views_ad_id));
        ((RelativeLayout) view).addView(adView);
        // The banner starts loading as soon as it is added to the layout; the request is kept in a
        // field but not reused.
        adRequest = new AdRequest.Builder().build(); adView.loadAd(adRequest);

    }

    //=========================================================================================================================//

    private void adapterShower() {

        // simple_list_item_1 draws each string as one text row, so the position passed to
        // onItemClick equals the array index.
        adapter = new ArrayAdapter<>( this, android.R.layout.simple_list_item_1, zheart);
        listView = findViewById(R.id.listView_);
        listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        listView.setAdapter(adapter);

    }

    /**
     * Must be called after adapterShower, since listView is null until then.
     */
    private void adapterOnClick() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String returnedString;
                // Each case reads the body from a string resource and sends it under "x", with the
                // heading under "title". The heading is a literal here, not taken from zheart.
                switch (position){
                    case 0:

                        returnedString = getResources().getString(R.string.زيارة_النبي);
                        Intent myintent = new Intent(ZheartList.this, MainWriting.class);
                        myintent.putExtra("x", returnedString);
                        myintent.putExtra("title", "زيارة النبي محمد المصطفى ( ص )");
                        startActivity(myintent);
                        // The banner is destroyed as this screen is left; on return, onRestart
                        // replaces this instance, and the new onCreate adds a new banner.
                        adView.destroy();
                        break;

                    case 1:

                        returnedString = getResources().getString(R.string.زيارة_الحسين_العامة_الاولى);
                        Intent myintent1 = new Intent(ZheartList.this, MainWriting.class);
                        myintent1.putExtra("x", returnedString);
                        myintent1.putExtra("title", "زيارة الامام الحسين ( ع ) العامة الأولى");
                        startActivity(myintent1);
                        adView.destroy();
                        break;

                    case 2:

                        returnedString = getResources().getString(R.string.زيارة_الحسين_بن_علي_العامة_الثانية);
                        Intent myintent2 = new Intent(ZheartList.this, MainWriting.class);
                        myintent2.putExtra("x", returnedString);
                        myintent2.putExtra("title", "زيارة الإمام الحسين ( ع ) العامة الثانية");
                        startActivity(myintent2);
                        adView.destroy();
                        break;

                    case 3:

                        returnedString = getResources().getString(R.string.زيارة_الحسين_في_ليالي_القدر_و_العيدين);
                        Intent myintent3 = new Intent(ZheartList.this, MainWriting.class);
                        myintent3.putExtra("x", returnedString);
                        myintent3.putExtra("title", "زيارة الامام الحسين ( ع ) في ليالي القدر و العيدين");
                        startActivity(myintent3);
                        adView.destroy();
                        break;

                    case 4:

                        returnedString = getResources().getString(R.string.زيارة_الأربعين);
                        Intent myintent4 = new Intent(ZheartList.this, MainWriting.class);
                        myintent4.putExtra("x", returnedString);
                        myintent4.putExtra("title", "زيارة الإمام الحسين ( ع ) في يوم الأربعين");
                        startActivity(myintent4);
                        adView.destroy();
                        break;

                    case 5:

                        returnedString = getResources().getString(R.string.زيارة_عاشوراء);
                        Intent myintent5 = new Intent(ZheartList.this, MainWriting.class);
                        myintent5.putExtra("x", returnedString);
                        myintent5.putExtra("title", "زيارة الإمام الحسين ( ع ) في يوم عاشوراء");
                        startActivity(myintent5);
                        adView.destroy();
                        break;

                    case 6:

                        returnedString = getResources().getString(R.string.زيارة_الامام_الرضا);
                        Intent myintent6 = new Intent(ZheartList.this, MainWriting.class);
                        myintent6.putExtra("x", returnedString);
                        myintent6.putExtra("title", "زيارة الامام علي بن موسى الرضا ( ع )");
                        startActivity(myintent6);
                        adView.destroy();
                        break;

                    case 7:

                        returnedString = getResources().getString(R.string.زيارة_الحسين_في_كل_الاوقات_و_المناسبات);
                        Intent myintent7 = new Intent(ZheartList.this, MainWriting.class);
                        myintent7.putExtra("x", returnedString);
                        myintent7.putExtra("title", "زيارة الإمام الحسين ( ع ) العامة في كل الاوقات و المناسبات");
                        startActivity(myintent7);
                        adView.destroy();
                        break;

                    case 8:

                        returnedString = getResources().getString(R.string.مصدر_زيارات);
                        // Sends the same two extras as the other cases, but to ReferenceClass
                        // rather than MainWriting.
                        Intent myintent8 = new Intent(ZheartList.this, ReferenceClass.class);
                        myintent8.putExtra("x", returnedString);
                        myintent8.putExtra("title", "مصدر الزيارات");
                        startActivity(myintent8);
                        adView.destroy();
                        break;

                    default:

                        Intent intent = new Intent(ZheartList.this, ZheartList.class);
                        startActivity(intent);
                        adView.destroy();
                        break;

                }
            }
        });
    }

    //=========================================================================================================================//
    // ON DESTROY
    @Override
    protected void onDestroy() {
        // The banner lives as long as this instance, so it stays after a pause that no stop
        // follows.
        adView.destroy();
        super.onDestroy();
    }

    // Restarts the activity so onCreate runs again
    @Override
    public void onRestart() {  //RE-START
        super.onRestart();
        // finish comes first, so the old instance and, through onDestroy, its banner go away while
        // the started copy runs onCreate again with the same intent. For example, tap row 3, read,
        // press back: this runs and the list reappears with a new banner.
        ZheartList.this.finish();
        startActivity(getIntent());
    }

}
