package com.jaldero.taspehup.MainActivities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldero.taspehup.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows the text passed in the intent, with punctuation, brackets and digits marked up in red. It
 * also offers menu actions for font size and for showing or hiding child_r1.
 */
public class MainWriting extends AppCompatActivity {

    private AdView adView ;

    private AdRequest adRequest ;

    //declaring view arributes
    private TextView textView ;

    private RelativeLayout relativeLayout ;

    //main data string
    private String y3Holder ;
    private String htmlText ;
    //title string
    private String title ;

    //dialog declaration
    private Dialog dialog ;
    private AlertDialog.Builder ad ;
    private ImageButton btnmRight ;
    private ImageButton btnmWrong ;
    private EditText fontSizeEt ;

    //radio button declaration
    private RadioGroup radioGroup ;
    private RadioButton rbtn_font_size ;
    private RadioButton rbtn_defulet ;


    //shared preverence for font size saver and getter
    private SharedPreferences spSave ;
    private SharedPreferences spPrint ;

    //shared preverence for layout save and getter
    private SharedPreferences spSave2 ;
    private SharedPreferences spPrint2 ;

    //global variable fontSize
    private int fontSize ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c1_main_writing);

        //adding view and loading add from gogle add manger
        admobCall();

        //getting title and data foe making objects
        Bundle extras = getIntent().getExtras() ;

        // The launching intent must carry extras with a non-null "x" string, or the replace calls
        // below throw a NullPointerException.
        htmlText = extras.getString("x") ;

        title = extras.getString("title") ;
        super.setTitle(title);

        //converting data to html formate
        htmlText = htmlText.replace(" ،","<font color='#EE0000'>،</font>") ;
        htmlText = htmlText.replace(" .", "<font color='#EE0000'>.</font>") ;
        // This replaces every remaining period, including any inside markup added by the previous
        // line.
        htmlText = htmlText.replace(".","<font color='#EE0000'>.</font>");
        // An asterisk is shown as a red double quote.
        htmlText = htmlText.replace("*", "<font color='#EE0000'>\"</font>");
        htmlText = htmlText.replace("،","<font color='#EE0000'>،</font>");
        htmlText = htmlText.replace("(","<font color='#EE0000'>(</font>") ;
        htmlText = htmlText.replace(")","<font color='#EE0000'>)</font>") ;
        htmlText = htmlText.replace("[","<font color='#EE0000'>[</font>");
        htmlText = htmlText.replace("]","<font color='#EE0000'>]</font>") ;
        htmlText = htmlText.replace("﴿","<font color='#EE0000'>﴿</font>") ;
        htmlText = htmlText.replace("﴾","<font color='#EE0000'>﴾</font>") ;

        //traking the number and change its color in arabic

        htmlText = htmlText.replace("0","٠") ;
        // Digits 1 to 9 become red Arabic-Indic digits. Zero is converted on the line above but
        // gets no color.
        htmlText = htmlText.replace("1","<font color='#EE0000'>١</font>") ;   // skip 0
        htmlText = htmlText.replace("2", "<font color='#EE0000'>٢</font>") ;
        htmlText = htmlText.replace("3","<font color='#EE0000'>٣</font>");
        htmlText = htmlText.replace("4","<font color='#EE0000'>٤</font>") ;
        htmlText = htmlText.replace("5","<font color='#EE0000'>٥</font>") ;
        htmlText = htmlText.replace("6","<font color='#EE0000'>٦</font>") ;
        htmlText = htmlText.replace("7","<font color='#EE0000'>٧</font>") ;
        htmlText = htmlText.replace("8","<font color='#EE0000'>٨</font>") ;
        htmlText = htmlText.replace("9","<font color='#EE0000'>٩</font>") ;


        textView = findViewById(R.id.textView) ;

        spPrintGetFontSize();
        spPrint2GetLayout();

        //setting data to textView
        textView.setText(Html.fromHtml(htmlText));
        textView.setMovementMethod(new ScrollingMovementMethod());

    }

    /**
     * The adView_test view must be a RelativeLayout, or the cast below throws a
     * ClassCastException.
     */
    private void admobCall(){

        //work for add
        View mContainerView = findViewById(R.id.adView_test);

        //creat new ad view
        adView = new AdView(this);

        // A smart banner takes the screen width and picks its height from the device.
        adView.setAdSize(AdSize.SMART_BANNER);

        //ad unit id by gogle
        adView.setAdUnitId(getString(R.string.writing_ad_id)
               );
        ((RelativeLayout)mContainerView).addView(adView) ;

        //creat ad and send request
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    private void spPrintGetFontSize(){

        spPrint = getSharedPreferences("fontSizeData",MODE_PRIVATE) ;
        // This local variable hides the fontSize field, so the field is left unchanged. The
        // default 18 is used when no size has been saved.
        int fontSize = spPrint.getInt("fontSize",18) ;
        textView.setTextSize(fontSize);


    }
    /**
     * Returns whether child_r1 is shown. With no saved "layout" key it stays hidden.
     */
    private boolean spPrint2GetLayout(){

      //check if quick layout on or off
        Boolean booleanLayout = false ;

        //reference of layout
        relativeLayout = findViewById(R.id.child_r1) ;
        // Reads the same "layoutdata" file and "layout" key that the show and hide buttons write,
        // so the choice persists across launches.
        spPrint2 = getSharedPreferences("layoutdata",MODE_PRIVATE)  ;
        booleanLayout = spPrint2.getBoolean("layout",false);

        if (!booleanLayout) {
            relativeLayout.setVisibility(View.GONE);
        }else{
            relativeLayout.setVisibility(View.VISIBLE);
        }
        return booleanLayout ;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_writing, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()){

            case R.id.return_home:
                // This activity is not finished here, so the new home screen opens on top of it.
                startActivity(new Intent(this,MainActivity.class));
                break ;
            case R.id.size_change:

                //font size changing by alert dialog

                dialog = new Dialog(this);
                dialog.setContentView(R.layout.c2_custome_alret);
                dialog.setTitle("حجم الخط :");
                dialog.setCancelable(true);

                //initalize the dialog buttons
                btnmRight = dialog.findViewById(R.id.btnm_right_check) ;
                btnmWrong = dialog.findViewById(R.id.btnm_wrong_check) ;
                fontSizeEt = dialog.findViewById(R.id.font_size_et) ;


                //finding radio button for font size changer
                radioGroup = dialog.findViewById(R.id.radioGroup) ;

                rbtn_font_size = dialog.findViewById(R.id.rbtn_font_size) ;
                rbtn_defulet = dialog.findViewById(R.id.defeult_rbtn) ;


                //check the radio clicked
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final RadioGroup group, final int checkedId) {

                        // The OK listener is attached only after a radio option is checked, and
                        // each later check replaces it with one holding the new checkedId. Until
                        // an option is picked, tapping OK does nothing here.
                        btnmRight.setOnClickListener(new View.OnClickListener() {

                            //convert font size taken from dialog with shared preverence
                            @Override
                            public void onClick(View v) {

                                //radion on changing font
                                if (checkedId == rbtn_font_size.getId()){

                                    //data sent by dialog layout
                                    String fontSizeholder = fontSizeEt.getText().toString() ;
                                    // Empty or non-numeric input shows the range message and
                                    // closes the dialog without saving anything.
                                    try {
                                        fontSize = Integer.parseInt(fontSizeholder) ;
                                    } catch (NumberFormatException e) {
                                        //empty or non-numeric input
                                        Toast.makeText(MainWriting.this, "حجم الخط يجب أن يكون ما بين  ١٨ - ٣٢", Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                        return;
                                    }

                                    //shared preverence object kept data in device memory
                                    spSave = getSharedPreferences("fontSizeData",MODE_PRIVATE) ;
                                    SharedPreferences.Editor spEditor = spSave.edit() ;
                                    spEditor.putInt("fontSize",fontSize);
                                    // Marks that a custom size, not the default, was chosen.
                                    spEditor.putBoolean("fontChecker",true);

                                    // Only a size from 18 to 32 is applied and saved; another (for
                                    // example 40) shows the range message and saves nothing.
                                    if (fontSize >= 18 && fontSize <= 32) {
                                        textView.setTextSize(fontSize) ;
                                        spEditor.apply();
                                    } else
                                        Toast.makeText(MainWriting.this, "حجم الخط يجب أن يكون ما بين  ١٨ - ٣٢", Toast.LENGTH_SHORT).show();

                                }
                                // The default option saves size 18 and marks fontChecker false.
                                if (checkedId == rbtn_defulet.getId()){

                                    spSave = getSharedPreferences("fontSizeData",MODE_PRIVATE) ;
                                    SharedPreferences.Editor spEditor = spSave.edit() ;
                                    spEditor.putInt("fontSize",18) ;
                                    spEditor.putBoolean("fontChecker",false);
                                    textView.setTextSize(18) ;
                                    spEditor.apply();
                                }


                                // Reached after either branch, so the dialog also closes when the
                                // checked id matches neither option.
                                dialog.dismiss(); //dismiss dialog when right clicked
                            }

                        });//onCleck for font rite

                    }

                });

                //for wrong
                btnmWrong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss(); //dismiss dialog when wrong clicked
                    }
                });//onCleck for font wrong
                dialog.show();
                break ;

            case R.id.show_layout:

                //show or dismiss dialog
                ad = new AlertDialog.Builder(this) ;
                ad.setTitle("مسباح التعداد") ;
                ad.setMessage("إخفاء أو إظهار مسباح التعداد ؟") ;

                //positive
                ad.setPositiveButton("إظهار", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //reference of layout
                        relativeLayout = findViewById(R.id.child_r1) ;

                        //sp to call layout shared preverance
                        spSave2 = getSharedPreferences("layoutdata",MODE_PRIVATE) ;
                        SharedPreferences.Editor editor = spSave2.edit() ;
                        // Saving true here makes child_r1 visible on the next launch as well.
                        editor.putBoolean("layout",true) ;
                        relativeLayout.setVisibility(View.VISIBLE);
                        editor.apply();
                        dialog.dismiss();
                    }
                });
                //negative button
                ad.setNegativeButton("إخفاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //reference of layout
                        relativeLayout = findViewById(R.id.child_r1) ;

                        //sp to call layout shared preverance
                        spSave2 = getSharedPreferences("layoutdata",MODE_PRIVATE) ;
                        SharedPreferences.Editor editor = spSave2.edit() ;
                        // Saving false here keeps child_r1 hidden on later launches.
                        editor.putBoolean("layout",false) ;
                        relativeLayout.setVisibility(View.GONE);
                        editor.apply();
                        dialog.dismiss();
                    }
                });
                //neural button
                ad.setNeutralButton("إلغاء", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });//end neural button
                ad.setIcon(android.R.drawable.ic_dialog_alert) ;
                ad.show();


        }

        // Every item, handled or not, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
