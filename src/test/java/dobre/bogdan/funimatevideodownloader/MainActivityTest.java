/*
 * Robolectric tests drive MainActivity through its policy screen and its download flow, over a
 * local HTTPS MockWebServer. Each page path ending in html is answered with a page whose video tag
 * points to the same path ending in mp4, and that path is answered with a short text body.
 * RunApp.open and RunApp.download type links and wait for the output text, then the saved file is
 * compared with the served body. Name-ascending order runs agreeOpensDownloadScreen before
 * downloadSavesVideos.
 */
package dobre.bogdan.funimatevideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Tests the app's jobs. The policy test runs first: once agreed, it stays agreed in the process.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainActivityTest {
	/**
	 * The app opens on the privacy policy, and Agree shows the download screen and its banner.
	 */
	@Test
	public void agreeOpensDownloadScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(((TextView) activity.findViewById(R.id.policyText)).getText().toString().contains("Movies"));
		// The link box is not in the layout while the policy is shown.
		assertNull(activity.findViewById(R.id.linkBox));
		activity.findViewById(R.id.agreeButton).performClick();
		assertNotNull(activity.findViewById(R.id.adView));
	}

	/**
	 * Links typed bare or as http are fetched over https and their videos saved; an empty link fails.
	 */
	@Test
	public void downloadSavesVideos() throws Exception {
		HeldCertificate localhost = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
		MockWebServer site = new MockWebServer();
		// The server presents a certificate issued for localhost.
		site.useHttps(new HandshakeCertificates.Builder().heldCertificate(localhost).build().sslSocketFactory(), false);
		// Without trusting that certificate process-wide, the app's HttpsURLConnection would fail
		// the handshake.
		HttpsURLConnection.setDefaultSSLSocketFactory(
				new HandshakeCertificates.Builder().addTrustedCertificate(localhost.certificate()).build().sslSocketFactory());
		String host = "localhost:" + site.getPort();
		site.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// For example, "/a.html" becomes "/a.mp4"; an unchanged path means the video
				// itself was requested.
				String path = request.getPath().replace("html", "mp4");
				return new MockResponse().setBody(request.getPath().equals(path) ? "video " + path
						: "<h1>Clip</h1>\n<video src=\"https://" + host + path + "\"></video>\n");
			}
		});
		MainActivity activity = RunApp.open();
		activity.downloadButton.performClick();
		// A tap with no link typed leaves the output blank.
		assertEquals("", activity.outputTextView.getText().toString());
		for (String link : new String[] {host + "/a.html", "http://" + host + "/b.html"}) {
			assertTrue(RunApp.download(activity, link).startsWith("Your download has finished!"));
			assertEquals(Color.GREEN, activity.outputTextView.getCurrentTextColor());
			// The last seven characters, "/a.html", give "/a.mp4", so the file must hold "video
			// /a.mp4".
			assertEquals("video " + link.substring(link.length() - 7).replace("html", "mp4"),
					new String(Files.readAllBytes(Paths.get(activity.TikTokSaveLocation))));
		}
		// An empty link ends in this message shown in red.
		assertEquals("Download could not start. The link may be incorect.", RunApp.download(activity, ""));
		assertEquals(Color.RED, activity.outputTextView.getCurrentTextColor());
	}
}
