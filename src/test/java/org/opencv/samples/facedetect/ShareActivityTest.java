/*
 * Tests of ShareActivity, which is driven by the Intent extras Path (a photo file) and IsPath (a
 * flag). Each photo is a real JPEG written by javax.imageio into a temporary folder that JUnit
 * deletes after the test. open builds the activity with those extras and runs it through setup.
 * AsyncTasks run inline, so only results posted back to the main looper need an idle call. photo
 * and open are static because TwitterShareTest reuses them.
 */
package org.opencv.samples.facedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void runTasksInline() {
		// Runnable::run makes the executor run each task on the calling thread the moment it is
		// submitted.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** A JPEG photo file of the given size, as a camera would leave it. */
	static File photo(TemporaryFolder folder, int width, int height) throws Exception {
		File file = folder.newFile();
		// Only the size and the JPEG format matter to the activity; the pixel content is never
		// checked.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	static ShareActivity open(String path, boolean isPath) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
				.putExtra("Path", path).putExtra("IsPath", isPath);
		// setup runs create, start, post-create, resume and visible, so the state checked is the
		// one after the first onResume.
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	private static Bitmap shown(ShareActivity screen) {
		return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imageViewPath)).getDrawable()).getBitmap();
	}

	@Test
	public void showsThePhotoScaledToAThousandPixelsAndTurnedUnlessIsPath() throws Exception {
		String path = photo(folder, 400, 200).getPath();
		ShareActivity turned = open(path, false);
		assertEquals(View.VISIBLE, turned.findViewById(R.id.imageViewPath).getVisibility());
		// Worked case: the longer side of 400 by 200 is scaled to 1000, giving 1000 by 500. With
		// IsPath false the bitmap is turned a quarter, so width and height swap to 500 by 1000.
		// With IsPath true it stays 1000 by 500.
		assertEquals(500, shown(turned).getWidth());
		assertEquals(1000, shown(turned).getHeight());

		ShareActivity upright = open(path, true);
		assertEquals(1000, shown(upright).getWidth());
		assertEquals(500, shown(upright).getHeight());
	}

	@Test
	public void noPathOrAPathToNoFileLeavesTheImageHiddenAndNothingToSave() {
		// A missing file, a null Path extra and an intent with no extras at all must each leave
		// the image hidden and Save disabled.
		ShareActivity[] screens = { open(new File(folder.getRoot(), "missing.jpg").getPath(), false),
				open(null, false), Robolectric.buildActivity(ShareActivity.class).setup().get() };
		for (ShareActivity screen : screens) {
			assertEquals(View.GONE, screen.findViewById(R.id.imageViewPath).getVisibility());
			assertFalse(screen.findViewById(R.id.btPhotoSave).isEnabled());
		}
	}

	@Test
	public void backButtonClosesTheScreenAndTheBackKeyDoesNot() throws Exception {
		ShareActivity screen = open(photo(folder, 40, 30).getPath(), false);
		// A full press is sent, down then up. The screen must still not be finishing, so only the
		// on-screen back button closes it.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(screen.isFinishing());
		screen.findViewById(R.id.btPhotoBack).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void saveHandsThePhotoToTheMediaScannerOnce() throws Exception {
		String path = photo(folder, 40, 30).getPath();
		ShareActivity screen = open(path, false);
		View save = screen.findViewById(R.id.btPhotoSave);
		assertTrue(save.isEnabled());
		save.performClick();
		// The click shows the progress bar at once. The task's result reaches the UI through the
		// main looper, so idle is what runs the completion that hides it again.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.progressbar).getVisibility());
		shadowOf(Looper.getMainLooper()).idle();

		// The shadow keeps scanned paths and MIME types in sets, so these compare the distinct
		// values given to scanFile, not the number of calls.
		assertEquals(Collections.singleton(path), ShadowMediaScannerConnection.getSavedPaths());
		assertEquals(Collections.singleton("image/jpeg"), ShadowMediaScannerConnection.getSavedMimeTypes());
		assertEquals(View.GONE, screen.findViewById(R.id.progressbar).getVisibility());
		assertEquals("Save Image Sucess !", ShadowToast.getTextOfLatestToast());
		// Save is disabled after it succeeds, so a second click can't start another save.
		assertFalse(save.isEnabled());
	}

	@Test
	public void shareWithoutANetworkSaysSo() throws Exception {
		ShareActivity screen = open(photo(folder, 40, 30).getPath(), false);
		// With the default network reported inactive, sharing must stop at the connectivity check
		// and show the failure toast.
		shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		screen.findViewById(R.id.btPhotoShare).performClick();
		assertEquals("Network Fail", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exifOrientationTagMapsToDegrees() throws Exception {
		File file = photo(folder, 40, 30);
		ShareActivity screen = open(file.getPath(), true);
		// In EXIF, orientation 1 means no turn, and 6, 3 and 8 mean turning 90, 180 and 270
		// degrees clockwise to display the photo upright.
		String[] tags = { "1", "6", "3", "8" };
		int[] degrees = { 0, 90, 180, 270 };
		for (int i = 0; i < tags.length; i++) {
			// The tag is rewritten into the same file each round, so getExifOrientation must
			// reread the file on every call. A path to no file must give 0 instead of throwing.
			ExifInterface exif = new ExifInterface(file.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, tags[i]);
			exif.saveAttributes();
			assertEquals(degrees[i], screen.getExifOrientation(file.getPath()));
		}
		assertEquals(0, screen.getExifOrientation(new File(folder.getRoot(), "missing.jpg").getPath()));
	}

	/** The media store's answer for a photo's orientation. */
	public static class MediaStoreProvider extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { 270 });
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void getOrientationReadsTheMediaStoreOrientation() throws Exception {
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		ShareActivity screen = open(photo(folder, 40, 30).getPath(), false);
		assertEquals(270, screen.GetOrientation(Uri.parse("content://media/external/images/media/1")));
	}

	@Test
	public void shareImageTweeterWritesTweeterJpgInExternalStorage() throws Exception {
		ShareActivity screen = open(photo(folder, 40, 30).getPath(), false);
		// The bitmap's content is irrelevant; the test only checks that a non-empty tweeter.jpg
		// appears in Robolectric's external storage directory.
		screen.ShareImageTweeter(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
		File written = new File(Environment.getExternalStorageDirectory(), "tweeter.jpg");
		assertTrue(written.length() > 0);
	}
}
