/*
 * Shows twelve stories in a vertical RecyclerView through StoryListAdapter, with a banner ad and
 * an interstitial ad. onCreate wires the views in initializeContents before setDataStory fills the
 * model list. The list is built from three arrays read in step: ids, header strings and
 * description strings. Leaving by the back key or the header back icon may first show the
 * interstitial. It then starts NavigationActivity as a fresh task and finishes this activity.
 */
package com.bradenia.ganeshAarti.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bradenia.ganeshAarti.Adapter.StoryListAdapter;
import com.bradenia.ganeshAarti.Models.StoryModel;
import com.bradenia.ganeshAarti.R;
import com.bradenia.ganeshAarti.Utill.CustomFont;

import java.util.ArrayList;

public class StoryFragment extends AppCompatActivity {

    private static final String TAG = "InterstitialActivity";
    CustomFont customFont;
    private RecyclerView rvStoryList;
    TextView tvHeaderext;
    private LinearLayoutManager mLinearLayoutManager;
    private StoryListAdapter mStoryListAdapter;
    private int lastExpandedPosition = -1;
    private ArrayList<StoryModel> mArrayListStory = null;
    private InterstitialAd mInterstitialAd = null;
    private AdView mAdView;
    ImageView ivNameBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        initializeContents();
        // The header text and font are set after initializeContents, which has to find the view
        // first.
        tvHeaderext.setText("गणेश जी कहानियां");
        tvHeaderext.setTypeface(customFont.setOpenSansSemiBold());
        ivNameBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed, so the icon gets the same ad-then-navigate
                // behavior as the back key.
                onBackPressed();
            }
        });

        // Runs before the ad setup, so the list appears whether or not ads load.
        setDataStory();

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getResources().getString(R.string.instertitial));


        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a new interstitial each time one closes, until onBackPressed replaces
                // this listener.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        mAdView = (AdView) findViewById(R.id.adView);
        // The banner gets its own request, separate from the interstitial.
        mAdView.loadAd(new AdRequest.Builder().build());

    }


    private void initializeContents() {
        tvHeaderext = (TextView) findViewById(R.id.tvHeaderext);
        ivNameBack = (ImageView) findViewById(R.id.ivNameBack);
        customFont = new CustomFont(this);
        rvStoryList = (RecyclerView) findViewById(R.id.rvStoryList);
        mLinearLayoutManager = new LinearLayoutManager(this);
        // A plain LinearLayoutManager gives a single vertical list.
        rvStoryList.setLayoutManager(mLinearLayoutManager);
        mArrayListStory = new ArrayList<StoryModel>();
    }

    private void setDataStory() {

        // The three arrays are read at the same index, so they must keep the same length and
        // order. The loop runs over arrayId.length, so an id with no matching header or
        // description would throw ArrayIndexOutOfBoundsException.
        String[] arrayId = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",};

        String[] arrayHeader = {getResources().getString(R.string.story_header_first),
                getResources().getString(R.string.story_header_second),
                getResources().getString(R.string.story_header_third),
                getResources().getString(R.string.story_header_four),
                getResources().getString(R.string.story_header_five),
                getResources().getString(R.string.story_header_six),
                getResources().getString(R.string.story_header_seven),
                getResources().getString(R.string.story_header_eight),
                getResources().getString(R.string.story_header_nine),
                getResources().getString(R.string.story_header_ten),
                getResources().getString(R.string.story_header_eleven),
                getResources().getString(R.string.story_header_twelve)
        };

        String[] arrayDes = {
                getResources().getString(R.string.story_des_first),
                getResources().getString(R.string.story_des_second),
                getResources().getString(R.string.story_des_third),
                getResources().getString(R.string.story_des_four),
                getResources().getString(R.string.story_des_five),
                getResources().getString(R.string.story_des_six),
                getResources().getString(R.string.story_des_seven),
                getResources().getString(R.string.story_des_eight),
                getResources().getString(R.string.story_des_nine),
                getResources().getString(R.string.story_des_ten),
                getResources().getString(R.string.story_des_eleven),
                getResources().getString(R.string.story_des_twelve)};

        // For example, i = 0 pairs id "1" with story_header_first and story_des_first.
        for (int i = 0; i < arrayId.length; i++) {
            StoryModel storyModel = new StoryModel();
            storyModel.setId(arrayId[i]);
            storyModel.setTitle(arrayHeader[i]);
            storyModel.setDes(arrayDes[i]);
            mArrayListStory.add(storyModel);
        }

        // The adapter is attached only when at least one story was added.
        if (mArrayListStory.size() > 0 && mArrayListStory != null) {
            rvStoryList.setVisibility(View.VISIBLE);
            mStoryListAdapter = new StoryListAdapter(this, mArrayListStory);
            rvStoryList.setAdapter(mStoryListAdapter);
        }

    }

    // Returns to a fresh NavigationActivity task, after the interstitial if one is ready
    @Override
    public void onBackPressed() {
        // The listener set after show() replaces the reload listener from onCreate, so closing the
        // ad navigates instead of loading another.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();


                    Intent oIntent = new Intent(StoryFragment.this, NavigationActivity.class);
                    // NEW_TASK with CLEAR_TASK discards the existing task, so NavigationActivity
                    // is created again and opens on Home rather than resuming an older instance.
                    oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(oIntent);
                    // Passing zero for both animations suppresses the transition animation.
                    overridePendingTransition(0, 0);
                    finish();

                }
            });
        } else {
            // No ad is ready, so the same navigation runs at once without waiting for an ad to
            // close.
            Intent oIntent = new Intent(StoryFragment.this, NavigationActivity.class);
            oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(oIntent);
            overridePendingTransition(0, 0);
            finish();

        }

    }
}
