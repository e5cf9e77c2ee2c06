/*
 * Shows a captured photo, whose path arrives in the "Path" intent extra, and offers back, save and
 * share actions for it. onCreate loads the photo, scales it, optionally rotates it and previews
 * it. The Save button runs SaveImage, which asks the media scanner to index the file. The Share
 * button first checks connectivity and then runs ShowDialogPost to open a DialogTwitter on the
 * same file. Every background task shows and hides the one progress bar held in mprogressbar.
 */
package org.opencv.samples.facedetect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.appnext.appnextsdk.Appnext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends Activity  {
	/**
	 * This is the output file of ShareImageTweeter, tweeter.jpg at the root of external storage.
	 */
	private  File 				 mTweeterFile; 
	/**
	 * This is the file at mPathImage, shared by the save and share actions. It stays null when no
	 * path was passed.
	 */
	private  File 				 mImageShare;
	private  Bitmap  			 bitmap; 
	private  ImageView 			 mSaveImage;
	private  boolean 			 mIsCapture = false;
	/**
	 * An empty string, set by initialize, means no photo was passed.
	 */
	private  String  			 mPathImage;  
	private  ViewGroup			 PhotoImageSave;
	private  ProgressBar 		 mprogressbar;
	private  ImageView 			 image;
	Appnext appnext ;
	@SuppressLint("NewApi")@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			appnext=new Appnext(this);
			appnext.setAppID("YOUR_APPNEXT_APP_ID"); // set your Appnext appID
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			setContentView(R.layout.share_activity); 
			PhotoImageSave = (ViewGroup)findViewById(R.id.PhotoSave);
			PhotoImageSave.setVisibility(View.VISIBLE);
			// initialize resets mPathImage to "", so it must run before the extra is read.
			// Reversing the order would wipe the passed path.
			initialize();
			Intent i = getIntent();  
			Bundle bundle = i.getExtras();
			
			if(bundle != null && bundle.getString("Path")!=null)
				mPathImage =  bundle.getString("Path");
			image = (ImageView)findViewById(R.id.imageViewPath);
			image.setVisibility(View.GONE);
			// Save is offered only for a photo that exists.
			mSaveImage.setEnabled(false);
			// bundle is non-null inside this branch, because mPathImage only becomes non-empty
			// from the bundle's "Path" extra.
			if(!( mPathImage.isEmpty()))
			{
 				mImageShare = new File(mPathImage); 
				if(mImageShare.exists())
				{
	 				image.setVisibility(View.VISIBLE);
					mSaveImage.setEnabled(true);
					Bitmap bm = BitmapFactory.decodeFile( mPathImage );
					// The preview is limited to 1000 pixels on its longer side. For example, a
					// 4000x3000 photo becomes 1000x750.
					bm = ShareActivity.ScaleDown(bm, 1000f, true);
					Matrix matrix = new Matrix();
		 			// The photo is rotated 90 degrees unless "IsPath" is true. getBoolean returns
		 			// false when the extra is absent, so a missing flag also rotates.
		 			matrix.postRotate(( !(bundle.getBoolean("IsPath")) )?90:0);
					bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true); 
					image.setImageBitmap(bm);  
					PhotoImageSave .setVisibility(View.VISIBLE);
				}
			} 
 	}
 	 
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	public void onBackPressed() {
	}
   @Override
   protected void onStop() {
   	super.onStop();
   }
   
   @Override
   protected void onDestroy() {
  	 
   	super.onDestroy();
   }
     
   
   /**
    * Each call overwrites the same tweeter.jpg at JPEG quality 100. try-with-resources closes the
    * stream. Any exception is only printed, so the caller cannot tell that the write failed.
    */
   public void ShareImageTweeter(Bitmap bm) {
	   
			String filename = "tweeter.jpg"; 
			File sd = Environment.getExternalStorageDirectory();
			 mTweeterFile = new File(sd, filename);
			
			try (FileOutputStream out  = new FileOutputStream(mTweeterFile)) {
				bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			} catch (Exception e) {
			   	e.printStackTrace();
			}
	}  
   
   /**
    * Maps the EXIF orientation tag to clockwise degrees. An unreadable file, a missing tag or any
    * value other than the three rotations gives 0.
    */
   public int getExifOrientation(String filepath) { 
	   int degree = 0; 
	   ExifInterface exif = null; 
	   try { 
	      exif = new ExifInterface(filepath); 
	   } catch (IOException ex) { 
	       ex.printStackTrace();
	   } 
	   
	   if (exif != null) { 
	      int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1); 
	      if (orientation != -1) { 
	          switch(orientation) { 
	          case ExifInterface.ORIENTATION_ROTATE_90: 
	              degree = 90; 
	               break; 
	          case ExifInterface.ORIENTATION_ROTATE_180: 
	                 degree = 180; 
	               break; 
	          case ExifInterface.ORIENTATION_ROTATE_270: 
	               degree = 270; 
	               break; 
	             } 
	      } 
	   } 
	   
	   return degree; 
	   }
   
   /**
    * Reads the ORIENTATION column of the first row for the given media URI. It returns -1 when the
    * result does not have exactly one column.
    */
   public int GetOrientation(Uri photoUri) {
	    
	    Cursor cursor = getContentResolver().query(photoUri,
	            new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
	    if (cursor.getColumnCount() != 1) {
	        cursor.close();
	        return -1;
	    }
	    cursor.moveToFirst();
	    int orientation = cursor.getInt(0);
	    cursor.close();
	    return orientation;
	  }
   
   private void initialize()
   {
			mprogressbar = (ProgressBar)findViewById(R.id.progressbar);
			mprogressbar.setVisibility(View.GONE);
			mPathImage ="";
			PhotoImageSave = (ViewGroup)findViewById(R.id.PhotoSave);
 			mSaveImage = (ImageView)findViewById(R.id.btPhotoSave);
 			findViewById(R.id.btPhotoBack).setOnClickListener(new View.OnClickListener() {
							
				@Override
				public void onClick(View arg0) {
					ShareActivity.this.finish();
				}
			});
			
 			findViewById(R.id.btPhotoShare).setOnClickListener(new View.OnClickListener() {
															
				@Override
				public void onClick(View arg0) {
					// Connectivity is checked before the Twitter dialog is built, because that
					// dialog may have to fetch a login token.
					if (isNetworkAvailable() ) {
						new ShowDialogPost().execute("");
					}else{
						Toast.makeText(ShareActivity.this, "Network Fail", Toast.LENGTH_SHORT).show();
					}
				}
			});
			
 			findViewById(R.id.btPhotoSave).setOnClickListener(new View.OnClickListener() {
															
				@Override 
				public void onClick(View arg0) {
					// The ad bubble is shown unless RemoveAdvertisements is set, and the save runs
					// in either case.
					if(!ApplicationProductConstant.RemoveAdvertisements)
			 			appnext.showBubble();
		        	new SaveImage().execute("");
				}
			});
    } 
   
   /**
    * Uses the smaller of the two ratios so that both sides fit within maxImageSize with the aspect
    * ratio kept. Smaller images are enlarged: 500x400 with 1000 gives ratio min(2, 2.5) = 2, which
    * yields 1000x800.
    */
   public static Bitmap ScaleDown(Bitmap realImage, float maxImageSize,
		     boolean filter) {
		   
		    float ratio = Math.min(
		            maxImageSize / realImage.getWidth(),
		            maxImageSize / realImage.getHeight());
		    int width = Math.round(ratio * realImage.getWidth());
		    int height = Math.round(ratio * realImage.getHeight());

		Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
		     height, filter);
		return newBitmap;
	}
   
   /**
    * Returns true as soon as any network reports CONNECTED. It returns false when the service or
    * its network list is null.
    */
   public boolean isNetworkAvailable() {
       ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
       if (connectivity != null) 
       {
           NetworkInfo[] info = connectivity.getAllNetworkInfo();
           if (info != null) 
               for (int i = 0; i < info.length; i++) 
                   if (info[i].getState() == NetworkInfo.State.CONNECTED)
                   {
                       return true;
                   }

       }
       return false;
   }
   
   private void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
			 
	}
   
   /**
    * This method has no body. The Save button runs the SaveImage task class instead.
    */
   public void SaveImage()
 {
 }
   //-----------------------------------------Save Image Background--------------------------------------------------------
   	class SaveImage extends AsyncTask<String, String, String> {

   		@Override
   		protected void onPreExecute() {
   			super.onPreExecute();
   			mprogressbar.setVisibility(View.VISIBLE);
   		}

   		@Override
   		protected String doInBackground(String... params) {
   			// mImageShare is non-null here, because Save is enabled only when that file exists.
   			// scanFile returns at once with no listener, so the success toast follows the scan
   			// request rather than its completion.
   			MediaScannerConnection.scanFile(ShareActivity.this, new String[] { mImageShare.getPath() }, new String[] { "image/jpeg" }, null);
   			return null;
   		}

   		@Override
   		protected void onProgressUpdate(String... progress) {

   		}

   		@Override
   		protected void onPostExecute(String result) {
   			mprogressbar.setVisibility(View.GONE);
   			Toast.makeText(ShareActivity.this, "Save Image Sucess !", Toast.LENGTH_SHORT).show();
   			// Save is disabled after one use, so each opening of the screen saves the photo at
   			// most once.
   			mSaveImage.setEnabled(false);

   		}
   	}
 //-----------------------------------------Convert Image --------------------------------------------------------
   	class ConvertImage extends AsyncTask<String, String, String> {

   		@Override
   		protected void onPreExecute() {
   			super.onPreExecute();
   			mprogressbar.setVisibility(View.VISIBLE);
   		}

   		@Override
   		protected String doInBackground(String... params) {
   		  
   			  // Writes whatever the bitmap field holds when the task runs, since no argument is
   			  // passed in.
   			  ShareImageTweeter(bitmap);
   			
   			return null;
   		}

   		@Override
   		protected void onProgressUpdate(String... progress) {

   		}

   		@Override
   		protected void onPostExecute(String result) {
   			mprogressbar.setVisibility(View.GONE);
   			mSaveImage.setEnabled(false);
   			
   		}
   	}
   	//-----------------------------------------Show Dialog Post--------------------------------------------------------
   	class ShowDialogPost extends AsyncTask<String, String, String> {
   		private DialogTwitter dialog;
   		@Override
   		protected void onPreExecute() {
   			super.onPreExecute();
   			mprogressbar.setVisibility(View.VISIBLE);
   		}

   		@Override
   		protected String doInBackground(String... params) {
   			// Only the constructor, which touches no views, runs here. showDialog creates views,
   			// so it waits for onPostExecute on the UI thread.
   			dialog = new DialogTwitter(ShareActivity.this, mImageShare);
   			
   			return null;
   		}

   		@Override
   		protected void onProgressUpdate(String... progress) {

   		}

   		@Override
   		protected void onPostExecute(String result) {
   			dialog.showDialog();
   		    mprogressbar.setVisibility(View.GONE);
   		}
   	} 
   	
}
