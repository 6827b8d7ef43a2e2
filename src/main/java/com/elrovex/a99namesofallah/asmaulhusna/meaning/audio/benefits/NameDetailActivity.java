/*
 * Shows the details of one name, taken from the "list" string-list extra of the launching intent,
 * in five TextViews with Arabic, English and Urdu fonts, then requests a banner ad below them.
 */
package com.elrovex.a99namesofallah.asmaulhusna.meaning.audio.benefits;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

public class NameDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_detail);
        // The list must hold at least five strings in a fixed order: Arabic, pronunciation,
        // English meaning, Urdu meaning, English detail. A missing extra gives null here and fails
        // in initDetail.
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        initDetail(list);

        // Runs after setContentView, because findViewById needs the inflated layout.
        adMobHandler.showBanner(findViewById(R.id.adLayout),getString(R.string.emman_banner_id));
    }

    private void initDetail(ArrayList<String> list) {
        // createFromAsset throws if a path does not match an asset file exactly.
        Typeface urdu = Typeface.createFromAsset(getAssets(), "fonts/Pak Nastaleeq.ttf");
        Typeface arabic = Typeface.createFromAsset(getAssets(), "fonts/trado.ttf");
        Typeface english = Typeface.createFromAsset(getAssets(), "fonts/sylfaen.ttf");
        TextView tvArabic = findViewById(R.id.tvArabic);
        TextView tvPronounce = findViewById(R.id.tvPronounce);
        TextView tvEngMeaning = findViewById(R.id.tvEngMeaning);
        TextView tvUrduMeaning = findViewById(R.id.tvUrduMeaning);
        TextView tvEngDetail = findViewById(R.id.tvEngDetail);

        tvArabic.setTypeface(arabic);
        tvEngDetail.setTypeface(english);
        tvEngMeaning.setTypeface(english);
        tvPronounce.setTypeface(english);
        tvUrduMeaning.setTypeface(urdu);


        tvArabic.setText(list.get(0).trim());
        tvPronounce.setText(list.get(1).trim());
        tvEngMeaning.setText(list.get(2).trim());
        tvUrduMeaning.setText(list.get(3).trim());
        tvEngDetail.setText(list.get(4).trim());
    }
}
