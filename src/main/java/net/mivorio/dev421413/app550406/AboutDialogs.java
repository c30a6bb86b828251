/*
 * Builds the app's about dialog. It inflates a layout under the AboutDialog theme and fills
 * whichever text views the layout provides with formatted string resources. It hides the
 * separator, custom text and analytics notice, and sends clicks on the logo and banner to one
 * shared MivorioLinkListener. Every view lookup is null-checked, so a layout that lacks any of
 * these ids still yields a dialog. getVersionName supplies the version text from the package
 * manager.
 */
package net.mivorio.dev421413.app550406;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialogs {

    static AlertDialog createAboutDialog(Context context) {
        String dialogTitle = context.getString(R.string.about_dialog_title, context.getString(R.string.app_name));
        // The same themed context both inflates the view and builds the dialog, so the dialog and
        // its contents share the AboutDialog style.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.AboutDialog);
        View aboutView = View.inflate(themedContext, R.layout.about_dialog, null);

        TextView tv = (TextView) aboutView.findViewById(R.id.app_version);
        if (tv != null) {
			String version = getVersionName(context);
            // Html.fromHtml lets markup in the resource render; if the version lookup failed, the
            // placeholder is filled with an empty string.
            tv.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version, version)));
        }

        tv = (TextView) aboutView.findViewById(R.id.app_developer);
        if (tv != null) {
            // LinkMovementMethod must be set for the anchor produced by fromHtml to respond to
            // taps; without it the link is drawn but does nothing.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by,
                    "<b><a href=\"" + "http://developer.example/profiles/sample" + "\">"
                    + "Example Developer" + "</a></b>")));
            tv.setVisibility(View.VISIBLE);
        }

        tv = (TextView) aboutView.findViewById(R.id.build_version);
        if (tv != null) {
            // Build text goes through plain getString with no fromHtml, so any markup in this
            // resource would show literally.
            tv.setText(context.getString(R.string.about_dialog_build_version, "4.6.2/336"));
        }

        tv = (TextView) aboutView.findViewById(R.id.copyright);
        if (tv != null) {
            tv.setText(context.getString(R.string.about_dialog_copyright, "2016"));
        }

        // One listener instance serves both the logo and the banner views below.
        MivorioLinkListener listener = new MivorioLinkListener(context);
        
		View separator = aboutView.findViewById(R.id.about_separator);
		if (separator != null) {
			separator.setVisibility(View.GONE);
		}

        tv = (TextView) aboutView.findViewById(R.id.about_mivorio);
        if (tv != null) {
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(Html.fromHtml(context.getString(R.string.about_dialog_mivorio_blurb,
                    "<b><a href=\"" + "http://developer.example/profiles/sample" + "\">"
                            + "Mivorio" + "</a></b>")));
        }
        View v = aboutView.findViewById(R.id.mivorio_logo);
        if (v != null) {
            v.setOnClickListener(listener);
        }
        v = aboutView.findViewById(R.id.mivorio_banner);
        if (v != null) {
            v.setOnClickListener(listener);
        }

        tv = (TextView) aboutView.findViewById(R.id.custom_text);
        if (tv != null) {
            tv.setVisibility(View.GONE);
        }

        AdConfig.isEnabled();
        View analyticsNotice = aboutView.findViewById(R.id.analytics_notice);
        if (analyticsNotice != null) {
            analyticsNotice.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        return builder
                .setTitle(dialogTitle)
                .setView(aboutView)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(R.drawable.ic_launcher_icon)
                .create();
    }

    /**
     * Reads versionName from this app's own PackageInfo; a NameNotFoundException is caught and the
     * initial empty string is returned instead.
     */
    private static String getVersionName(Context context) {
        String versionName = "";
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

}
