/*
 * Lists sixteen labels in a ListView under a banner ad and opens the text for a tapped row.
 * onCreate sets the layout and then runs admobCall, adapterShower and adapterOnClick in that
 * order, and the last needs the listView that the second assigns. A tap destroys the banner, then
 * starts MainWriting (or ReferenceClass for the final source row) with the text in extra "x" and a
 * heading in "title". Back and onDestroy also destroy the banner, and onRestart relaunches the
 * activity so a returning user gets a rebuilt screen with a new banner.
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

public class Monagat_list extends AppCompatActivity {
    /**
     * Row labels in display order, with sixteen entries matched one for one to switch cases 0 to
     * 15, and the final entry is the source row. Adding or moving an entry shifts positions, so
     * the cases must be renumbered with it.
     */
    private String[] monagat = {"مناجاة التائبين","مناجاة الشاكين","مناجاة الخائفين","مناجاة الراجين","مناجاة الراغبين","مناجاة الشاكرين","مناجاة المطيعين","مناجاة المريدين","مناجاة المحبين","مناجاة المتوسلين","مناجاة المفتقرين","مناجاة العارفين","مناجاة الذاكرين","مناجاة المعتصمين","مناجاة الزاهدين","المصدر"};
    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Set by admobCall and destroyed on tap, on back and in onDestroy. A new instance replaces it
     * only when onCreate runs again.
     */
    private AdView adView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout GenarlAdeah_list uses, so it must provide a RelativeLayout with
        // id adView_list_test and a ListView with id listView_.
        setContentView(R.layout.b2_sub_list_all);
        admobCall();
        adapterShower();
        // Runs last because it installs the listener on listView, which stays null until
        // adapterShower assigns it.
        adapterOnClick();
    }

    /**
     * Back releases the banner before the activity closes, and onDestroy also destroys it on the
     * way out.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        adView.destroy();
        finish();
    }
    private void admobCall() {
        // The container is cast to RelativeLayout when the banner is added, so a view of another
        // type under this id throws ClassCastException.
        View view = findViewById(R.id.adView_list_test);
        adView = new AdView(this);
        // SMART_BANNER fills the screen width and lets the library pick the height from the screen
        // size.
        adView.setAdSize(AdSize.SMART_BANNER);
        // The unit id must be set before loadAd. It comes from the same string resource
        // GenarlAdeah_list reads.
        adView.setAdUnitId(getString(R.string.all_list_views_ad_id));
        ((RelativeLayout)view).addView(adView);
        adRequest = new AdRequest.Builder().build();
        // Loading runs asynchronously, and since the banner is already in the layout it shows once
        // an ad arrives.
        adView.loadAd(adRequest);
    }

    private void adapterShower() {
        // Each label becomes one line of text through simple_list_item_1, and the adapter reads
        // monagat directly, in order.
        adapter = new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,monagat);
        listView = findViewById(R.id.listView_);
        listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        listView.setAdapter(adapter);
    }
    private void adapterOnClick() {
        // One anonymous listener handles every row, and it reaches the activity's adView and
        // getResources through the enclosing instance.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the tapped row's index into monagat. The opened screen receives two
                // extras: "x" with the text read from a string resource, and "title" with the
                // heading literal.
                switch (position){
                    case 0:
                        // Each case pairs a resource id with a heading literal by hand, so the
                        // position, the resource and the heading stay linked only through this
                        // switch.
                        String a = getResources().getString(R.string.مناجاة_التائيبن);
                        Intent intent1 = new Intent(Monagat_list.this,MainWriting.class);

                        intent1.putExtra("x",a);
                        // The heading literal in each case is separate from the monagat label, so
                        // renaming an entry means editing both.
                        intent1.putExtra("title","مناجاة التائبين");
                        // The banner is destroyed before the new screen starts, here and in every
                        // case below, and it is not rebuilt until onRestart relaunches this
                        // activity.
                        adView.destroy();
                        startActivity(intent1);


                        break;
                    case 1:
                        String b = getResources().getString(R.string.مناجاة_الشاكين);
                        Intent intent2 = new Intent(Monagat_list.this,MainWriting.class);

                        intent2.putExtra("x",b);
                        intent2.putExtra("title","مناجاة  الشاكين");
                        adView.destroy();
                        startActivity(intent2);
                        break;
                    case 2:
                        String c = getResources().getString(R.string.مناجاة_الخائفين);
                        Intent intent3 = new Intent(Monagat_list.this,MainWriting.class);

                        intent3.putExtra("x",c);
                        intent3.putExtra("title","مناجاة الخائفين");
                        adView.destroy();
                        startActivity(intent3);
                        break;
                    case 3:
                        String d = getResources().getString(R.string.مناجاة_الراحين);
                        Intent intent4 = new Intent(Monagat_list.this,MainWriting.class);

                        intent4.putExtra("x",d);
                        intent4.putExtra("title","مناجاة الراجين");
                        adView.destroy();
                        startActivity(intent4);
                        break;
                    case 4:
                        String e = getResources().getString(R.string.مناجاة_الراغبين);
                        Intent intent5 = new Intent(Monagat_list.this,MainWriting.class);

                        intent5.putExtra("x",e);
                        intent5.putExtra("title","مناجاة الراغبين");
                        adView.destroy();
                        startActivity(intent5);
                        break;
                    case 5:
                        String f = getResources().getString(R.string.مناجاة_الشاكرين);
                        Intent intent6 = new Intent(Monagat_list.this,MainWriting.class);

                        intent6.putExtra("x",f);
                        intent6.putExtra("title","مناجاة الشاكرين");
                        adView.destroy();
                        startActivity(intent6);
                        break;
                    case 6:
                        String g = getResources().getString(R.string.مناجاة_المطيعين);
                        Intent intent7 = new Intent(Monagat_list.this,MainWriting.class);

                        intent7.putExtra("x",g);
                        intent7.putExtra("title","مناجاة المطيعين");
                        adView.destroy();
                        startActivity(intent7);
                        break;
                    case 7:
                        String h = getResources().getString(R.string.مناجاة_المريدين);
                        Intent intent8 = new Intent(Monagat_list.this,MainWriting.class);

                        intent8.putExtra("x",h);
                        intent8.putExtra("title","مناجاة المريدين");
                        adView.destroy();
                        startActivity(intent8);
                        break;
                    case 8:
                        String i = getResources().getString(R.string.مناجاة_المحبين);
                        Intent intent9 = new Intent(Monagat_list.this,MainWriting.class);

                        intent9.putExtra("x",i);
                        intent9.putExtra("title","مناجاة المحبين");
                        adView.destroy();
                        startActivity(intent9);
                        break;
                    case 9:
                        String j = getResources().getString(R.string.مناجاة_المتوسلين);
                        Intent intent10 = new Intent(Monagat_list.this,MainWriting.class);

                        intent10.putExtra("x",j);
                        intent10.putExtra("title","مناجاة المتوسلين");
                        adView.destroy();
                        startActivity(intent10);
                        break;
                    case 10:
                        String k = getResources().getString(R.string.مناجاة_المفتقرين);
                        Intent intent11 = new Intent(Monagat_list.this,MainWriting.class);

                        intent11.putExtra("x",k);
                        intent11.putExtra("title","مناجاة المفتقرين");
                        adView.destroy();
                        startActivity(intent11);
                        break;
                    case 11:
                        String l = getResources().getString(R.string.مناجاة_العارفين);
                        Intent intent12 = new Intent(Monagat_list.this,MainWriting.class);

                        intent12.putExtra("x",l);
                        intent12.putExtra("title","مناجاة العارفين");
                        adView.destroy();
                        startActivity(intent12);
                        break;
                    case 12:
                        String m = getResources().getString(R.string.مناجاة_الذاكرين);
                        Intent intent13 = new Intent(Monagat_list.this,MainWriting.class);

                        intent13.putExtra("x",m);
                        intent13.putExtra("title","مناجاة الذاكرين");
                        adView.destroy();
                        startActivity(intent13);
                        break;
                    case 13:
                        String n = getResources().getString(R.string.مناجاة_المعتصمين);
                        Intent intent14 = new Intent(Monagat_list.this,MainWriting.class);

                        intent14.putExtra("x",n);
                        intent14.putExtra("title","مناجاة المعتصمين");
                        adView.destroy();
                        startActivity(intent14);
                        break;
                    case 14:
                        String o = getResources().getString(R.string.مناجاة_الزاهدين);
                        Intent intent15 = new Intent(Monagat_list.this,MainWriting.class);

                        intent15.putExtra("x",o);
                        intent15.putExtra("title","مناجاة الزاهدين");
                        adView.destroy();
                        startActivity(intent15);
                        break;
                    case 15:
                        // The source row reads its text from its own resource and opens
                        // ReferenceClass rather than MainWriting, keeping the same "x" and "title"
                        // keys.
                        String z = getResources().getString(R.string.مصدر_مناجات);
                        Intent intent16 = new Intent(Monagat_list.this,ReferenceClass.class);

                        intent16.putExtra("x",z);
                        intent16.putExtra("title","مصدر المناجات");
                        adView.destroy();
                        startActivity(intent16);
                        break;
                    // This is hit only if monagat grows past the cases, and it opens this same list
                    // screen again on top of itself.
                    default:
                        Intent intent = new Intent(Monagat_list.this,Monagat_list.class);
                        // Like the other cases, the default destroys the banner before starting,
                        // and the new copy builds its own banner in onCreate.
                        adView.destroy();
                        startActivity(intent);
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

    @Override
    public void onRestart(){
        super.onRestart();
        // Finishing and relaunching with getIntent runs onCreate on a new instance, which builds a
        // fresh banner to replace the one destroyed when a row was tapped.
        finish();
        startActivity(getIntent());
    }
}
