/*
 * Shows and edits a profile kept on the device: onCreateView fills four text fields from
 * MyPreference keys and the avatar from the private file "profile_pic", then wires the avatar-tap
 * and submit handlers. Tapping the avatar asks for storage permission when needed and launches
 * ImagePicker; onActivityResult opens a full-screen crop dialog, and the crop callback shows the
 * result in the avatar and writes it to the file through saveFile. Submit checks the name and
 * mobile number, saves the fields to preferences, updates NavigationActivity's header name and
 * shows a dialog whose OK restarts NavigationActivity. A banner and an interstitial ad load on
 * creation, and the interstitial is shown on resume once it has loaded. initializeContents must
 * run before loadBitmap because it assigns the static avatar view that loadBitmap writes to.
 */
package com.bradenia.ganeshAarti.Fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bradenia.ganeshAarti.Activity.NavigationActivity;
import com.bradenia.ganeshAarti.Database.MyPreference;
import com.bradenia.ganeshAarti.R;
import com.bradenia.ganeshAarti.Utill.ConnectionDetector;
import com.bradenia.ganeshAarti.Utill.CustomFont;
import com.bradenia.ganeshAarti.Utill.ImagePicker;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implements both cropper listeners so the CropImageView created in cropperDialog reports
 * image-load and crop completion back to this fragment.
 */
public class UserProfilFragment extends BaseDialogFragment implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {

    MyPreference myPreference;
    CustomFont customFont;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    String strUserFirstName;
    String strUserLastName;
    String strUserEmailId;
    String strUserPhoneNo;
    String strUserPic;

    TextView tvSubmit;
    CoordinatorLayout cordianteUserProfile;
    /**
     * Request code for the picker activity, matched in onActivityResult; the permission request
     * uses its own code, 0.
     */
    private static int PICK_IMAGE = 99;
    private InterstitialAd mInterstitialAd = null;
    /**
     * Static so the static loadBitmap can reach it when target is not 1; each run of
     * initializeContents reassigns it to the newest inflated view.
     */
    static CircleImageView imgSelectedCategory;
    /**
     * Holds the PNG-decoded copy of the last cropped image; the cropperDialog parameter of the
     * same name shadows it.
     */
    Bitmap imgBitmap;
    CropImageView cropImageView;

    EditText etUserFirstName, etUserLastName, etUserEmail,etUserMobileNo;
    AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_show_profile,container,false);
        // Writes straight to static views of NavigationActivity, so the host activity must have
        // set them before this fragment is created.
        NavigationActivity.ivBack.setVisibility(View.VISIBLE);
        NavigationActivity.tv_title.setText("My Profile");

        initializeContents(rootView);
        // Target 2 sends the loaded picture to imgSelectedCategory, which initializeContents has
        // just assigned.
        loadBitmap(getActivity(), "profile_pic", 2);

        mAdView = (AdView) rootView.findViewById(R.id.adView);
        // Start loading the ad in the background.
        mAdView.loadAd(new AdRequest.Builder().build());

        tvSubmit.setTypeface(customFont.setOpenSansSemiBold());
        etUserFirstName.setTypeface(customFont.setOpenSansRegular());
        etUserLastName.setTypeface(customFont.setOpenSansRegular());
        etUserEmail.setTypeface(customFont.setOpenSansRegular());
        etUserMobileNo.setTypeface(customFont.setOpenSansRegular());

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.instertitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Reloads after each close so a later onResume can show a ready ad, until onResume
        // replaces this listener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Missing keys come back as "", which the checks below turn into an empty field.
        strUserFirstName = myPreference.getStringFromPreference("USER_FIRST_NAME", "");
        strUserLastName = myPreference.getStringFromPreference("USER_LAST_NAME", "");
        strUserEmailId = myPreference.getStringFromPreference("USER_EMAIL_ID", "");
        strUserPhoneNo = myPreference.getStringFromPreference("USER_PHONE", "");
        strUserPic = myPreference.getStringFromPreference("USER_PROFILE_PIC", "");

        // A stored null, an empty string or the literal text "null" all leave the field blank; for
        // example a saved "null" last name shows nothing rather than the word.
        if(strUserFirstName != null && !strUserFirstName.isEmpty() && !strUserFirstName.equals("null") && !strUserFirstName.equalsIgnoreCase("")) {
            etUserFirstName.setText(strUserFirstName);
        }else{
            etUserFirstName.setText("");
        }

        if(strUserLastName != null && !strUserLastName.isEmpty() && !strUserLastName.equals("null") && !strUserLastName.equalsIgnoreCase("")) {
            etUserLastName.setText(strUserLastName);
        }else{
            etUserLastName.setText("");
        }

        if(strUserEmailId != null && !strUserEmailId.isEmpty() && !strUserEmailId.equals("null") && !strUserEmailId.equalsIgnoreCase("")) {
            etUserEmail.setText(strUserEmailId);
        }else{
            etUserEmail.setText("");
        }

        if(strUserPhoneNo != null && !strUserPhoneNo.isEmpty() && !strUserPhoneNo.equals("null") && !strUserPhoneNo.equalsIgnoreCase("")) {
            etUserMobileNo.setText(strUserPhoneNo);
        }else{
            etUserMobileNo.setText("");
        }

        imgSelectedCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime permissions exist from API 23 (M); on older versions the storage grant
                // comes at install, so the picker opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        // Only read access is checked but read and write are both requested;
                        // onRequestPermissionsResult handles code 0 and opens the picker if both
                        // are granted.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    }else{
                        Intent chooseImageIntent = ImagePicker.getPickImageIntent(getActivity(),1);
                        startActivityForResult(chooseImageIntent, PICK_IMAGE);
                    }
                }else {
                    Intent chooseImageIntent = ImagePicker.getPickImageIntent(getActivity(),1);
                    startActivityForResult(chooseImageIntent, PICK_IMAGE);
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, which gets the error and
                // focus: first name, then an empty mobile, then a mobile shorter than 10
                // characters. A five-character number such as "98765" gets the "valid mobile"
                // error; last name and email are never checked.
                if(etUserFirstName.getText().toString().equalsIgnoreCase("")){
                    etUserFirstName.setError(Html.fromHtml("<font size=5 color=red>Enter first name !</font>"));
                    etUserFirstName.requestFocus();
                }else if (etUserMobileNo.getText().toString().equalsIgnoreCase("")){
                    etUserMobileNo.setError(Html.fromHtml("<font size=5 color=red>Enter mobile no !</font>"));
                    etUserMobileNo.requestFocus();
                }else if (etUserMobileNo.length() < 10){
                    etUserMobileNo.setError(Html.fromHtml("<font size=5 color=red>Enter valid mobile no !</font>"));
                    etUserMobileNo.requestFocus();
                }else{
                    submitProfileData();
                }
            }
        });
        return rootView;
    }

    private void initializeContents(View view){
        tvSubmit = (TextView)view.findViewById(R.id.tvSubmit);

        etUserFirstName = (EditText)view.findViewById(R.id.etUserFirstName);
        etUserLastName = (EditText)view.findViewById(R.id.etUserLastName);
        etUserEmail = (EditText)view.findViewById(R.id.etUserEmail);
        etUserMobileNo = (EditText)view.findViewById(R.id.etUserMobileNo);

        myPreference = new MyPreference(getActivity());
        customFont = new CustomFont(getActivity());
        cd = new ConnectionDetector(getActivity());
        cordianteUserProfile = (CoordinatorLayout)view.findViewById(R.id.cordianteUserProfile);
        imgSelectedCategory = (CircleImageView) view.findViewById(R.id.imgSelectedCategory);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 0) {
            // Index 0 is the read grant and index 1 the write grant, matching the order of the
            // array passed to requestPermissions.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                Intent chooseImageIntent = ImagePicker.getPickImageIntent(getActivity(),1);
                startActivityForResult(chooseImageIntent, PICK_IMAGE);
            }else
                Toast.makeText(getActivity(), "Enable the permission of this App in the setting.",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // user is returning from the image picker
        if (requestCode == PICK_IMAGE) {
            try {
                // A null bitmap opens no cropper, and any exception while reading the result is
                // printed without opening it either.
                Bitmap bitmap = ImagePicker.getImageFromResult(getActivity(), resultCode, data);
                if (bitmap != null) {
                    cropperDialog(bitmap);
                }
            } catch (Exception e) {e.printStackTrace();}
        }
    }

    /**
     * Only the four text fields are written here; the picture was already saved to the file when
     * the crop finished, and USER_PROFILE_PIC is read in onCreateView but not written here.
     */
    private void submitProfileData(){
        myPreference.saveStringInPreference("USER_FIRST_NAME", etUserFirstName.getText().toString());
        myPreference.saveStringInPreference("USER_LAST_NAME", etUserLastName.getText().toString());
        myPreference.saveStringInPreference("USER_PHONE", etUserMobileNo.getText().toString());
        myPreference.saveStringInPreference("USER_EMAIL_ID", etUserEmail.getText().toString());
        myPreference.commitPreference();

        // The "SUBMIT_PROFILE" tag is what onButtonYesClick matches to act on the OK press.
        showCustomDialog(getActivity(),"Hanuman Aarti Alert !", "Your have successfully submitted your profile ", "Ok","","SUBMIT_PROFILE");
        // Joins first and last names with one space, so "A" and "B" show as "A B" and an empty
        // last name leaves a trailing space.
        NavigationActivity.tvUserName.setText(etUserFirstName.getText().toString()+" "+etUserLastName.getText().toString());
    }

    private void cropperDialog(Bitmap imgBitmap) {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_image_cropper);

        // Kept in a field because handleCropResult reads its crop shape after this dialog is gone.
        cropImageView = (CropImageView) dialog.findViewById(R.id.cropImageView);
        TextView tvCropOk = (TextView) dialog.findViewById(R.id.tvCropOk);
        TextView tvCropCancel = (TextView) dialog.findViewById(R.id.tvCropCancel);

        cropImageView.setCropRect(new Rect(100, 300, 500, 1200));
        cropImageView.resetCropRect();

        // Both listeners are set before the image so no callback from this view is missed.
        cropImageView.setOnSetImageUriCompleteListener(this);
        cropImageView.setOnCropImageCompleteListener(this);

        cropImageView.setImageBitmap(imgBitmap);

        tvCropOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The crop runs in the background and arrives later in onCropImageComplete; the
                // dialog closes at once while the field still holds the view.
                cropImageView.getCroppedImageAsync();
                dialog.dismiss();
            }
        });

        tvCropCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes with no crop, so the avatar and the saved file stay as they were.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // A null error means the load worked; otherwise the error is logged and its message shown.
        if (error == null) {
            Toast.makeText(getActivity(), "Image load successful", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("AIC", "Failed to load image by URI", error);
            Toast.makeText(getActivity(), "Image load failed: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        handleCropResult(result);
    }

    private void handleCropResult(CropImageView.CropResult result) {
        // On success only the branch without a URI updates the avatar; a result that carries a URI
        // just shows a toast.
        if (result.getError() == null) {
            Uri uri = result.getUri();
            if (uri != null) {
                Toast.makeText(getActivity(), "Not convert uri", Toast.LENGTH_LONG).show();
            } else {
                Bitmap bitmap;
                // For an oval crop the bitmap is masked to an oval before use; any other shape is
                // used as returned.
                if (cropImageView.getCropShape() == CropImageView.CropShape.OVAL) {
                    bitmap = CropImage.toOvalBitmap(result.getBitmap());
                } else {
                    bitmap = result.getBitmap();
                }
                if(bitmap != null) {
                    imgSelectedCategory.setImageBitmap(bitmap);

                    // The crop is encoded as PNG and decoded back into imgBitmap, and that copy is
                    // what saveFile writes; PNG is lossless, so the quality value of 100 has no
                    // effect.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100 , stream);
                    byte[] byteArray = stream.toByteArray();

                    imgBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArray));

                    // Uses the same name that onCreateView passes to loadBitmap, so the new
                    // picture shows the next time the screen opens.
                    saveFile(getActivity(), imgBitmap, "profile_pic");
                }
            }
        } else {
            Log.e("AIC", "Failed to crop image", result.getError());
            Toast.makeText(getActivity(), "Image crop failed: " + result.getError().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Errors are printed and not rethrown, so a caller gets no sign that the write failed.
     */
    public static void saveFile(Context context, Bitmap bitmap, String pic_name) {
        try {
            // MODE_PRIVATE writes to the app's internal storage and replaces any earlier file with
            // this name.
            FileOutputStream out = context.openFileOutput(pic_name, Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (FileNotFoundException e) {
            System.out.println("xxxxx   file not found");
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("xxxxx   io exception");
            e.printStackTrace();
        }
    }

    /**
     * Decodes a file saved by saveFile. A target of 1 updates NavigationActivity.imgUserprofile;
     * any other value updates this fragment's static view. If the file does not exist, the
     * exception is raised before any view is touched, so no placeholder is set and null is
     * returned. The placeholder is set only when the file exists but cannot be decoded.
     */
    public static Bitmap loadBitmap(Context context, String picName, int target){
        // Stays null when the file is missing, cannot be read or cannot be decoded, and that null
        // is what the caller gets.
        Bitmap b = null;
        try {
            FileInputStream fis = context.openFileInput(picName);
            b = BitmapFactory.decodeStream(fis);
            fis.close();

            if(b != null)
            {
                // Target 1 writes to the header image of NavigationActivity; onCreateView passes 2
                // to update this screen's avatar.
                if (target == 1) {
                    NavigationActivity.imgUserprofile.setImageBitmap(b);
                } else {
                    imgSelectedCategory.setImageBitmap(b);
                }
            }else{
                if (target == 1) {
                    NavigationActivity.imgUserprofile.setBackgroundResource(R.drawable.ic_user_place_holder);
                }else{
                    imgSelectedCategory.setBackgroundResource(R.drawable.ic_user_place_holder);
                }
            }
        }
        catch (FileNotFoundException e) {
            System.out.println("xxxxx   file not found");
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("xxxxx   io exception");
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Only the "SUBMIT_PROFILE" tag from submitProfileData is handled here; other tags get just
     * the base class behaviour.
     */
    @Override
    public void onButtonYesClick(String from) {
        super.onButtonYesClick(from);
        if (from.equalsIgnoreCase("SUBMIT_PROFILE")) {
            customDialog.dismiss();

            // Starts NavigationActivity again with no transition animation and finishes the
            // current one, so the new header is built from the saved data.
            Intent i = new Intent(getActivity(), NavigationActivity.class);
            startActivity(i);
            getActivity().overridePendingTransition(0, 0);
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the load begun in onCreateView has not finished, nothing is shown on this resume.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // Replaces the listener set in onCreateView, so closing the ad after this point no
            // longer starts a new load.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }
    }
}
