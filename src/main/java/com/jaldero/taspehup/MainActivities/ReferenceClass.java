/*
 * Shows one text, passed in by the starting intent, as colored and scrollable HTML under a banner
 * ad. onCreate builds the banner through admobCall and reads the String extra "x". It then runs a
 * fixed chain of literal replacements that wrap punctuation, brackets, listed phrases and digits
 * in red font tags. Finally it parses the result once with Html.fromHtml into the TextView. Each
 * step works on the output of the step before it, so the order of the steps decides what each
 * later pattern sees, and onDestroy releases the AdView that admobCall created.
 */
package com.jaldero.taspehup.MainActivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldero.taspehup.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Activity that keeps the transformed text and the ad view for its lifetime; it needs the layout
 * d1_reference to hold a RelativeLayout adView_test and a TextView textView2.
 */
public class ReferenceClass extends AppCompatActivity {

    private TextView textView;
    /**
     * Working copy of the intent's text; every step reassigns it because Java strings are
     * immutable and replace returns a new string.
     */
    private String x;

    /**
     * Kept as a field so onDestroy destroys the same view that admobCall added to the layout.
     */
    private AdView adView;
    private AdRequest adRequest;

    /**
     * The layout is set first so both the ad container and textView2 can be found, and the text is
     * fully rewritten before it is parsed as HTML a single time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d1_reference);

        //***** Test Banner AdMob *******************************************************************
        admobCall();

        //*******************************************************************************************
        // The starting intent must carry a String extra "x". Without extras or without that key, x
        // is null and the first replace throws a NullPointerException.
        Bundle b = getIntent().getExtras();
        x = b.getString("x");

        //*******************************************************************************************
        x = x.replace(" ،","<font color='#EE0000'>،</font>"); // red
        // String.replace matches literal text, not a regex, so "." and the brackets below mean the
        // characters themselves. This step and the one above consume the space before the mark, so
        // "word ." becomes "word<font color='#EE0000'>.</font>".
        x = x.replace(" .","<font color='#EE0000'>.</font>"); // red
        x = x.replace(".","<font color='#EE0000'>.</font>"); // red
        // The asterisk is not kept: each "*" is shown as a red double quote, escaped as \" inside
        // the Java literal.
        x = x.replace("*","<font color='#EE0000'>\"</font>"); // red
        x = x.replace("،","<font color='#EE0000'>،</font>"); // red
        x = x.replace("[","<font color='#EE0000'>[</font>"); // red
        x = x.replace("]","<font color='#EE0000'>]</font>"); // red
        x = x.replace("﴿","<font color='#EE0000'>﴿</font>"); // red
        x = x.replace("﴾","<font color='#EE0000'>﴾</font>"); // red
        x = x.replace(":","<font color='#EE0000'>:</font>"); // red

        //*******************************************************************************************
        x = x.replace("التائبين","<font color='#EE0000'>التائبين </font>"); // red
        // The key includes the trailing space, so the word is only colored when a space follows
        // it, not before punctuation or at the end of the text; the replacement writes that space
        // back inside the tag.
        x = x.replace("الخائفين ","<font color='#EE0000'>الخائفين </font>"); // red
        x = x.replace("الراجين ","<font color='#EE0000'>الراجين </font>"); // red
        x = x.replace("الراغبين ","<font color='#EE0000'>الراغبين </font>"); // red
        x = x.replace("الشاكرين ","<font color='#EE0000'>الشاكرين </font>"); // red
        x = x.replace("المطيعين ","<font color='#EE0000'>المطيعين </font>"); // red
        x = x.replace("المريدين ","<font color='#EE0000'>المريدين </font>"); // red
        x = x.replace("المحبين ","<font color='#EE0000'>المحبين </font>"); // red
        x = x.replace("المتوسلين ","<font color='#EE0000'>المتوسلين </font>"); // red
        // Like the first key of this group, this key has no trailing space but the replacement
        // adds one, so every match gains a space after the word.
        x = x.replace("المفتقرين","<font color='#EE0000'>المفتقرين </font>"); // red
        x = x.replace("العارفين ","<font color='#EE0000'>العارفين </font>"); // red
        x = x.replace("الذاكرين ","<font color='#EE0000'>الذاكرين </font>"); // red

        x = x.replace("المعتصمين ","<font color='#EE0000'>المعتصمين </font>"); // red
        x = x.replace("الزاهدين ","<font color='#EE0000'>الزاهدين </font>"); // red

        //*******************************************************************************************
        x = x.replace("السبت","<font color='#EE0000'>السبت</font>"); // red
        x = x.replace("الأحد","<font color='#EE0000'>الأحد</font>"); // red
        x = x.replace("الأثنين","<font color='#EE0000'>الأثنين</font>"); // red
        x = x.replace("الثلاثاء","<font color='#EE0000'>الثلاثاء</font>"); // red
        // The first four day names match without a following space, while the last two below need
        // one; this key also adds a space inside its tag.
        x = x.replace("الأربعاء","<font color='#EE0000'>الأربعاء </font>"); // red
        x = x.replace("الخميس ","<font color='#EE0000'>الخميس </font>"); // red
        x = x.replace("الجمعة ","<font color='#EE0000'>الجمعة </font>"); // red

        x = x.replace("سمات","<font color='#EE0000'>سمات</font>"); // red

        x = x.replace("العشرات","<font color='#EE0000'>العشرات</font>"); // red

        x = x.replace("المولود","<font color='#EE0000'>المولود</font>"); // red

        x = x.replace("ختم القرآن","<font color='#EE0000'>ختم القرآن </font>"); // red
        x = x.replace("كميل ","<font color='#EE0000'>كميل </font>"); // red
        x = x.replace("لأهل الثغور ","<font color='#EE0000'>لأهل الثغور </font>"); // red
        x = x.replace("لجميع الحوائج","<font color='#EE0000'>لجميع الحوائج</font>"); // red

        // Whole headings are wrapped as one red span, so a heading is colored only if its spacing
        // in the text matches the key exactly, including the double space in one key below.
        x = x.replace("أذكار يُستحب أن تُقال في كل يوم","<font color='#EE0000'>أذكار يُستحب أن تُقال في كل يوم</font>"); // red
        x = x.replace("الذكر عند طلوع الفجر و المساء","<font color='#EE0000'>الذكر عند طلوع الفجر و المساء</font>"); // red
        x = x.replace("الذكر قبيل النوم","<font color='#EE0000'>الذكر قبيل النوم</font>"); // red
        x = x.replace("الذكر لدى الخروج من المنزل الاولى","<font color='#EE0000'>الذكر لدى الخروج من المنزل الاولى</font>"); // red
        x = x.replace("الذكر لدى الخروج من المنزل الثاني","<font color='#EE0000'>الذكر لدى الخروج من المنزل الثاني</font>"); // red
        x = x.replace("دعاء الامام الصادق ( ع ) قبل النوم","<font color='#EE0000'>دعاء الامام الصادق ( ع ) قبل النوم</font>"); // red
        x = x.replace("دعاء السفر","<font color='#EE0000'>دعاء السفر</font>"); // red
        x = x.replace("دعاء الصباح و المساء","<font color='#EE0000'>دعاء الصباح و المساء</font>"); // red
        x = x.replace("دعاء لجلب الرزق","<font color='#EE0000'>دعاء لجلب الرزق</font>"); // red
        x = x.replace("ذكر الصباح للإمام علي  ( ع )","<font color='#EE0000'>ذكر الصباح للإمام علي  ( ع )</font>"); // red

        x = x.replace("ما يقال عند دخول السوق","<font color='#EE0000'>ما يقال عند دخول السوق</font>"); // red
        x = x.replace("ما يقال عند سماع أذان الصبح و أذان المغرب","<font color='#EE0000'>ما يقال عند سماع أذان الصبح و أذان المغرب</font>"); // red
        x = x.replace("ما يقال في الصباح و المساء","<font color='#EE0000'>ما يقال في الصباح و المساء</font>"); // red
        // Runs after the longer heading above, which contains this phrase, so inside that heading
        // the phrase gets a second, nested tag of the same color and looks unchanged.
        x = x.replace("ما يقال في الصباح","<font color='#EE0000'>ما يقال في الصباح</font>"); // red
        x = x.replace("ما يقال قبل النوم","<font color='#EE0000'>ما يقال قبل النوم</font>"); // red

        x = x.replace("زيارة النبي محمد المصطفى ( ص )","<font color='#EE0000'>زيارة النبي محمد المصطفى ( ص )</font>"); // red
        x = x.replace("زيارة الامام الحسين ( ع ) العامة الأولى","<font color='#EE0000'>زيارة الامام الحسين ( ع ) العامة الأولى</font>"); // red
        x = x.replace("زيارة الإمام الحسين ( ع ) العامة الثانية","<font color='#EE0000'>زيارة الإمام الحسين ( ع ) العامة الثانية</font>"); // red
        x = x.replace("زيارة الامام الحسين ( ع ) في ليالي القدر و العيدين","<font color='#EE0000'>زيارة الامام الحسين ( ع ) في ليالي القدر و العيدين</font>"); // red
        x = x.replace("زيارة الإمام الحسين ( ع ) في يوم الأربعين","<font color='#EE0000'>زيارة الإمام الحسين ( ع ) في يوم الأربعين</font>"); // red
        x = x.replace("زيارة الإمام الحسين ( ع ) في يوم عاشوراء","<font color='#EE0000'>زيارة الإمام الحسين ( ع ) في يوم عاشوراء</font>"); // red
        x = x.replace("زيارة الامام علي بن موسى الرضا ( ع )","<font color='#EE0000'>زيارة الامام علي بن موسى الرضا ( ع )</font>"); // red
        x = x.replace("زيارة الإمام الحسين ( ع ) العامة في كل الاوقات و المناسبات","<font color='#EE0000'>زيارة الإمام الحسين ( ع ) العامة في كل الاوقات و المناسبات</font>"); // red
        // The headings above hold these, so they are marked after them.
        x = x.replace("الصباح","<font color='#EE0000'>الصباح</font>"); // red
        // Parentheses are wrapped only after every heading step because many headings contain "( ع
        // )" or "( ص )"; wrapping them earlier would split those exact keys so they no longer
        // match.
        x = x.replace("(","<font color='#EE0000'>(</font>"); // red
        x = x.replace(")","<font color='#EE0000'>)</font>"); // red

        //*******************************************************************************************
        x = x.replace("0", "٠");
        // Western digits become Arabic-Indic digits; the step before converts zero without color,
        // while 1 through 9 are also wrapped in red.
        x = x.replace("1", "<font color='#EE0000'>١</font>"); // red
        x = x.replace("2", "<font color='#EE0000'>٢</font>"); // red
        x = x.replace("3", "<font color='#EE0000'>٣</font>"); // red
        x = x.replace("4", "<font color='#EE0000'>٤</font>"); // red
        x = x.replace("5", "<font color='#EE0000'>٥</font>"); // red
        x = x.replace("6", "<font color='#EE0000'>٦</font>"); // red
        x = x.replace("7", "<font color='#EE0000'>٧</font>"); // red
        x = x.replace("8", "<font color='#EE0000'>٨</font>"); // red
        x = x.replace("9", "<font color='#EE0000'>٩</font>"); // red
        x = x.replace(":", "<font color='#EE0000'>:</font>"); // red

        //*******************************************************************************************
        textView = findViewById(R.id.textView2);
        // Html.fromHtml turns the font tags into colored spans, and any other markup-like text in
        // the extra, such as a literal "<", is interpreted as HTML as well.
        textView.setText(Html.fromHtml(x));
        // Lets the TextView scroll its own text by touch, so long text scrolls inside the view
        // itself.
        textView.setMovementMethod(new ScrollingMovementMethod());

    }

    //***** Test Banner AdMob ***************************************************************************
    private void admobCall() {

        //***** Test Banner AdMob (layaut)**************************************************************
        View relativeAdBannerLayot = findViewById(R.id.adView_test);

        //***** Test Banner AdMob (id) ******************************************************************
        adView = new AdView(this);
        // In admobCall the banner is created in code, sized, given its unit id from resources, and
        // attached to adView_test, which is cast to RelativeLayout, so any other view type there
        // throws ClassCastException. It is then loaded with a default AdRequest. SMART_BANNER lets
        // the SDK choose the banner height for the screen.
        adView.setAdSize(AdSize.SMART_BANNER);
        // Size and unit id must both be set before loadAd runs at the end of this method.
        adView.setAdUnitId(this.getString(R.string.reference_ad_id));

        //***** Test Banner AdMob (linking) *************************************************************
        ((RelativeLayout) relativeAdBannerLayot).addView(adView);

//****** Ad Request Builder ********************************************************************
        adRequest = new AdRequest.Builder().build();

        //****** Load adView with Ads ********************************************************
        adView.loadAd(adRequest);

    }//***** End Test Banner AdMob (adMobCall) ********************

    /**
     * adView is assigned in admobCall, which onCreate calls before reading the extra, so it is set
     * here whenever onCreate got past that call.
     */
    @Override
    protected void onDestroy() {
        // Destroying the ad before super.onDestroy stops its loading and frees its resources while
        // the activity still exists.
        adView.destroy();
        super.onDestroy();
    }


}
