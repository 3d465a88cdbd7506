/*
 * Builds a full-screen splash dialog that shows one bitmap. The Builder keeps a context and an
 * image. create picks a dark or light theme, inflates the splash layout and places the image in
 * it. It does not show the dialog.
 */
package com.netease.messiah;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.netease.tx.R;

public class SplashDialog extends Dialog
{

	public SplashDialog(Context context) {
		super(context);
	}
	
	public SplashDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public static class Builder
	{
		private Context context;
		
		private Bitmap  image;
		
		public Bitmap getImage() {
			return image;
		}
		
		public void setImage(Bitmap image) {
			this.image = image;
		}
		
		public Builder(Context context) {
			this.context = context;
		}
		
		/**
		 * The image is read when create runs, so calling setImage afterwards does not change a
		 * dialog that already exists.
		 */
		public SplashDialog create(boolean dark) {
			
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// instantiate the dialog with a dark or light fullscreen theme
			final SplashDialog dialog = 
					dark ? new SplashDialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) :
					new SplashDialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
			// Inflated with no parent, so the size comes only from the WRAP_CONTENT params passed
			// to addContentView.
			View layout = inflater.inflate(R.layout.splashdialog, null);
			
			dialog.addContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
			
			// show the splash image
			ImageView imgSplash = (ImageView) layout.findViewById(R.id.img_splash);
			// If setImage was never called, this passes null to setImageBitmap.
			imgSplash.setImageBitmap(getImage());
			
			return dialog;
		}
	}
}
