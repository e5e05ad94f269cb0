package dobre.bogdan.funimatevideodownloader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * This class allows the download of Videos from the platform TikTok. It will
 * automatically retrive videos from a TikTok URL and save them to a location
 * the specifies.
 */
public class TikTokDownloader {
	/**
	 * Triller file to be downloaded
	 */
	private File file;

	/**
	 * Triller video URL
	 */
	private URL url;

	/**
	 * Construct a TikTokDownloader with save locatiaon and the URL of the TikTok
	 * video.
	 *
	 * @param TikTokPath - The path where the Triller video will be saved
	 * @param TikTokURL  - The TikTok URL for downloading
	 * @throws MalformedURLException - throws exception if the TikTokURL is not a valid URL.
	 */
	public TikTokDownloader(String TikTokPath, String TikTokURL) throws MalformedURLException {
		file = new File(TikTokPath);
		url = new URL(TikTokURL);
	}

	/**
	 * This method will download the TikTok Video of the class.
	 *
	 * @throws IOException - throws exception if the permissiosn have not been given, or
	 *                     if there is no storage or interent access.
	 */
	public void download() throws IOException {
		URLConnection conn = url.openConnection();
		// Request headers must be set before getInputStream opens the connection.
		conn.setRequestProperty("User-Agent",
				"Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11");
		BufferedReader br = new BufferedReader(new InputStreamReader(
				conn.getInputStream()));
		String s = null;
		// Keeps the first line containing ".mp4". If no line has it, s is null and the substring
		// below throws.
		while ((s = br.readLine()) != null) {
			if (s.contains(".mp4")) {
				break;
			}
		}
		br.close();
		// Takes from the first "https" in the line through ".mp4" (the +4 is its length). Anything
		// after it, such as a query string, is dropped.
		String data = s.substring(s.indexOf("https"), s.indexOf(".mp4") + 4);
		System.out.println("DATA IS " + data);
		downloadVideoFile(data);
	}

	/**
	 * @param urlStr
	 * Link to the video which should be downloaded
	 */
	private void downloadVideoFile(String urlStr) throws MalformedURLException, IOException {
		InputStream is = new URL(urlStr).openStream();
		byte[] buffer = new byte[512];
		FileOutputStream out = new FileOutputStream(file);
		int count;
		while ((count = is.read(buffer)) != -1) {
			// A read may return fewer than 512 bytes, so only count bytes are written. A count of
			// -1 marks the end of the stream.
			out.write(buffer, 0, count);
		}
		out.close();
	}
}
