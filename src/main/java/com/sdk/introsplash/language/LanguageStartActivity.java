/*
 * Presents a fixed list of eight languages with flag icons in a vertical RecyclerView beneath a
 * native ad, and reveals a notice when the device's default language is not among them. onCreate
 * builds the list, runs checkLanguageSupport against it, and then passes the same list to
 * LanguageAdapter. Clicks on the done icon go to ActionClickListener with this activity.
 */
package com.sdk.introsplash.language;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelretro.qrcode.barcode.R;

import actions.ActionClickListener;

import languages.LanguageAdapter;
import languages.LanguageItem;

import logging.Logger;

import java.util.ArrayList;
import java.util.Locale;

import app.ads.AdsHelper;

public class LanguageStartActivity extends AppCompatActivity {

    public ArrayList languages = new ArrayList();
    public RecyclerView languageList;
    public TextView notSupportedView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_start);
        FrameLayout adsContainer = findViewById(R.id.ads_container);
        AdsHelper.showNativeAd(this, adsContainer, false, true);

        notSupportedView = findViewById(R.id.tvNotSupport);
        // The notice starts hidden and only checkLanguageSupport can make it visible, so it has to
        // be looked up before that check runs.
        notSupportedView.setVisibility(View.GONE);

        findViewById(R.id.iv_done).setOnClickListener(new ActionClickListener(8, this));
        // Each entry pairs a flag drawable, a display name and a language code, and the code is
        // the only field checkLanguageSupport compares.
        languages = new ArrayList();
        languages.add(new LanguageItem(R.drawable.sdk_ads_ic_en_flag, "English", "en"));
        languages.add(new LanguageItem(R.drawable.sdk_ads_ic_china_flag, "Chinese", "zh"));
        languages.add(new LanguageItem(R.drawable.sdk_ads_ic_en_french, "French", "fr"));
        languages.add(new LanguageItem(R.drawable.sdk_ads_ic_en_german_flag, "German", "de"));
        languages.add(new LanguageItem(R.drawable.sdk_ads_ic_en_hindi_flag, "Hindi", "hi"));
        languages.add(new LanguageItem(R.drawable.sdk_ads_ic_en_indo_flag, "Indonesia", "in"));
        languages.add(new LanguageItem(R.drawable.sdk_ads_ic_en_portuuese_flag, "Portuguese", "pt"));
        languages.add(new LanguageItem(R.drawable.sdk_ads_ic_en_spanish_flag, "Spanish", "es"));
        // The check has to run after the list is filled: with an empty list, no code can match and
        // the notice would always appear.
        checkLanguageSupport();
        languageList = findViewById(R.id.recyclerView);
        languageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        languageList.setItemAnimator(new DefaultItemAnimator());
        LanguageAdapter languageAdapter = new LanguageAdapter(this, languages);
        languageList.setAdapter(languageAdapter);
    }

    private void checkLanguageSupport() {
        boolean isSupported = false;
        // Only the language part of the default Locale is compared and the country is ignored, so
        // a device set to pt_BR yields "pt" and matches Portuguese.
        String defaulfLanguage = Locale.getDefault().getLanguage();
        Logger.log("checkLanguageSupport -> defaulfLanguage : " + defaulfLanguage);
        // The loop keeps scanning after a match, but one match is enough because the flag is never
        // reset to false.
        for (int i = 0; i < languages.size(); i++) {
            if (defaulfLanguage.equalsIgnoreCase(((LanguageItem) languages.get(i)).code)) {
                isSupported = true;
            }
        }
        if (!isSupported) {
            notSupportedView.setVisibility(View.VISIBLE);
        }
    }
}
