/*
 * Runs the app's main screen: a drawer list whose rows either swap a fragment into the frame
 * container or launch an outside intent (Facebook page, feedback mail, store rating, share).
 * onCreate must call initializeContents before setToolbar and the header inflation, because those
 * use the drawer, toolbar and inflater fields it fills. An interstitial ad is loaded at start and
 * reloaded each time it is closed. When back is pressed with only the first fragment left, the ad
 * is shown before an exit confirmation dialog, and the dialog's yes answer comes back through
 * onButtonYesClick from BaseDialogActivity.
 */
package com.bradenia.ganeshAarti.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bradenia.ganeshAarti.AppRater.AppRater;
import com.bradenia.ganeshAarti.Database.MyPreference;
import com.bradenia.ganeshAarti.Fragment.HomeFragment;
import com.bradenia.ganeshAarti.Fragment.MoreAppFragment;
import com.bradenia.ganeshAarti.Fragment.UserProfilFragment;
import com.bradenia.ganeshAarti.Models.NavigationItems;
import com.bradenia.ganeshAarti.R;
import com.bradenia.ganeshAarti.Utill.ConnectionDetector;
import com.bradenia.ganeshAarti.Utill.CustomFont;

import java.util.List;
import java.util.Vector;

public class NavigationActivity extends BaseDialogActivity
{
    /**
     * Loaded in onCreate. onBackPressed replaces its listener, so after that call, closing the ad
     * opens the exit dialog instead of requesting a new ad.
     */
    private InterstitialAd mInterstitialAd;
    CoordinatorLayout cordianteMain;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    boolean isInternet = false;
    LayoutInflater inflater;
    /**
     * Set to this instance in initializeContents; giveFeedback starts its intent through it.
     */
    static Activity activity;
    /**
     * Created in setToolbar; onOptionsItemSelected passes every menu item to it first.
     */
    private static ActionBarDrawerToggle drawer_toggle;
    static public Toolbar app_main_toolbar;
    MyPreference myPreference;
    static DrawerLayout drawer_layout;
    ListView left_drawer;
    CustomFont customFont;
    /**
     * Drawer entries in display order. Because of the header row, entry index i appears at list
     * position i + 1.
     */
    Vector<NavigationItems> vecNavigation;
    String strName, strLastName;
    public static TextView tvUserName;
    public static ImageView imgUserprofile, ivBack;
    String strUserPic;

    public static TextView tv_title;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        initializeContents();
        setToolbar();
        // The header is added before setAdapter is called, as ListView needs on older platforms.
        // It takes list position 0 and shifts every menu row by one.
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.app_navigation_header, left_drawer, false);
        // Marked non-selectable, so the header row is not treated as a clickable list item.
        left_drawer.addHeaderView(header, null, false);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        imgUserprofile = (ImageView) findViewById(R.id.imgUserprofile);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        UserProfilFragment.loadBitmap(this, "profile_pic", 1);


        // The empty-string defaults make a user who never saved a profile fall into the greeting
        // branch below.
        strName = myPreference.getStringFromPreference("USER_FIRST_NAME", "");
        strLastName = myPreference.getStringFromPreference("USER_LAST_NAME", "");
        strUserPic = myPreference.getStringFromPreference("USER_PROFILE_PIC", "");
        tvUserName.setTypeface(customFont.setOpenSansSemiBold());
        tv_title.setTypeface(customFont.setOpenSansSemiBold());


        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getResources().getString(R.string.instertitial));


        // First request. The listener set next asks for a new ad each time one is closed, so an ad
        // is usually ready for the next back-out.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Tapping the user name opens the profile fragment the same way the Profile row does:
        // replaced into the frame, added to the back stack, and the drawer closed.
        tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfilFragment profilFragment = new UserProfilFragment();


                FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                tx.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                tx.replace(R.id.frame, profilFragment);
                tx.addToBackStack(null);
                tx.commit();
                drawer_layout.closeDrawers();

            }
        });

        // This order fixes the position numbers in displayView: Home is position 1 and More Apps
        // is 7. Reordering or inserting entries means changing the switch cases to match. The
        // background string is parsed by Color.parseColor in getView.
        vecNavigation.add(new NavigationItems(R.drawable.ic_nav_home, "Home", "#ffffff"));
        vecNavigation.add(new NavigationItems(R.drawable.ic_nav_profile, "Profile", "#ffffff"));
        vecNavigation.add(new NavigationItems(R.drawable.fb_like, "Like fb page", "#ffffff"));
        vecNavigation.add(new NavigationItems(R.drawable.ic_nav_feedback, "Feedback/Query", "#ffffff"));
        vecNavigation.add(new NavigationItems(R.drawable.ic_nav_rateus, "Rate our App", "#ffffff"));
        vecNavigation.add(new NavigationItems(R.drawable.ic_nav_share_app, "Share App", "#ffffff"));
        vecNavigation.add(new NavigationItems(R.drawable.ic_nav_more_apps, "More Apps", "#ffffff"));

        // An empty first name shows the generic greeting, so a saved last name alone is never
        // displayed.
        if (!strName.equalsIgnoreCase("")) {
            tvUserName.setText(strName + " " + strLastName);
        } else {
            tvUserName.setText("Welcome User");
        }

        left_drawer.setAdapter(new NavigationAdapter());
        // Position 1 is Home, so the screen opens on HomeFragment, which also becomes the first
        // back-stack entry.
        displayView(1);


        // position counts the header row, which matches displayView's numbering, so it is passed
        // through unchanged.
        left_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                displayView(position);
                drawer_layout.closeDrawers();

            }


        });
        // Closes the drawer first, then runs the same back handling as the system back key.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                drawer_layout.closeDrawers();
                onBackPressed();
            }
        });

    }

    // Position 0 is the drawer header, so menu entries start at 1
    private void displayView(int position) {
        String title = getString(R.string.app_name);
        Fragment fragment = null;
        // Cases 3 to 6 only launch an intent and leave fragment null, so the shown fragment stays.
        // Positions outside 1 to 7, such as the header's 0, do nothing.
        switch (position) {
            case 1:
                fragment = new HomeFragment();
                break;
            case 2:
                fragment = new UserProfilFragment();
                break;
            case 3:
                openFacebookPage();
                break;
            case 4:
                giveFeedback();
                break;
            case 5:
                rateOurApp();
                break;
            case 6:
                shareApp();
                break;
            case 7:
                fragment = new MoreAppFragment();
                break;


        }
        // Every fragment goes on the back stack, including the first Home. That is why
        // onBackPressed pops only while more than one entry exists.
        if (fragment != null) {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            tx.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            tx.replace(R.id.frame, fragment);
            tx.addToBackStack(null);
            tx.commit();
        }
    }

    /**
     * The toggle's overridden onOptionsItemSelected opens or closes the right-edge drawer when
     * btnMyMenu is tapped. It is reached only through the activity's onOptionsItemSelected.
     */
    private void setToolbar() {
        setSupportActionBar(app_main_toolbar);
        drawer_toggle = new ActionBarDrawerToggle(this, drawer_layout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public boolean onOptionsItemSelected(MenuItem item) {


                if (item.getItemId() == R.id.btnMyMenu) {
                    if (drawer_layout.isDrawerOpen(Gravity.RIGHT)) {
                        drawer_layout.closeDrawer(Gravity.RIGHT);
                    } else {
                        drawer_layout.openDrawer(Gravity.RIGHT);
                    }
                    return true;

                }
                // Returning false for other items lets the activity fall through to default menu
                // handling.
                return false;
            }
        };
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True only for btnMyMenu, which the toggle has already handled.
        if (drawer_toggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initializeContents() {
        // Must run after setContentView, since every lookup here searches the inflated activity
        // layout.
        app_main_toolbar = (Toolbar) findViewById(R.id.app_main_toolbar);
        vecNavigation = new Vector<NavigationItems>();
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        left_drawer = (ListView) findViewById(R.id.left_drawer);
        myPreference = new MyPreference(this);
        customFont = new CustomFont(this);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        activity = NavigationActivity.this;
        cd = new ConnectionDetector(this);
        cordianteMain = (CoordinatorLayout) findViewById(R.id.cordianteMain);
        inflater = getLayoutInflater();
    }

    public void openFacebookPage() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000/")));

        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://facebook.com/sample-page-100000000000000")));

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.right_menu, menu);
        // Kept in a public static field after the right-hand menu is inflated.
        item = menu.findItem(R.id.btnMyMenu);
        return super.onCreateOptionsMenu(menu);
    }

    public static MenuItem item;


    /**
     * Caches the row's child views on the row through setTag, so a recycled row can be rebound.
     */
    public class ViewHolder {
        private ImageView iv_nav_icon;
        private TextView tv_nav;
        private LinearLayout llTopMain;
    }

    /**
     * getItemViewType returns the position and getViewTypeCount returns the entry count, so each
     * row has its own view type. A recycled view is only handed back for the same entry.
     */
    private class NavigationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return vecNavigation.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return getCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            try {
                ViewHolder holder;
                // The holder comes from the recycled row's tag, but the child views are still
                // looked up again on every call.
                if (view != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    view = getLayoutInflater().inflate(R.layout.navigation_list_item, null);
                    holder = new ViewHolder();
                    view.setTag(holder);
                }
                NavigationItems nav_item = vecNavigation.get(position);
                holder.iv_nav_icon = (ImageView) view.findViewById(R.id.iv_nav_icon);
                holder.tv_nav = (TextView) view.findViewById(R.id.tv_nav);
                holder.llTopMain = (LinearLayout) view.findViewById(R.id.llTopMain);

                // parseColor throws on a malformed color string. The catch below swallows any such
                // exception and returns the row as bound so far.
                holder.llTopMain.setBackgroundColor(Color.parseColor(nav_item.backgroundColor));
                holder.tv_nav.setTypeface(customFont.setOpenSansRegular());

                holder.iv_nav_icon.setImageResource(nav_item.nav_image);
                holder.tv_nav.setText(nav_item.nav_text);

                // fontType 1 gets 14sp text and 20px padding; any other value gets 12sp text and
                // 15px padding. Right padding is zero in both cases.
                if (nav_item.fontType == 1) {
                    holder.tv_nav.setTextSize(14);
                    holder.llTopMain.setPadding(20, 20, 0, 20);
                } else {
                    holder.tv_nav.setTextSize(12);
                    holder.llTopMain.setPadding(15, 15, 0, 15);
                }
            } catch (Exception e) {

            }
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }


    @Override
    public void onBackPressed() {
        drawer_layout.closeDrawers();
        // More than one entry means something sits above the first Home fragment. With only Home
        // left, back leads to the exit path instead of popping to an empty frame.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();

        } else {
            // Show the interstitial first, if one is ready, then ask before exiting
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                // Set after show(), this listener replaces the reload listener from onCreate, so
                // closing this ad opens the exit dialog.
                mInterstitialAd.setAdListener(new AdListener() {
                               @Override
                               public void onAdClosed() {
                                   super.onAdClosed();
                                   showCustomDialog(NavigationActivity.this, "गणेश जी आरती !", "क्या आप वाकई बाहर निकलना चाहते हों?", "हाँ", "नहीं", "EXITAPP");
                               }
                           });
            } else {
                // No ad is ready, so the same exit dialog opens at once; only here does the
                // message start with a newline.
                showCustomDialog(this, "गणेश जी आरती !", "\nक्या आप वाकई बाहर निकलना चाहते हों?", "हाँ", "नहीं", "EXITAPP");
            }

        }
    }

    @Override
    public void onButtonYesClick(String from) {
        super.onButtonYesClick(from);
        // from is the tag given to showCustomDialog. Only EXITAPP dismisses the dialog, held in
        // the inherited customDialog field, and finishes the activity.
        if (from.equalsIgnoreCase("EXITAPP")) {
            customDialog.dismiss();
            finish();
        }

    }

    /**
     * Builds a mail intent with a fixed recipient and subject. Any exception, including having no
     * app to handle it, is caught and ignored.
     */
    private void giveFeedback() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("plain/text");
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "गणेश जी आरती ऐप में रुचि दिखाने के लिए धन्यवाद। में आपकी कैसे मदद कर सकता हूं।");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "");
            List<ResolveInfo> matches = getPackageManager().queryIntentActivities(sendIntent, 0);
            ResolveInfo best = null;
            // Prefer the Gmail app when it is installed
            for (final ResolveInfo info : matches) {
                // The loop keeps the last match whose package ends in .gm or whose class name
                // contains gmail, and pins the intent to it. With no match, the system picks the
                // handler.
                if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                    best = info;
            }
            if (best != null)
                sendIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            activity.startActivity(sendIntent);
        } catch (Exception e) {
        }
    }

    private void rateOurApp() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY together with NEW_DOCUMENT and MULTIPLE_TASK opens the store in its own
            // task and keeps it out of history, so returning lands back here.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
                // Saved only when the store app itself launched, not on the web fallback.
                myPreference.saveStringInPreference("SHOW_APPRATE_NAVER", "100");
                myPreference.commitPreference();
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } catch (Exception e) {
        }
    }

    private void shareApp() {
        try {
            // The link is built from getPackageName, so it follows the installed package id.
            String shareBody = "\nइस ऐप को इस लिंक से डाउनलोड करें- \nhttp://play.google.com/store/apps/details?id=" + getPackageName();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "गणेश जी आरती");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // createChooser lets the user pick the target app each time instead of using a saved
            // default.
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Called on every onStart, including returns from other activities, not only on first
        // creation.
        showPlainRateMeDialog();


    }

    private void showPlainRateMeDialog() {
        try {
            // setCancelable(false) is applied before app_launched. Any exception is printed to
            // standard output rather than rethrown, so a rate-prompt failure cannot stop the
            // activity starting.
            AppRater.setCancelable(false);
            AppRater.app_launched(NavigationActivity.this);
        } catch (Exception ex) {
            System.out.println("xxxx rate " + ex.toString());

        }
    }
}
