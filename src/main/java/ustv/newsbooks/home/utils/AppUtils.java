/*
 * Static helpers used across the app's screens. They build share and feedback chooser intents,
 * hash strings to hex MD5, show the about, promotion and clear-history dialogs and snackbars, load
 * interstitial ads, and supply values that NetworkManager feeds into its keystore password. No
 * state is kept between calls. Each dialog method inflates its own layout, wires click listeners
 * to views in that layout, and only then sets the view on the dialog and shows it.
 */
package ustv.newsbooks.home.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import tv.tap195.pro.R;

import ustv.newsbooks.home.model.StringList;
import ustv.newsbooks.home.ui.HistoryActivity;

public class AppUtils {

    /**
     * Wraps an email ACTION_SEND in a chooser. The message/rfc822 type limits the choices to apps
     * that handle mail, and the body is left empty for the user to write.
     */
    public static Intent createFeedbackIntent() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        String[] recipients = {"contact@streaming.example"};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "New support query of TVTAP version 1.0");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        emailIntent.setType("message/rfc822");

        return Intent.createChooser(emailIntent, "Suggest Us Your Ideas");
    }

    /**
     * Builds a plain-text share wrapped in a chooser, so the user picks the target app on each
     * call.
     */
    public static Intent createShareIntent() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Watch your favorite TV Channel live on TVTAP Android App. Download the app: http://streaming.example/");

        return Intent.createChooser(sendIntent, "Tell your friends about us..");
    }

    /**
     * Both channel lookups pass their arguments unchanged to ChannelList. The alternate variant
     * calls lookupAlternate instead of lookup.
     */
    public static String channelLookup(Context context, String code, String type) {
        return ChannelList.lookup(context, code, type);
    }

    public static String channelLookupAlternate(Context context, String code, String type) {
        return ChannelList.lookupAlternate(context, code, type);
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset. The
     * result is always 32 characters, because each of the 16 digest bytes becomes two hex digits.
     * If the MD5 algorithm is unavailable, it logs the exception and returns an empty string. A
     * null s throws NullPointerException.
     */
    public static final String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString
                // gives ff rather than ffffffff.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Left-pads single digits so that each byte takes exactly two characters. For
                // example, byte 10 gives a, which becomes 0a.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Applies the saved language preference before inflating, so the about layout's strings
     * resolve in that language. Any stored value other than English or French, including the empty
     * default, selects Italian.
     */
    public static void showAboutDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String dl = prefs.getString("s_LanguageSettings", "");
        Locale locale;
        if (dl.equals("English")) {
            locale = new Locale("en");
        } else if (dl.equals("French")) {
            locale = new Locale("fr");
        } else {
            locale = new Locale("it");
        }
        // The new default Locale and the updated shared Resources configuration stay in effect
        // after the dialog closes. Later string lookups through these resources use the chosen
        // language too.
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        context.createConfigurationContext(config);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        final AlertDialog dialog;

        final View viewInflated = inflater.inflate(R.layout.about_dialoge, null, false);
        AlertDialog.Builder aDialogBuilder = new AlertDialog.Builder(context);
        // The dialog is created before any listener is attached, so the close listener can capture
        // it as a final local. The inflated view is set on it just before show.
        dialog = aDialogBuilder.create();

        TextView webSite = (TextView) viewInflated.findViewById(R.id.btn_website);
        webSite.setMovementMethod(LinkMovementMethod.getInstance());

        Button fbLike = (Button) viewInflated.findViewById(R.id.btn_like);
        Button fbFollow = (Button) viewInflated.findViewById(R.id.btn_follow);
        Button btnShare = (Button) viewInflated.findViewById(R.id.btn_share);
        Button btnSendMail = (Button) viewInflated.findViewById(R.id.btn_email);
        ImageButton close = (ImageButton) viewInflated.findViewById(R.id.btn_close);

        fbLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        fbFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Share and email start their choosers from the caller's context, and the dialog stays
        // open behind them.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(AppUtils.createShareIntent());
            }
        });
        btnSendMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(AppUtils.createFeedbackIntent());
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setView(viewInflated);
        dialog.show();
    }

    /**
     * Shows a long snackbar with a Dismiss action whose null listener only closes it. Any
     * exception, such as Snackbar.make finding no suitable parent for v, is swallowed, so a bad
     * view never reaches the caller as a crash.
     */
    public static void showSnackbar(View v, String message) {
        try {
            Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_LONG)
                    .setAction("Dismiss", null);
            snackbar.show();
        } catch (Exception ignored) {
        }
    }


    /**
     * Asks for confirmation first. On YES it overwrites the stored search history, under
     * SEARCH_HISTORY_LIST in the mypref store, with an empty StringList, then confirms with a
     * snackbar on the activity's list view.
     */
    public static void showClearHistoryDialog(final HistoryActivity history) {
        AlertDialog.Builder builder = new AlertDialog.Builder(history);
        builder.setTitle(R.string.confirm_delete);
        builder.setMessage(R.string.are_you_sure_clear_history);
        builder.setIcon(android.R.drawable.ic_delete);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PreferenceStore prefs = PreferenceStore.getInstance(history, "mypref", Context.MODE_PRIVATE);
                StringList saved = prefs.getObject("SEARCH_HISTORY_LIST", StringList.class);
                List<String> historySites = new ArrayList<>();
                // When nothing was saved before, a new empty list is written anyway, so the key
                // holds an empty list afterwards in both cases.
                if (saved != null) {
                    historySites = saved.getTitles();
                    historySites.clear();
                }
                StringList storeList = new StringList();
                storeList.setTitles(historySites);

                prefs.putObject("SEARCH_HISTORY_LIST", storeList);
                prefs.commit();
                AppUtils.showSnackbar(history.getListView(), "History is deleted");
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Shows a promotional image loaded asynchronously through Universal Image Loader. Tapping the
     * image opens a web page in a viewer app, and the close button dismisses the dialog.
     */
    public static void showAdDialog(Context context) {
        // RGB_565 stores each pixel in 2 bytes instead of the 4 that ARGB_8888 uses, at the cost
        // of alpha. The no_img drawable appears when the URI is empty or the load fails. Images
        // are cached in memory and on disk and fade in over 300 ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.no_img)
                .showImageOnFail(R.drawable.no_img)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        final AlertDialog dialog;
        final View viewInflated = LayoutInflater.from(context).inflate(R.layout.our_ad_dialog, null, false);
        AlertDialog.Builder aDialogBuilder = new AlertDialog.Builder(context);
        dialog = aDialogBuilder.create();
        ImageButton close = (ImageButton) viewInflated.findViewById(R.id.btnClose);
        ImageView ad = (ImageView) viewInflated.findViewById(R.id.our_ad);

        ImageLoader.getInstance().displayImage("http://streaming.example/app/foot/our_ad.png", ad, options, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }
        });
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://streaming.example/app/foot/our_ad.php")));
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setView(viewInflated);
        dialog.show();
    }


    /**
     * Loads an interstitial for the given ad unit and shows it once loading finishes. Nothing is
     * returned, so the caller keeps no handle to cancel or reuse it. If loading fails, nothing is
     * shown, because only onAdLoaded is overridden.
     */
    public static void showInterstitialAd(Context context, String adunit) {
        final AdRequest adRequest = new AdRequest.Builder().build();
        final InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adunit);
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });
    }

    /**
     * Opens the installed APK and reads its classes.dex entry. It returns the decimal string of
     * the entry's CRC-32 plus its compressed size; for example, CRC 1000 and size 500 give "1500".
     * An unreadable APK raises IOException, and an APK without that entry makes ze null and throws
     * NullPointerException.
     */
    public static String getDexChecksum(Context context) throws IOException {
        ZipFile zf = new ZipFile(context.getPackageCodePath());
        ZipEntry ze = zf.getEntry("classes.dex");
        long time = (ze.getCrc()) + ze.getCompressedSize();
        return String.valueOf(time);
    }

    /**
     * Supplies the second argument that NetworkManager passes to its native getstore call. The
     * context argument is not read.
     */
    public static String getFallbackKey(Context context) {
        return "helloworld";
    }

    /**
     * The request URL for a call: the URL given followed by its suffix. Callers send it as the
     * app-token header.
     */
    public static String buildRequestUrl(Context context, String url, String suffix) {
        // Joins the two strings with no separator, so "a/" and "b" give "a/b". The context
        // argument is not read.
        return url + suffix;
    }

    /**
     * Looks up the package info of the app's own package and returns its packageName, which equals
     * context.getPackageName().
     */
    public static String getAppToken(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
    }
}
