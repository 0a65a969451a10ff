/*
 * Lists fixed labels in a ListView under a banner ad and, on a tap, opens a screen showing the
 * text stored in a matching string resource. onCreate sets the layout, then admobCall builds and
 * loads the banner, adapterShower binds the labels, and adapterOnClick attaches the tap handler,
 * which needs the listView that adapterShower sets. Each tap passes the text as extra "x" and a
 * heading as "title", starts MainWriting (or ReferenceClass for the last row) and destroys the
 * banner. onRestart then relaunches this activity, so coming back rebuilds the list with a new
 * banner.
 */
package com.jaldero.taspehup.adeahwithsub;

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

public class GenarlAdeah_list extends AppCompatActivity {
    /**
     * Row labels in display order. A row's index here is the position the click switch matches, so
     * inserting or reordering entries means renumbering the cases. The nine entries line up with
     * cases 0 to 8, and the last one is the source row.
     */
    private String[] genarl = {"دعاء سمات","دعاء الصباح","دعاء العشرات","دعاء المولود","دعاء ختم القرآن","دعاء كميل","دعاء لأهل الثغور","دعاء لجميع الحوائج","المصدر"};
    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Created fresh in each admobCall, and destroyed both when a row is tapped and in onDestroy.
     */
    private AdView adView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold a RelativeLayout with id adView_list_test and a ListView with id
        // listView_, which the next calls look up.
        setContentView(R.layout.b2_sub_list_all);
        admobCall();
        adapterShower();
        // Must follow adapterShower, because listView is null until that call assigns it.
        adapterOnClick();
    }

    private void admobCall() {
        // The container is cast to RelativeLayout when the banner is added, so the view with this
        // id must be one or a ClassCastException follows.
        View view = findViewById(R.id.adView_list_test);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        // The ad unit id is read from a string resource and set before loadAd, because the ads
        // library requires an id before a request is loaded.
        adView.setAdUnitId(getString(R.string.all_list_views_ad_id));
        ((RelativeLayout)view).addView(adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void adapterShower() {
        // simple_list_item_1 shows each label as one line of text, read straight from genarl in
        // order.
        adapter = new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,genarl);
        listView = findViewById(R.id.listView_);
        listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        listView.setAdapter(adapter);
    }
    private void adapterOnClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes genarl. Each case reads the row's text from a string resource
                // and sends it with a heading literal that is written separately from the label in
                // genarl, so editing a row means changing both.
                switch (position){
                    case 0:
                        String w = getResources().getString(R.string.دعاء_سمات);
                        Intent intent1 = new Intent(GenarlAdeah_list.this,MainWriting.class);

                        intent1.putExtra("x",w);
                        intent1.putExtra("title","دعاء سمات");
                        startActivity(intent1);
                        // The banner is destroyed after the new screen is started, and onRestart
                        // rebuilds it when this screen comes back to the front.
                        adView.destroy();
                        break;
                    case 1:
                        String s = getResources().getString(R.string.دعاء_الصباح);
                        Intent intent2 = new Intent(GenarlAdeah_list.this,MainWriting.class);

                        intent2.putExtra("x",s);
                        intent2.putExtra("title","دعاء الصباح");
                        startActivity(intent2);
                        adView.destroy();
                        break;
                    case 2:
                        String j = getResources().getString(R.string.دعاء_العشرات);
                        Intent intent3 = new Intent(GenarlAdeah_list.this,MainWriting.class);

                        intent3.putExtra("x",j);
                        intent3.putExtra("title","دعاء العشرات");
                        startActivity(intent3);
                        adView.destroy();
                        break;
                    case 3:
                        String t = getResources().getString(R.string.دعاء_المولد);
                        Intent intent4 = new Intent(GenarlAdeah_list.this,MainWriting.class);

                        intent4.putExtra("x",t);
                        intent4.putExtra("title","دعاء المولود");
                        startActivity(intent4);
                        adView.destroy();
                        break;
                    case 4:
                        String a = getResources().getString(R.string.دعاء_ختم_القران);
                        Intent intent5 = new Intent(GenarlAdeah_list.this,MainWriting.class);

                        intent5.putExtra("x",a);
                        intent5.putExtra("title","دعاء ختم القرآن");
                        startActivity(intent5);
                        adView.destroy();
                        break;
                    case 5:
                        String b = getResources().getString(R.string.دعاء_كميل);
                        Intent intent6 = new Intent(GenarlAdeah_list.this,MainWriting.class);

                        intent6.putExtra("x",b);
                        intent6.putExtra("title","دعاء كميل");
                        startActivity(intent6);
                        adView.destroy();
                        break;
                    case 6:
                        String c = getResources().getString(R.string.دعاء_لأهل_الثغور);
                        Intent intent7 = new Intent(GenarlAdeah_list.this,MainWriting.class);

                        intent7.putExtra("x",c);
                        intent7.putExtra("title","دعاء لأهل الثغور");
                        startActivity(intent7);
                        adView.destroy();
                        break;
                    case 7:
                        String d = getResources().getString(R.string.دعاء_لقضاء_الحوائج);
                        Intent intent8 = new Intent(GenarlAdeah_list.this,MainWriting.class);

                        intent8.putExtra("x",d);
                        intent8.putExtra("title","دعاء لجميع الحوائج");
                        startActivity(intent8);
                        adView.destroy();
                        break;
                    case 8:
                        String z = getResources().getString(R.string.مصدر_ادعية_عامة);
                        // The source row goes to ReferenceClass instead of MainWriting, with the
                        // same two extra keys.
                        Intent intent9 = new Intent(GenarlAdeah_list.this,ReferenceClass.class);

                        intent9.putExtra("x",z);
                        intent9.putExtra("title","مصدر الأدعية");
                        startActivity(intent9);
                        adView.destroy();
                        break;
                        // Reached only if genarl gains rows beyond the cases. It opens MainWriting
                        // without the "x" or "title" extras.
                        default:
                            Intent intent = new Intent(GenarlAdeah_list.this,MainWriting.class);
                            startActivity(intent);
                            adView.destroy();
                            break;
                }

            }
        });
    }
    /**
     * The banner lives as long as this instance, so it stays after a pause that no stop follows.
     */
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Finishing and relaunching with the original intent reruns onCreate, which builds and loads a
     * fresh AdView.
     */
    @Override
    public void onRestart(){
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

}
