package dobre.bogdan.funimatevideodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, and downloads the link given as -Dlink=...
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
	/**
	 * Starts MainActivity and taps Agree when the policy is shown.
	 */
	static MainActivity open() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View agree = activity.findViewById(R.id.agreeButton);
		// The button is absent when the policy was agreed earlier in this process.
		if (agree != null) {
			agree.performClick();
		}
		// Robolectric's external storage lacks a device's Movies folder.
		new File(activity.photoDirPath).mkdirs();
		return activity;
	}

	/**
	 * Types the link, taps Download, allows storage when asked and returns the last message.
	 */
	static String download(MainActivity activity, String link) throws InterruptedException {
		activity.linkBox.setText(link);
		activity.downloadButton.performClick();
		String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		// Robolectric shows no dialog, so the grant and the answer with request code 1 are given
		// by hand.
		if (activity.checkSelfPermission(storage[0]) != PackageManager.PERMISSION_GRANTED) {
			shadowOf(activity.getApplication()).grantPermissions(storage);
			activity.onRequestPermissionsResult(1, storage, new int[] {PackageManager.PERMISSION_GRANTED});
		}
		String started = activity.outputTextView.getText().toString();
		// This waits up to 300 times 100 ms, that is 30 s. Idling runs tasks posted to the main
		// thread, which lets results reach the view. If the message never changes, the unchanged
		// one is returned.
		for (int i = 0; i < 300 && started.equals(activity.outputTextView.getText().toString()); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity.outputTextView.getText().toString();
	}

	/**
	 * Prints the message and the saved file.
	 */
	@Test
	public void run() throws InterruptedException {
		MainActivity activity = open();
		System.out.println(download(activity, System.getProperty("link")));
		File video = new File(activity.TikTokSaveLocation);
		System.out.println(video + ": " + video.length() + " bytes");
	}
}
