package dobre.bogdan.funimatevideodownloader;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * This is the main activity of the application. It displays all the possible UI
 * like buttons, and text boxes. It handles all the user UI interaction
 * functionality.
 */
public class MainActivity extends AppCompatActivity {
	/**
	 * Edit text field where the user inputs the URL of the video to download
	 */
	EditText linkBox;

	/**
	 * Text field which displays information to the user.
	 */
	TextView outputTextView;

	/**
	 * Button which starts the download.
	 */
	Button downloadButton;

	/**
	 * The location where the triller should be, or is already saved.
	 */
	String TikTokSaveLocation;

	/**
	 * The URL of the TikTok Video obtained from the EditText linkBox
	 */
	String TrillerURL;

	/**
	 * The directory path where downloaded videos are saved.
	 */
	String photoDirPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_MOVIES + "/";

	/**
	 * adView that displays ads
	 */
	private AdView mAdView;

	/**
	 * Privacy Policy flag
	 */
	private static boolean agreed = false;

	/**
	 * Sometimes the URL that needs to be downloaded is missing https at the begining
	 * of the link. This method will add https at the beginning of the string to
	 * fix the bug.
	 *
	 * @param TikTokURL
	 *          - the TikTokURL that may have the bug
	 * @return - the TikTokURL without the bug
	 */
	public String addHttps(String TikTokURL) {
		if (!TikTokURL.startsWith("https")) {
			if (TikTokURL.startsWith("http")) {
				TikTokURL = "https" + TikTokURL.substring(4);
			} else {
				TikTokURL = "https://" + TikTokURL;
			}
		}
		return TikTokURL;
	}

	/**
	 * This method will download the TikTok Video that the user specifies.
	 */
	public void downloadVideo() {
		// Each file is named with a new millisecond timestamp, so repeated downloads do not
		// overwrite earlier ones.
		TikTokSaveLocation = photoDirPath + System.currentTimeMillis() + ".mp4";
		TrillerURL = linkBox.getText().toString();
		TrillerURL = addHttps(TrillerURL);
		// The network work runs off the UI thread, and the thread only starts once storage
		// permission is held.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					new TikTokDownloader(TikTokSaveLocation, TrillerURL).download();
					// Views may only be changed on the UI thread, so the result is posted back to
					// it.
					MainActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							outputTextView.setText(
									"Your download has finished! You can see it in your gallery. If you do not find it there search in the google photos app!");
							outputTextView.setTextColor(Color.GREEN);
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					MainActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							outputTextView.setText(
									"Download could not start. The link may be incorect.");
							outputTextView.setTextColor(Color.RED);
						}
					});
				}
			}
		});

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				// Without permission nothing starts. After a grant, onRequestPermissionsResult
				// calls this method again, which rebuilds the save path and the thread.
				ActivityCompat.requestPermissions(
						this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				return;
			}
		}
		outputTextView.setText("Your download has started! Please wait!");
		outputTextView.setTextColor(Color.GREEN);
		t.start();
	}

	/**
	 * Downloads once the storage permission is granted.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// One permission is requested, so only the first result is checked. A denial leaves the
		// screen unchanged.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			downloadVideo();
		}
	}

	protected void loadContent() {
		// The layout must be set before any findViewById call, or the lookups return null.
		setContentView(R.layout.activity_main);
		linkBox = findViewById(R.id.linkBox);
		outputTextView = findViewById(R.id.outputTextView);
		downloadButton = findViewById(R.id.downloadButton);
		downloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadVideo();
			}
		});

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// agreed is static, so consent lasts only while the process lives. A fresh process shows
		// the policy screen again.
		if (!agreed) {
			setContentView(R.layout.activity_privacy);
			findViewById(R.id.agreeButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					agreed = true;
					loadContent();
				}
			});
			((TextView) findViewById(R.id.policyText)).setMovementMethod(new ScrollingMovementMethod());
		} else {
			loadContent();
		}
	}

}
