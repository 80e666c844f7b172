/*
 * Builds the home screen of six tiles, each showing a randomly chosen wallpaper scaled to 512
 * pixels wide, and wires each tile to open a screen; a separate row opens the app's store page.
 * Each onCreateView also bumps a launch counter kept as a string in MyPreference. Once that
 * counter passes 25 and the never flag isn't "100", it shows a rate-us dialog and resets the
 * counter. The never flag is set to "100" only after the store app itself opens, either from the
 * row or from the dialog. initializeContents must run first because it creates myPreference and
 * customFont and finds every view the later steps touch.
 */
package com.bradenia.ganeshAarti.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradenia.ganeshAarti.Activity.AartiPlayActivity;
import com.bradenia.ganeshAarti.Activity.AllNames;
import com.bradenia.ganeshAarti.Activity.GodGallery;
import com.bradenia.ganeshAarti.Activity.NavigationActivity;
import com.bradenia.ganeshAarti.Activity.StoryFragment;
import com.bradenia.ganeshAarti.Activity.VratLKatha;
import com.bradenia.ganeshAarti.Database.MyPreference;
import com.bradenia.ganeshAarti.R;
import com.bradenia.ganeshAarti.Utill.CustomDialog;
import com.bradenia.ganeshAarti.Utill.CustomFont;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

public class HomeFragment extends Fragment{
    CircleImageView imgChalisha, imgAarti, imgNames, imgGallery, imgStory, imgOther;
    CustomFont customFont;
    LinearLayout llChalish, llAarti, llAllNames, llGallery, llAllStory, llOther, llRateUs;
    /**
     * Wallpaper pool for the tile images; each tile picks an index into it, so a drawable added
     * here widens every tile's choice with no other change.
     */
    int[] photos = {R.drawable.wallaper_first, R.drawable.wallpaper_second, R.drawable.wallapaper_third, R.drawable.wallapaper_forth, R.drawable.wallapaper_five, R.drawable.wallpaper_six};
    /**
     * Indices into photos, one per tile, drawn independently, so two tiles can show the same
     * wallpaper.
     */
    int randomImage1, randomImage2, randomImage3, randomImage4, randomImage5, randomImage6;
    MyPreference myPreference;
    /**
     * Launch counter read from and written back to the "SHOW_APPRATE_TYPE" preference as a decimal
     * string.
     */
    int appRateCount = 0;
    /**
     * Holds "SHOW_APPRATE_NAVER": the value "100", in any letter case, stops the rate-us dialog,
     * while the empty default lets it show.
     */
    String strRateNever;
    TextView tvChalisha, tvAarti, tvAllNames, tvGallery, tvStoryName, tvOther;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);

        // The host activity's static header views are shared by the fragments: this screen hides
        // the back arrow and sets the title, while MoreAppFragment shows the arrow again.
        NavigationActivity.ivBack.setVisibility(View.GONE);
        NavigationActivity.tv_title.setText("Home");

        // Must come before the preference reads below, since myPreference is only created inside
        // it.
        initializeContents(view);

        strRateNever = myPreference.getStringFromPreference("SHOW_APPRATE_NAVER", "");
        // A missing or non-numeric stored count makes parsing throw, which leaves appRateCount at
        // 0, so the first launch stores 1.
        try {
            appRateCount = Integer.parseInt(myPreference.getStringFromPreference("SHOW_APPRATE_TYPE", ""));
        }catch (Exception e){

        }
        // Incremented and saved on every view creation, so a re-created view counts as well as a
        // fresh launch.
        appRateCount++;
        myPreference.saveStringInPreference("SHOW_APPRATE_TYPE", String.valueOf(appRateCount));
        myPreference.commitPreference();
        System.out.println("pppp  "+ appRateCount);
        System.out.println("ppppnever  "+ strRateNever);

        Random random = new Random();
        randomImage1 = random.nextInt(photos.length);
        randomImage2 = random.nextInt(photos.length);
        randomImage3 = random.nextInt(photos.length);
        randomImage4 = random.nextInt(photos.length);
        randomImage5 = random.nextInt(photos.length);
        randomImage6 = random.nextInt(photos.length);

        // Example: a stored "25" becomes 26 here, so the dialog opens and "0" is stored. The next
        // creation then stores 1, and the dialog returns after 26 more. The reset happens as soon
        // as the dialog is shown, whichever button is pressed later.
        if(appRateCount > 25 && !strRateNever.equalsIgnoreCase("100")){
            rateUsPopup();
            appRateCount = 0;
            myPreference.saveStringInPreference("SHOW_APPRATE_TYPE", String.valueOf(appRateCount));
            myPreference.commitPreference();
        }

        tvChalisha.setTypeface(customFont.setOpenSansSemiBold());
        tvAarti.setTypeface(customFont.setOpenSansSemiBold());
        tvAllNames.setTypeface(customFont.setOpenSansSemiBold());
        tvGallery.setTypeface(customFont.setOpenSansSemiBold());
        tvStoryName.setTypeface(customFont.setOpenSansSemiBold());
        tvOther.setTypeface(customFont.setOpenSansSemiBold());

        // The ID and NAME extras tell AartiPlayActivity what to open: this tile sends "1" and the
        // next sends "2". Both of these tiles call finish() on the host activity after the launch,
        // while the other tiles leave it in place beneath the opened screen.
        llChalish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AartiPlayActivity.class);
                intent.putExtra("ID","1");
                intent.putExtra("NAME","गणेश जी आरती");
                startActivity(intent);
                // overridePendingTransition(0, 0) switches off the window animation for this
                // change of screen.
                getActivity().overridePendingTransition(0, 0);
                getActivity().finish();
            }
        });

        llAarti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AartiPlayActivity.class);
                intent.putExtra("ID","2");
                intent.putExtra("NAME","गणेश जी चालिसा");
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                getActivity().finish();

            }
        });

        llAllNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AllNames.class);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
            }
        });

        llGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GodGallery.class);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);

            }
        });

        llAllStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StoryFragment.class);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);

            }
        });

        llOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VratLKatha.class);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);

            }
        });

        llRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme targets an installed store app; if none handles it,
                    // ActivityNotFoundException sends the user to the web page instead. The never
                    // flag is saved only on the first path, so a browser visit leaves the dialog
                    // schedule running.
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // Opens the store in its own task and keeps it out of history, so leaving it
                    // does not leave a store page stacked inside this app.
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(myAppLinkToMarket);
                        myPreference.saveStringInPreference("SHOW_APPRATE_NAVER", "100");
                        myPreference.commitPreference();

                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="+getActivity().getPackageName())));
                    }
                }catch (Exception e){
                }
            }
        });
        // All six bitmaps are decoded and scaled on the calling thread during view creation.
        imgChalisha.setImageBitmap(scaledPhoto(photos[randomImage1]));
        imgAarti.setImageBitmap(scaledPhoto(photos[randomImage2]));
        imgNames.setImageBitmap(scaledPhoto(photos[randomImage3]));
        imgGallery.setImageBitmap(scaledPhoto(photos[randomImage4]));
        imgStory.setImageBitmap(scaledPhoto(photos[randomImage5]));
        imgOther.setImageBitmap(scaledPhoto(photos[randomImage6]));
        return view;
    }

    /**
     * Binds the six tile rows, six labels and six images from the inflated layout and creates the
     * font and preference helpers. Every view it binds is used later without a null check, so
     * these ids must exist in activity_main.
     */
    private void initializeContents(View view) {
        llRateUs = (LinearLayout)view.findViewById(R.id.llRateUs);
        llChalish = (LinearLayout)view.findViewById(R.id.llChalish);
        llAarti = (LinearLayout)view.findViewById(R.id.llAarti);
        llAllNames = (LinearLayout)view.findViewById(R.id.llAllNames);
        llGallery = (LinearLayout)view.findViewById(R.id.llGallery);
        llAllStory = (LinearLayout)view.findViewById(R.id.llAllStory);
        llOther = (LinearLayout)view.findViewById(R.id.llOther);

        tvChalisha = (TextView)view.findViewById(R.id.tvChalisha);
        tvAarti = (TextView)view.findViewById(R.id.tvAarti);
        tvAllNames = (TextView)view.findViewById(R.id.tvAllNames);
        tvGallery = (TextView)view.findViewById(R.id.tvGallery);
        tvStoryName = (TextView)view.findViewById(R.id.tvStoryName);
        tvOther = (TextView)view.findViewById(R.id.tvOther);

        customFont = new CustomFont(getActivity());
        myPreference = new MyPreference(getActivity());

        imgChalisha = (CircleImageView) view.findViewById(R.id.imgChalisha);
        imgAarti = (CircleImageView) view.findViewById(R.id.imgAarti);
        imgNames = (CircleImageView) view.findViewById(R.id.imgNames);
        imgGallery = (CircleImageView) view.findViewById(R.id.imgGallery);
        imgStory = (CircleImageView) view.findViewById(R.id.imgStory);
        imgOther = (CircleImageView) view.findViewById(R.id.imgOther);

    }

    /**
     * Decodes the full resource and scales it to a fixed 512-pixel width, keeping the aspect
     * ratio. A 1080x1920 image gives h = (int)(1920 * 512/1080.0) = 910, so the result is 512x910.
     * The 512.0 keeps the ratio in floating point; integer division would give 0 for any image
     * wider than 512.
     */
    private Bitmap scaledPhoto(int photoId) {
        Bitmap large = BitmapFactory.decodeResource(getActivity().getResources(), photoId );
        int h = (int) ( large.getHeight() * (512.0 / large.getWidth()) );
        return Bitmap.createScaledBitmap(large, 512, h, true);
    }

    /**
     * Shows the rate-us dialog with cancelling turned off, so its two buttons are what close it.
     * The star button follows the same store path as the rate-us row and dismisses afterwards even
     * if launching fails, because the outer catch swallows the error. The not-now button only
     * dismisses, leaving the counter to climb again from 0.
     */
    private void rateUsPopup(){
        View dialoglayout =  getActivity().getLayoutInflater().inflate(R.layout.popup_rateus, null);
        final CustomDialog customDialog = new CustomDialog(getActivity(), dialoglayout, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        customDialog.setCancelable(false);
        customDialog.show();

        TextView tvLoveApp = (TextView) dialoglayout.findViewById(R.id.tvLoveApp);
        TextView tvRateUsText = (TextView) dialoglayout.findViewById(R.id.tvRateUsText);
        TextView tvNotNow = (TextView) dialoglayout.findViewById(R.id.tvNotNow);
        TextView tvGiveStar = (TextView) dialoglayout.findViewById(R.id.tvGiveStar);

        tvLoveApp.setTypeface(customFont.setOpenSansBold());
        tvRateUsText.setTypeface(customFont.setOpenSansRegular());
        tvNotNow.setTypeface(customFont.setOpenSansSemiBold());
        tvGiveStar.setTypeface(customFont.setOpenSansSemiBold());


        tvGiveStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(myAppLinkToMarket);
                        myPreference.saveStringInPreference("SHOW_APPRATE_NAVER", "100");
                        myPreference.commitPreference();

                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="+getActivity().getPackageName())));
                    }
                }catch (Exception e){
                }
                customDialog.dismiss();
            }
        });

        tvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

    }
    /**
     * Same dialog pattern with the paid_app_dialog layout. Its yes button opens a fixed package id
     * rather than the running package's name and stores no preference; either button closes the
     * dialog.
     */
    private void paidPopup(){
        View dialoglayout =  getActivity().getLayoutInflater().inflate(R.layout.paid_app_dialog, null);
        final CustomDialog customDialog = new CustomDialog(getActivity(), dialoglayout, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        customDialog.setCancelable(false);
        customDialog.show();

        TextView tvLoveApp = (TextView) dialoglayout.findViewById(R.id.tvLoveApp);
        TextView tvText = (TextView) dialoglayout.findViewById(R.id.tvText);
        TextView tvNotNow = (TextView) dialoglayout.findViewById(R.id.tvNotNow);
        TextView tvYes = (TextView) dialoglayout.findViewById(R.id.tvYes);

        tvLoveApp.setTypeface(customFont.setOpenSansBold());
        tvText.setTypeface(customFont.setOpenSansRegular());
        tvNotNow.setTypeface(customFont.setOpenSansSemiBold());
        tvYes.setTypeface(customFont.setOpenSansSemiBold());


        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("market://details?id=com.bradenia.ganeshAarti");
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(myAppLinkToMarket);

                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=com.bradenia.ganeshAarti")));
                    }
                }catch (Exception e){
                }
                customDialog.dismiss();
            }
        });

        tvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
    }
}
