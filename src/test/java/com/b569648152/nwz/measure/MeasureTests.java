package com.b569648152.nwz.measure;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.b569648152.nwz.entity.JkzmUser;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.server.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.robolectric.Shadows.shadowOf;

/**
 * The measuring tests' set-up: the stand-in server, Bluetooth allowed, and the patient 刘洋 (7001)
 * stored on the phone as the family doctor's records screen stores him.
 */
public final class MeasureTests {

    private MeasureTests() {
    }

    /**
     * Call first in each measuring test: the server is reset, and patient 7001 is stored with the
     * phone that tests assert on.
     */
    public static Context start() {
        StubServer.start();
        // Reset clears rows left on the server by earlier tests in the same run.
        StubServer.reset();
        Context context = RuntimeEnvironment.getApplication();
        // Grants the newer runtime Bluetooth permissions and the older install-time ones, so the
        // screens find them granted at any SDK level.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        JkzmUser user = new JkzmUser();
        user.setId(7001);
        user.setName("刘洋");
        user.setPhone("13900000001");
        JkzmDBHelper.setUser(context, user);
        return context;
    }

    /**
     * Opens a screen for patient 7001, the one start() stores.
     */
    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("userId", 7001);
    }

    /** Whether a dialog with this message is showing. */
    public static boolean shown(String message) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return true;
            }
        }
        return false;
    }

    /** Taps the button with this word on the dialog on top. */
    public static void tap(String word) {
        // The latest dialog must be an AlertDialog, or the cast throws.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive and negative buttons are searched; a neutral button is never tapped.
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            if (dialog.getButton(which) != null && word.contentEquals(dialog.getButton(which).getText())) {
                dialog.getButton(which).performClick();
                return;
            }
        }
        throw new AssertionError("no " + word + " on the dialog");
    }

    public static String spoken() {
        // Reads the newest TextToSpeech, so a screen that made several is heard through the last
        // one.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getLastSpokenText();
    }

    /**
     * Waits until the server has stored the reading and the app has taken its answer (the upload's
     * progress dialog is closed; requests run one at a time, so later ones wait for it).
     */
    public static JsonObject awaitUpload(String typeId, String field, String value) {
        // Both must hold: a stored row alone would let the test go on while the app is still
        // handling the answer.
        Await.until(() -> uploaded(typeId, field, value) != null && !uploading());
        return uploaded(typeId, field, value);
    }

    private static boolean uploading() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.ProgressDialog && dialog.isShowing()
                    && String.valueOf(shadowOf((AlertDialog) dialog).getMessage()).startsWith("上传")) {
                return true;
            }
        }
        return false;
    }

    /** The server's reading of this kind (typeid) with this field's value. */
    public static JsonObject uploaded(String typeId, String field, String value) {
        for (JsonObject row : StubServer.select("nwz_records", "typeid", typeId)) {
            // Values are compared as strings, so a numeric field matches its textual form; the
            // first match wins, and null means none.
            if (row.has(field) && value.equals(row.get(field).getAsString())) {
                return row;
            }
        }
        return null;
    }
}
