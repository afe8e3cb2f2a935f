/*
 * Takes a pasted link, fetches that page in the background, cuts a video address out of its HTML,
 * downloads the video into CommonMethods.pathName1 and then opens a player screen. Control runs
 * from onClick to scrapDataFromURL, then DownloadFileFromURL, whose onPostExecute calls
 * downloadMedia, whose listeners dismiss the dialog and start the player. A native ad is loaded
 * into an activity container, and three navigations share one counter in Splash that decides when
 * an interstitial is shown. onCreateView has to run first, because it sets context, initializes
 * PRDownloader and wires the views every later step uses.
 */
package com.quadetix.tiktokdownlaoders.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.material.snackbar.Snackbar;
import com.quadetix.tiktokdownlaoders.Activities.MainActivity;
import com.quadetix.tiktokdownlaoders.Activities.Splash;
import com.quadetix.tiktokdownlaoders.R;
import com.quadetix.tiktokdownlaoders.Utils.CommonMethods;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.nibor.autolink.LinkExtractor;
import org.nibor.autolink.LinkSpan;
import org.nibor.autolink.LinkType;

/**
 * Serves as the click listener for the search and clear buttons; both go through onClick below.
 */
public class DashboardFragment extends Fragment implements View.OnClickListener {

    private final String TAG = DashboardFragment.class.getSimpleName();
    private View rootView;
    /**
     * Set once in onCreateView and used for dialogs, toasts, the keyboard and the network check.
     */
    private Activity context;

    // Edit Text
    private EditText searchText;

    // Progress Dialog For Scraping the Values.
    private ProgressDialog progressDialog;

    // native Ad
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView1;

    // Downloading Services Variables
    private TextView progressText;
    private Dialog downloadingDialog;

    /**
     * Holds the active PRDownloader id, or 0 when none is running; onDestroy cancels only a
     * nonzero id.
     */
    private int downloadId;

    private NativeAd nativeAd;
    private DownloadFileFromURL downloadFileFromURLTask;
    /**
     * Rebuilt from the download folder after each finished download, holding one full path per
     * file found there.
     */
    public static ArrayList<String> results = new ArrayList<String>();
    public static String downloadedVideoPath;
    /**
     * Set to true only when a finished download shows an interstitial instead of opening the
     * player.
     */
    public static boolean playAfterInterstitial = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.dashboard, container, false);

        context = getActivity();

        // Downloader Init
        PRDownloader.initialize(context);

        // Init Components
        initView(rootView);
        // The ad loads asynchronously, and onAdLoaded inflates it once it arrives.
        loadNativeAd();
        System.out.println(container.toString());

        Button button=rootView.findViewById(R.id.albm);
        button.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/montserrat_light.ttf"));
        // Opens Main2Activity on every click and uses Splash.counter and Splash.increment to
        // choose when an interstitial also shows.
        button.setOnClickListener( new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                // When increment has reached counter, it resets to 1 and the ad shows only if
                // Splash.ads is true and the interstitial is loaded. Otherwise increment goes up
                // by one. With a counter of 3 and increment starting at 1, clicks one and two
                // raise it to 2 and 3, and click three matches and resets it.
                if (Splash.counter == Splash.increment){
                    Splash.increment =1;
                    if(!Splash.ads) {
                        Intent intent = new Intent(getActivity(), com.quadetix.tiktokdownlaoders.Activities.Main2Activity.class);
                        startActivity(intent);

                    }else if (Splash.interstitialAd.isAdLoaded()) {
                        Intent intent = new Intent(getActivity(), com.quadetix.tiktokdownlaoders.Activities.Main2Activity.class);
                        startActivity(intent);
                        // The activity starts before show, so the interstitial appears over the
                        // new screen.
                        Splash.interstitialAd.show();
                    }else {
                        Intent intent = new Intent(getActivity(), com.quadetix.tiktokdownlaoders.Activities.Main2Activity.class);
                        startActivity(intent);
                    }

                }else {
                    Splash.increment++;
                    Intent intent = new Intent(getActivity(), com.quadetix.tiktokdownlaoders.Activities.Main2Activity.class);
                    startActivity(intent);

                }

            }

        } );

        return rootView;
    }


    // Init Layout Components Of Root View
    private void initView(View rootView) {

        // TextViews
        TextView needHelp = rootView.findViewById(R.id.need_help);

        // On Help Layout Click
        RelativeLayout helpLayout = rootView.findViewById(R.id.hl);
        // Opens the help activity using the same counter and interstitial rule as the album
        // button.
        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Splash.counter == Splash.increment){
                    Splash.increment =1;
                    if(!Splash.ads) {
                        Intent intent = new Intent(getActivity(), com.quadetix.tiktokdownlaoders.Activities.help.class);
                        startActivity(intent);

                    }else if (Splash.interstitialAd.isAdLoaded()) {
                        Intent intent = new Intent(getActivity(), com.quadetix.tiktokdownlaoders.Activities.help.class);
                        startActivity(intent);
                        Splash.interstitialAd.show();
                    }else {
                        Intent intent = new Intent(getActivity(), com.quadetix.tiktokdownlaoders.Activities.help.class);
                        startActivity(intent);
                    }

                }else {
                    Splash.increment++;
                    Intent intent = new Intent(getActivity(), com.quadetix.tiktokdownlaoders.Activities.help.class);
                    startActivity(intent);

                }


            }
        });


        // Buttons
        Button searchButton = rootView.findViewById(R.id.search_image);
        final Button clear = rootView.findViewById(R.id.calc_clear_txt_Prise);

        // Set Listeners
        rootView.findViewById(R.id.search_image).setOnClickListener(this);
       // Shares the fragment's onClick, so clearing text goes through the same network check as
       // searching.
       clear.setOnClickListener(this);

        // Edit Texts
        searchText = rootView.findViewById(R.id.post_url);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Shows the clear button only while the field holds at least one character and hides
            // it again once the field is empty.
            if(charSequence.length()>0)
            {
                clear.setVisibility(View.VISIBLE);

            }else {
                clear.setVisibility(View.GONE);
            }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // set typeface
        needHelp.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/montserrat_light.ttf"));
        searchText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/montserrat_light.ttf"));
        searchButton.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/montserrat_light.ttf"));
    }


    /**
     * Builds the ad with the placement id in Splash.fnative, attaches the listener and starts
     * loading.
     */
    private void loadNativeAd()
    {
        nativeAd = new NativeAd(getActivity(), Splash.fnative);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores callbacks for any ad other than the one now held in the field.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.d(TAG, "Native ad impression logged!");
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Looks up its containers in the host activity rather than in rootView, so those ids must be
     * present in the activity's layout.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = getActivity().findViewById(R.id.native_ad_container);
        // Each call inflates a fresh ad view and appends it to the container without removing
        // earlier ones.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflate the Ad view.
        adView1 = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView1);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = getActivity().findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getActivity(), nativeAd, nativeAdLayout);
        // Clears the choices container first so that only one options view is present.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView1.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView1.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView1.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView1.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView1.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView1.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView1.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the media and
        // icon views are passed separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView1, nativeAdMedia, nativeAdIcon, clickableViews);
    }



    /**
     * Hides the keyboard and plays the click animation for either button, then acts only when
     * CommonMethods reports a network.
     */
    @Override
    public void onClick(View view) {


        // Hide Keyboard.
        hideKeyboard(context);

        view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.imageclick));
        // The network check wraps both cases, so with no connection even the clear button shows
        // the snackbar and leaves the text alone.
        if (CommonMethods.isNetworkAvailable(context)) {

            switch (view.getId()) {
                case R.id.search_image:
                    scrapDataFromURL();
                    break;

                case R.id.calc_clear_txt_Prise:
                    searchText.getText().clear();
                    break;
            }
        } else {
            simpleSnackBar(view, "No internet connection !!");
        }
    }

    /**
     * Checks, in order, that the field is not empty, that it mentions "tiktok" or "musical.ly",
     * and that it holds a link; each failure shows its own snackbar.
     */
    private void scrapDataFromURL() {

        String url;

        // check is url is valid
        if (!searchText.getText().toString().isEmpty()) {

            // The keyword match ignores case, so a link such as "TikTok" passes as well.
            url = searchText.getText().toString();

            // check is url is valid
            if (url.toLowerCase().contains("tiktok") || url.toLowerCase().contains("musical.ly")) {

                // Extract Link from String.
                LinkExtractor linkExtractor = LinkExtractor.builder().linkTypes(EnumSet.of(LinkType.URL, LinkType.WWW, LinkType.EMAIL)).build();

                // URL, www and email spans are all accepted, and only the first one found is used.
                Iterator<LinkSpan> links = linkExtractor.extractLinks(searchText.getText().toString()).iterator();

                // No link in the entered text
                if (!links.hasNext()) {
                    simpleSnackBar(searchText, "Please enter a valid URL...");
                    return;
                }

                // The span indexes point into the same text that url was read from, so substring
                // picks out just the link and drops the text around it.
                LinkSpan linkSpan = links.next();

                // Final URL
                String finalUrl = url.substring(linkSpan.getBeginIndex(), linkSpan.getEndIndex());
                // A new task is created on every search because an AsyncTask instance can execute
                // only once.
                downloadFileFromURLTask = new DownloadFileFromURL(finalUrl);
                downloadFileFromURLTask.execute();
                System.out.println("Final urlllllllllllllllll::::" + finalUrl);

            } else {

                simpleSnackBar(searchText, "Please enter a valid URL...");
            }

        } else {
            simpleSnackBar(searchText, "Please enter a URL to download...");
        }
    }



    /**
     * Looks up the view by its own id so Snackbar can find a parent to attach to, and tints the
     * message text near-white.
     */
    private void simpleSnackBar(View view, String message) {
        // Snackbar
        Snackbar snackbar = Snackbar.make(view.findViewById(view.getId()), message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.parseColor("#FFFAFAFA"));
        snackbar.show();
    }


    /**
     * Cancelling with interrupt makes AsyncTask skip onPostExecute, and cancelling the download
     * skips its listeners, so no dialog, snackbar or screen is started after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {

        // Stop Async Task
        if (downloadFileFromURLTask != null && downloadFileFromURLTask.getStatus() == AsyncTask.Status.RUNNING) {
            downloadFileFromURLTask.cancel(true);
        }

        // Stop Download
        if (downloadId != 0) {
            // downloadId is set back to 0 when a download completes or is cancelled, so this
            // cancels only a download still in progress.
            PRDownloader.cancel(downloadId);
        }

        // Dismiss Dialog
        dismissDialog();
        dismissDownloadingDialog();
        super.onDestroy();
    }

    // Show Progress Dialog
    private void showProgressDialog() {
        // Created on first use and then reused; since it is not cancelable, only dismissDialog
        // closes it.
        if (progressDialog == null) {
            // Init Progress Dialog
            progressDialog = new ProgressDialog(context, R.style.MyAlertDialogStylee);
            progressDialog.setMessage("Getting Url....");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    // Dismiss Dialog If It's Not Null
    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    // Hide Keyboard
    public static void hideKeyboard(Activity activity) {
        // The soft keyboard is hidden using the window token of the focused view.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view, a new unattached view is used so there is still a view to ask for
        // a token.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    private void showDownloadingDialog() {

        // Built once and then reused, and progressText is bound at the same moment, so the
        // progress listener depends on this running first.
        if (downloadingDialog == null) {

            // initialize dialog
            downloadingDialog = new Dialog(context);
            downloadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            downloadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            downloadingDialog.setContentView(R.layout.download_via_url);
            downloadingDialog.setCancelable(false);

            progressText = downloadingDialog.findViewById(R.id.progress);
        }
        downloadingDialog.show();

    }

    private void dismissDownloadingDialog() {
        if (downloadingDialog != null && downloadingDialog.isShowing()) {
            downloadingDialog.dismiss();
        }
    }


    // AsyncTask to Scrap Data From URL.
    @SuppressLint("StaticFieldLeak")
    private class DownloadFileFromURL extends AsyncTask<String, String, String> {

        // Final Url
        String URL;

        /**
         * Holds the link cut out by scrapDataFromURL; the varargs given to execute are not used.
         */
        public DownloadFileFromURL(String URL) {
            this.URL = URL;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the progress dialog is already up
            // while the page is fetched.
            CommonMethods.mixpanel.track("DashboardFragment - Fetching Data...");

            showProgressDialog();
        }

        /**
         * Returns the video address or null. Every caught exception, including a failed fetch,
         * ends with null and onPostExecute shows the error snackbar.
         */
        @Override
        protected final String doInBackground(String... f_url) {
            String result = null;

            try {


                // Fetches the page with a fixed mobile browser user agent and parses it into a
                // Document.
                org.jsoup.nodes.Document doc = Jsoup.connect(URL).userAgent("Mozilla/5.0 (Linux; U; Android 4.1.1; en-us; Samsung Galaxy S2 - 4.1.1 - API 16 - 480x800 Build/JRO03S) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30").
                        get();
                System.out.println("Document " + doc.toString());

                String pageSource=doc.toString();
                String final_result;

                // Only the first part that mentions the host is used; later matches are ignored.
                // If no part matches, videoPart stays null and the task returns null.
                String[] pageSourceParts=pageSource.split("play_addr");
                System.out.println("getVideoURL "+ pageSourceParts.length);
                String videoPart = null;
                // Searches the parts split on "play_addr" for the first one that contains
                // "api2.musical.ly".
                for ( int j = 0 ; j < pageSourceParts.length; j++) {
                    System.out.println("aaaaaaaaaaaaa");
                    if (pageSourceParts[j].contains("api2.musical.ly")) {
                        videoPart=pageSourceParts[j];
                        break;

                    }

                }
                System.out.println("list=" + videoPart );

                if (videoPart != null) {

                    // If the part ends right at the host name, split drops the empty tail and
                    // getvalue[1] throws ArrayIndexOutOfBoundsException, which the catch below
                    // turns into a null result.
                    String[] getvalue = videoPart.split("api2.musical.ly");
                    final_result = "http://api2.musical.ly" + getvalue[1].split("tiktok_m")[0] + "tiktok_m";
                    String replace_final_result = final_result.replaceAll("\\\\", "");
                    // For example, `video_id=v1u0026tiktok_m` becomes
                    // `video_id=v1&tiktok_m`.
                    String final_result_1 = replace_final_result.replace("u0026", "&");
                    // Cuts the address at the first quote followed by a closing bracket, in case
                    // one appears before "tiktok_m".
                    final_result_1 = final_result_1.split("\"\\]")[0];
                    System.out.println(" final_result::" + final_result_1);
                    result = final_result_1;

                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // Reached when the part has no text after the host, leaving result null.
                System.out.println("Do not cross size of array sir." + e);

            } catch (IOException e) {
                e.printStackTrace();
                System.out.println("IOException in Scraping Data::" + e.toString());
            } catch (Exception e) {
                System.out.println("Exception " + e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            System.out.println("FINAL URL " + file_url);


            // Dismiss Dialog
            dismissDialog();

            if (file_url != null) {
                // The address is trimmed and given a trailing slash before downloading, so for
                // example ".../id=7&tiktok_m" is requested as ".../id=7&tiktok_m/".
                downloadMedia(file_url.trim() + "/");
            } else {
                simpleSnackBar(rootView, "Couldn't load, weak network or invalid URL !!");
            }

        }
    }


    // Download Media.
    public void downloadMedia(String url) {

        CommonMethods.mixpanel.track("DashboardFragment - Download Video called");

        // Show Downloading Dialog
        showDownloadingDialog();

        // Creates the download folder, and any missing parents, before PRDownloader writes into
        // it.
        File pathFile = new File(CommonMethods.pathName1);
        if (!pathFile.exists())
            pathFile.mkdirs();
        // Names the file after the current time in milliseconds, and the error listener later uses
        // that name to find the partial file.
        final String Filename = System.currentTimeMillis() + ".mp4";

        // Stores the id returned by start so the pause listener, onDestroy and getStatus below can
        // refer to this download.
        downloadId = PRDownloader.download(url, CommonMethods.pathName1, Filename)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                        // Switch to the first page
                        MainActivity.pager.setCurrentItem(0);


                    }
                })

                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                        // A pause is answered by resuming at once, and the toast still reports it.
                        PRDownloader.resume(downloadId);

                        Toast.makeText(context, "Download Paused", Toast.LENGTH_SHORT).show();
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                        // Sets downloadId back to 0 so onDestroy does not cancel a download that
                        // has already ended.
                        downloadId = 0;

                        MainActivity.pager.setCurrentItem(0);


                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Integer percentage computed in long arithmetic; 2,500,000 of 10,000,000
                        // bytes gives 25, shown as "25%".
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        progressText.setText(progressPercent + "%");
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {

                        // Sets downloadId back to 0 before anything else, since the download has
                        // finished.
                        downloadId = 0;

                        dismissDownloadingDialog();

                        // Collect all downloaded files
                        DashboardFragment.results.clear();
                        // Lists the whole download folder, not just the new file, so results
                        // covers every earlier download too.
                        File file = new File(CommonMethods.pathName1);
                        File[] files = file.listFiles();
                        if (files != null)
                        {
                            for (int i = 0; i < files.length; i++)
                            {
                                if (files[i].isFile())
                                {
                                    // The folder path and file name are joined by plain
                                    // concatenation, with no separator added.
                                    DashboardFragment.results.add(CommonMethods.pathName1+files[i].getName());

                                }
                            }


                        }
                        // If the folder holds no files, nothing is opened and the method returns.
                        if(DashboardFragment.results.size() == 0)
                        {
                            return;
                        }
                        // downloadedVideoPath is the file this download saved.
                        DashboardFragment.downloadedVideoPath  = CommonMethods.pathName1 + Filename;
                        // Uses the same counter rule as the buttons, but each branch passes the
                        // saved path to the player under the "url" extra.
                        if (Splash.counter == Splash.increment){
                            Splash.increment =1;
                            if(!Splash.ads) {
                                Intent intent = new Intent(getActivity(), com.quadetix.tiktokdownlaoders.Activities.videoplayer.class);
                                intent.putExtra("url",DashboardFragment.downloadedVideoPath);
                                startActivity(intent);

                            }else if (Splash.interstitialAd.isAdLoaded()) {
                                // This is the only branch that starts no player activity. It only
                                // sets playAfterInterstitial to true, with downloadedVideoPath
                                // already holding the chosen file path.
                                DashboardFragment.playAfterInterstitial = true;
                                Splash.interstitialAd.show();

                            }else {
                                Intent intent = new Intent(getActivity(), com.quadetix.tiktokdownlaoders.Activities.videoplayer.class);
                                intent.putExtra("url",DashboardFragment.downloadedVideoPath);
                                startActivity(intent);

                            }

                        }else {
                            Splash.increment++;
                            Intent intent = new Intent(getActivity(), com.quadetix.tiktokdownlaoders.Activities.videoplayer.class);
                            intent.putExtra("url",DashboardFragment.downloadedVideoPath);
                            startActivity(intent);

                        }



                    }

                    @Override
                    public void onError(Error error) {


                        dismissDownloadingDialog();

                        Toast.makeText(context, "Download Failed", Toast.LENGTH_LONG).show();

                        // Removes the partial file left by the failed download, using the same
                        // name chosen above.
                        File file = new File(CommonMethods.pathName1 + Filename);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                });

        // Reads the status right after start and only logs it.
        Status status = PRDownloader.getStatus(downloadId);
        System.out.println("Status of download is ::" + status);

    }

}
