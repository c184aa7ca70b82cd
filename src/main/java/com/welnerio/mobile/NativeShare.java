/*
 * Opens the system share chooser for plain text and tells the Unity side when the chooser returns.
 * Share wraps its three nullable arguments in a ShareItem, and shareItem turns that into an
 * ACTION_SEND intent started for result from Unity's current activity. The activity's result
 * forwarding then reaches onActivityResult here, which matches the request code and sends the
 * OnShare message.
 */
package com.welnerio.mobile;

import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public final class NativeShare {
    private static final String TAG = "NativeShare";

    private static final String MIME_TYPE = "text/plain";
    /**
     * Request code that ties a chooser result back to this class; onActivityResult drops results
     * carrying any other code.
     */
    private static final int NATIVE_SHARE_REQUEST = 192736710;

    private static class ShareItem {
        private final String text;
        private final String url;
        private final String subject;

        public ShareItem(String text, String url, String subject) {
            this.text = text;
            this.url = url;
            this.subject = subject;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getSubject() {
            return subject;
        }

        @Override
        public String toString() {
            // Only non-null fields are appended, with no separator between them; for example text
            // "Hi" and subject "S" give ShareItem{text: Hisubject: S}.
            final StringBuilder result = new StringBuilder("ShareItem{");
            if (text != null) {
                result.append("text: ");
                result.append(text);
            }
            if (url != null) {
                result.append("url: ");
                result.append(url);
            }
            if (subject != null) {
                result.append("subject: ");
                result.append(subject);
            }
            result.append("}");
            return result.toString();
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != NATIVE_SHARE_REQUEST) {
            return;
        }
        Log.d(TAG, "OnActivityResult: " + resultCode);
        // Sends the same empty message whatever resultCode is, so the receiver learns only that
        // the chooser has returned.
        UnityPlayer.UnitySendMessage("NativeShareBridge", "OnShare", "");
    }

    public static void Share(String text, String url, String subject) {
        shareItem(new ShareItem(text, url, subject));
    }

    private static void shareItem(ShareItem item) {
        Log.d(TAG, "Share: " + item);

        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(MIME_TYPE);

        // Text and url are joined by a newline into one EXTRA_TEXT, e.g. "Hi" and "u" give
        // "Hi\nu"; if both are null no text extra is set at all.
        if (item.getText() != null && item.getUrl() != null) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, item.getText() + "\n" + item.getUrl());
        } else if (item.getText() != null) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, item.getText());
        } else if (item.getUrl() != null) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, item.getUrl());
        }
        if (item.getSubject() != null) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, item.getSubject());
        }

        // The chooser title is the subject, else the text, else an empty string.
        UnityPlayer.currentActivity.startActivityForResult(
            Intent.createChooser(
                shareIntent,
                item.getSubject() != null
                    ? item.getSubject()
                    : item.getText() != null
                        ? item.getText()
                        : ""),
            NATIVE_SHARE_REQUEST);
    }
}
