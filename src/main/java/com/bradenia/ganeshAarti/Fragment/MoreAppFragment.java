/*
 * Shows a list of other apps, built from parallel arrays into MoreAppModel objects that are handed
 * to MoreAppAdapter, plus a banner ad. The shared header is set to "More Apps" with the back arrow
 * visible. onCreateView inflates the layout, binds views, loads the ad, configures the
 * RecyclerView and then fills the list.
 */
package com.bradenia.ganeshAarti.Fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bradenia.ganeshAarti.Activity.NavigationActivity;
import com.bradenia.ganeshAarti.Adapter.MoreAppAdapter;
import com.bradenia.ganeshAarti.Models.MoreAppModel;
import com.bradenia.ganeshAarti.R;
import com.bradenia.ganeshAarti.Utill.CustomFont;

import java.util.ArrayList;

public class MoreAppFragment extends BaseDialogFragment {

    LinearLayoutManager linearLayoutManager;
    RecyclerView rvAppList;
    ArrayList<MoreAppModel> moreAppModelArrayList;
    MoreAppAdapter moreAppAdapter;
    CustomFont customFont;
    TextView tvNoApp;
    AdView mAdView;
    /**
     * Parallel arrays read by index in setDataMoreApp: entry i of each array describes one app, so
     * all six must stay in the same order. None may be shorter than id, whose length bounds the
     * loop; appLink holds store package names.
     */
    String[] id = {"1","2","3","4"};
    String[] appTitle = {"Card Maker","Aarti Sangrah","Hanuman Chalish & Aarti","Sai Baba"};
    String[] appSubTitle = {"Create your custom design card","Aarti of Ganesh, Mahadev, Durga Devi, Lakshmi Mata, Hanuman and Sai baba","Hanuman chalish and Aarti","Sai baba Aarti, Chalisa with Vrat poojan vidhi"};
    String[] appLink = {"com.mobileworld.cardmaker","com.bradenia.aarti","com.bradenia.hanumanaarti","com.mobileworld.saibabaaarti"};
    int[] appImage = {R.drawable.card_maker,R.drawable.aarti_sangrah_icon,R.mipmap.app_icon,R.drawable.sai_aarti};
    String[] app_Cost = {"FREE","FREE","FREE","FREE"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_app, container, false);

        NavigationActivity.ivBack.setVisibility(View.VISIBLE);
        NavigationActivity.tv_title.setText("More Apps");

        initializeContents(view);

        mAdView = (AdView) view.findViewById(R.id.adView);
        // Requests an ad with a default request for the banner found in the layout.
        mAdView.loadAd(new AdRequest.Builder().build());

        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvAppList.setLayoutManager(linearLayoutManager);
        rvAppList.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the list does not scroll separately from a scrolling
        // parent.
        rvAppList.setNestedScrollingEnabled(false);

        setDataMoreApp();

        tvNoApp.setTypeface(customFont.setOpenSansSemiBold());
        return view;
    }

    private void initializeContents(View view) {
        tvNoApp = (TextView)view.findViewById(R.id.tvNoApp);
        customFont = new CustomFont(getActivity());
        moreAppModelArrayList = new ArrayList<MoreAppModel>();
        rvAppList = (RecyclerView)view.findViewById(R.id.rvAppList);
    }

    /**
     * Builds one model per index: for example, i = 1 gives id "2", title "Aarti Sangrah", package
     * com.bradenia.aarti and price "FREE".
     */
    private void setDataMoreApp() {

        for(int i=0; i<id.length; i++){
            MoreAppModel moreAppModel = new MoreAppModel();
            moreAppModel.setid(id[i]);
            moreAppModel.settitle(appTitle[i]);
            moreAppModel.setsubtitle(appSubTitle[i]);
            moreAppModel.setimage(appImage[i]);
            moreAppModel.setpriceType(app_Cost[i]);
            moreAppModel.setpackageName(appLink[i]);
            moreAppModelArrayList.add(moreAppModel);
        }

        // A non-empty list shows the RecyclerView with its adapter and hides the empty-state text;
        // otherwise the list is hidden and the text is shown.
        if(moreAppModelArrayList.size() > 0 && moreAppModelArrayList != null){
            rvAppList.setVisibility(View.VISIBLE);
            tvNoApp.setVisibility(View.GONE);
            moreAppAdapter = new MoreAppAdapter(getActivity(), moreAppModelArrayList);
            rvAppList.setAdapter(moreAppAdapter);
        }else {
            rvAppList.setVisibility(View.GONE);
            tvNoApp.setVisibility(View.VISIBLE);
        }

    }
}
