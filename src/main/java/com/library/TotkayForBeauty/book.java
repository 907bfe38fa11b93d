/*
 * Shows a 107-page image book one page at a time, with a spinner of page labels, next and back
 * buttons, zoom on the page image and a share button. onCreate picks the page table from the
 * "chap" extra, shows index 0 and wires the listeners. Every listener reads and writes the shared
 * index field, which keeps the image and the spinner on the same page. A shared click counter
 * triggers a full-screen ad on every fifth counted click, and a banner is attached once it loads.
 * Sharing saves the visible page as a PNG on external storage and offers it through a chooser.
 */
package com.library.TotkayForBeauty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.imagezoom.ImageAttacher;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class book extends Activity{

	

	   /**
	    * Banner unit used in onCreate; the interstitial uses its own unit, set in
	    * display_fullscreen.
	    */
	   private static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	   
	   int position;
	   /**
	    * Counts next clicks (every one) and back clicks (only those that move a page); checked
	    * modulo 5 for the interstitial and never reset while the activity lives.
	    */
	   int count = 0;
	  
	   Button back, next, share;

	    ImageView image01;
	    Spinner spin_01;
	    int chapter_num;
	    /**
	     * Spinner labels; position i names the page shown from pics1[i], so choosing "Page #3 "
	     * shows index 2.
	     */
	    String[] chapter1 = {"Page #1 ", "Page #2 ", "Page #3 ", "Page #4 ", "Page #5 ",  "Page #6 ", "Page #7 ", "Page #8 ", "Page #9 ", "Page #10 ",
	    		"Page #11 ", "Page #12 ", "Page #13 ", "Page #14 ", "Page #15 ",  "Page #16 ", "Page #17 ", "Page #18 ", "Page #19 ", "Page #20 ", 
	    		"Page #21 ", "Page #22 ", "Page #23 ", "Page #24 ", "Page #25 ",  "Page #26 ", "Page #27 ", "Page #28 ", "Page #29 ", "Page #30 ",
	    		"Page #31 ", "Page #32 ", "Page #33 ", "Page #34 ", "Page #35 ", "Page #36 ", "Page #37 ", "Page #38 ", "Page #39 ", "Page #40 ",
	    		"Page #41 ", "Page #42 ", "Page #43 ", "Page #44 ", "Page #45 ", "Page #46 ", "Page #47 ", "Page #48 ", "Page #49 ", "Page #50 ",
	    		"Page #51 ", "Page #52 ", "Page #53 ", "Page #54 ", "Page #55 ",  "Page #56 ", "Page #57 ", "Page #58 ", "Page #59 ", "Page #60 ",
	    		"Page #61 ", "Page #62 ", "Page #63 ", "Page #64 ", "Page #65 ", "Page #66 ", "Page #67 ", "Page #68 ", "Page #69 ", "Page #70 ",
	    		"Page #71 ", "Page #72 ", "Page #73 ", "Page #74 ", "Page #75 ",  "Page #76", "Page #77 ", "Page #78 ", "Page #79 ", "Page #80 ",
	    		"Page #81 ", "Page #82 ", "Page #83 ", "Page #84 ", "Page #85 ", "Page #86 ", "Page #87 ", "Page #88 ", "Page #89 ", "Page #90 ",
	    		"Page #91 ", "Page #92 ", "Page #93 ", "Page #94 ", "Page #95 ", "Page #96 ", "Page #97 ", "Page #98 ", "Page #99 ", "Page #100 ",
	    		"Page #101 ", "Page #102 ", "Page #103 ", "Page #104 ", "Page #105 ", "Page #106 ", "Page #107 ", 
	    		};
	    							
	   
	
	    /**
	     * Current page, 0-based, shared by the spinner, next and back listeners.
	     */
	    int index;
	    
        /**
         * Page image table in use; it is set only when the chap extra is 1.
         */
        Integer [ ] pics; 
       
        /**
         * 107 page images, matched by position to the 107 labels in chapter1, so valid indexes run
         * 0 to 106.
         */
        Integer [ ] pics1 =  {R.drawable.cert001, R.drawable.cert002, R.drawable.cert003, R.drawable.cert004, R.drawable.cert005,
        		R.drawable.cert006, R.drawable.cert007, R.drawable.cert008, R.drawable.cert009, R.drawable.cert010,
        		R.drawable.cert011, R.drawable.cert012, R.drawable.cert013, R.drawable.cert014, R.drawable.cert015,
        		R.drawable.cert016, R.drawable.cert017, R.drawable.cert018, R.drawable.cert019, R.drawable.cert020,
        		R.drawable.cert021, R.drawable.cert022, R.drawable.cert023, R.drawable.cert024, R.drawable.cert025,
        		R.drawable.cert026, R.drawable.cert027, R.drawable.cert028, R.drawable.cert029, R.drawable.cert030,
        		R.drawable.cert031, R.drawable.cert032, R.drawable.cert033, R.drawable.cert034, R.drawable.cert035,
        		R.drawable.cert036, R.drawable.cert037, R.drawable.cert038, R.drawable.cert039, R.drawable.cert040,
        		R.drawable.cert041, R.drawable.cert042, R.drawable.cert043, R.drawable.cert044, R.drawable.cert045,
        		R.drawable.cert046, R.drawable.cert047, R.drawable.cert048, R.drawable.cert049, R.drawable.cert050,
        		R.drawable.cert051, R.drawable.cert052, R.drawable.cert053, R.drawable.cert054, R.drawable.cert055,
        		R.drawable.cert056, R.drawable.cert057, R.drawable.cert058, R.drawable.cert059, R.drawable.cert060,
        		R.drawable.cert061, R.drawable.cert062, R.drawable.cert063, R.drawable.cert064, R.drawable.cert065,
        		R.drawable.cert066, R.drawable.cert067, R.drawable.cert068, R.drawable.cert069, R.drawable.cert070,
        		R.drawable.cert071, R.drawable.cert072, R.drawable.cert073, R.drawable.cert074, R.drawable.cert075,
        		R.drawable.cert076, R.drawable.cert077, R.drawable.cert078, R.drawable.cert079, R.drawable.cert080,
        		R.drawable.cert081, R.drawable.cert082, R.drawable.cert083, R.drawable.cert084, R.drawable.cert085,
        		R.drawable.cert086, R.drawable.cert087, R.drawable.cert088, R.drawable.cert089, R.drawable.cert090,
        		R.drawable.cert091, R.drawable.cert092, R.drawable.cert093, R.drawable.cert094, R.drawable.cert095,
        		R.drawable.cert096, R.drawable.cert097, R.drawable.cert098, R.drawable.cert099, R.drawable.cert100,
        		R.drawable.cert101, R.drawable.cert102, R.drawable.cert103, R.drawable.cert104, R.drawable.cert105,R.drawable.cert106,R.drawable.cert107
        };
        
       
    
    Intent implicitIntent;

	 private AdView adView;

	  /**
	   * Replaced by a new instance on each call to display_fullscreen.
	   */
	  private InterstitialAd interstitial;
	 

	  /**
	   * Builds a fresh interstitial, starts loading it, and shows it from onAdLoaded, so the ad
	   * appears only once loading finishes; a failed load does nothing and the page stays on
	   * screen.
	   */
	  public void display_fullscreen() {

          interstitial = new InterstitialAd(this);
          String adUnitId = "ca-app-pub-0000000000000000/1111111111";

          // Set the adUnitId
          interstitial.setAdUnitId(adUnitId);
          AdRequest adRequest2 = new AdRequest.Builder().build();
          interstitial.loadAd(adRequest2);
          interstitial.setAdListener(new AdListener() {
              public void onAdLoaded() {
                  interstitial.show();
              }


              @Override
              public void onAdFailedToLoad(int errorcode) {
            	 
              }

          });

      }
	    
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    	   // The window feature is requested before any content is set, as Android requires.
	    	   requestWindowFeature(Window.FEATURE_NO_TITLE);
			   setContentView(R.layout.book);
			   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
			   
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.book);
	        
	    	// position is a field never assigned, so it is 0 and the book always opens on the
	    	// first page.
	    	index = position;
	    	
	    			// The banner is built in code, not in the layout, and its listener places it
	    			// into Row3.
	    			adView = new AdView(this);
	       			adView.setAdSize(AdSize.SMART_BANNER);
	       			adView.setAdUnitId(BANNER_AD_UNIT_ID);
	       		  
	       			AdRequest adRequest = new AdRequest.Builder().build();
	       			adView.loadAd(adRequest);
	       			// the banner is only added to the layout once an ad has loaded, and once only,
	       			// as each refresh loads again
	       			adView.setAdListener(new AdListener()  { 
	       				 	public void onAdLoaded() {
	       				 		LinearLayout layout = (LinearLayout)findViewById(R.id.Row3);
	       				 		if (adView.getParent() == null)
	       						layout.addView(adView);
	       				 	}
	       				 });
			
	    	// The launching intent must carry an int extra "chap"; getExtras() returns null when
	    	// the intent has no extras.
	    	chapter_num = getIntent().getExtras().getInt("chap");
	    	// Only chapter 1 sets pics and fills the spinner; any other value leaves both unset.
	    	if(chapter_num == 1){
	    		pics = pics1;
	    		spin_01 = (Spinner)findViewById(R.id.spinner1);
	    		ArrayAdapter<String> spinnerlengthArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, chapter1);
	    		spin_01.setAdapter(spinnerlengthArrayAdapter);
	    	}
	    	
	    	
	    	image01 = (ImageView) findViewById(R.id.imageView1);
	    	// Decoded at full resource size and set as a bitmap; later page changes use
	    	// setImageResource instead.
	    	Bitmap bm = BitmapFactory.decodeResource(getResources(), pics[index]);
	    	 image01.setImageBitmap(bm);
	    	 
	    	 // Zoom is attached once to this ImageView; later page changes swap its image and keep
	    	 // the attacher.
	    	 usingSimpleImage(image01);
	    	 
	    	
        	implicitIntent = new Intent(getApplicationContext(), book.class);
	    	spin_01 = (Spinner) findViewById(R.id.spinner1);
	        // Choosing a label jumps straight to that page. When next or back call setSelection
	        // with a new position, this listener also runs, with the same index, and sets the
	        // image again.
	        spin_01.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	            @Override
	            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	                index = position;
	                image01.setImageResource(pics[index]);
	            	spin_01.setSelection(index);
	               if(parent.getItemAtPosition(position).toString().equals("Add new category")) {
	               }
	            }   

	            @Override
	            public void onNothingSelected(AdapterView<?> parent) {
	            }
	        });
	        
	        next = (Button) findViewById(R.id.next);
	        // Advances one page and counts every click, even at the last page.
	        next.setOnClickListener(new View.OnClickListener() {
			     public void onClick(View v){
			            count++;
			            // show an interstitial on every fifth click
			            if(count % 5 == 0)	
			            	{
			            		display_fullscreen();
			            	}
			        		 
			            	// Looked up again on each click into a local that hides the field of
			            	// the same name.
			            	Spinner spin_01 = (Spinner) findViewById(R.id.spinner1);
			    		      if (chapter_num == 1){
			    		    	  // 106 is the last index of pics1 (107 entries). For example,
			    		    	  // from index 105 one click shows index 106, and further clicks
			    		    	  // only reselect it.
			    		    	  if(index < 106){
			    		    	   index ++;
				    	  			image01.setImageResource(pics[index]);
			    	  			  spin_01.setSelection(index);
		    	  			   }
		    	  			else{
		    	  				spin_01.setSelection(index);
		    	  				}
			    		      }
			    		      else{
			    		    	  spin_01.setSelection(index);
			    		      }
			     }
	        });      	
	        
            back = (Button) findViewById(R.id.back);
	        back.setOnClickListener(new View.OnClickListener() {
			     public void onClick(View v){
			    		    		    		
			            	Spinner spin_01 = (Spinner) findViewById(R.id.spinner1);
			    		      // At index 0 the click changes nothing and is not counted, unlike
			    		      // next.
			    		      if (index > 0 ){
		    		    	   index --;
		    		    	   // each back step counts like a next click, so an interstitial shows
		    		    	   // on every fifth click of either
		    		    	   count++;
		    		    	   if(count % 5 == 0)	
				            	{
			            		display_fullscreen();
				            	}
			    	  			  image01.setImageResource(pics[index]);
			    	  			  spin_01.setSelection(index);
			    	  			}else{
			    	  				spin_01.setSelection(index);
			    	  			}
    			}     
	        });
	        
	        share = (Button) findViewById(R.id.share);
	        share.setOnClickListener(new View.OnClickListener() {
			     public void onClick(View v){
				    		    	// The bitmap is copied from the view's drawing cache, so the
				    		    	// shared image is the page as currently drawn, including any
				    		    	// zoom.
				    		    	View v1 = findViewById(R.id.imageView1);
				    		    	v1.buildDrawingCache();
				    		    	v1.setDrawingCacheEnabled(true);
				    		    	
			    		    		// The copy keeps the pixels after destroyDrawingCache below
			    		    		// releases the cache.
			    		    		Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
			    		    		
			    		            // The results of folder creation are not checked; a failure
			    		            // shows up later, when the stream fails to open.
			    		            File folder  = new File(Environment.getExternalStorageDirectory() +"/pic_jokes");
			    		            if(!folder.exists()){
			    		              folder.mkdirs();
			    		              folder.mkdir();
			    		            }
			    		            
			    		            File f = new File(Environment.getExternalStorageDirectory() +"/pic_jokes/pic_jokes.png");
			    		    		 // Either branch ends with an empty file at this path, so each
			    		    		 // share overwrites the previous image.
			    		    		 if(!f.exists()) {
						    			    try {
						    				     f.createNewFile();
						    			    }  catch (IOException e) {
						    				        e.printStackTrace();
						    			    }
						    		    }   else {
						    			        f.delete();
						    			       
						    			    try {
						    				       f.createNewFile();
						    			    }  catch (IOException e) {
						    				     e.printStackTrace();
						    			    }	
						    	           }
					    	    
					    	         FileOutputStream ostream = null;
					    	         try {
					    	 	              ostream = new FileOutputStream(f);
					    	             } catch (FileNotFoundException e) {
					    				    e.printStackTrace();
					    				    // nothing was saved, so nothing is shared
					    				    v1.destroyDrawingCache();
					    				    return;
					    	              }
					    		
					    	          // Written as PNG, as the file's name says; PNG ignores the quality.
					    	          bitmap.compress(Bitmap.CompressFormat.PNG, 80, ostream);
					    	          try {
					    	 	               ostream.close();
					    	 	               } 
					    	          catch (IOException e) {
					    				      e.printStackTrace();
					    	           }
					    	          
					    	          // The cache is released after writing, so the next share
					    	          // builds a fresh capture.
					    	          v1.invalidate();
					    	          v1.destroyDrawingCache();
					    	          
					    	          Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
					    	          sharingIntent.setType("image/*");
					    	          // The path is written as a literal file URI rather than
					    	          // built from f; the receiving app reads the image from
					    	          // there.
					    	          Uri screenshotUri = Uri.parse("file:///sdcard/pic_jokes/pic_jokes.png");
					    	          sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
					    	          startActivity(Intent.createChooser(sharingIntent, "Share via"));
			    			}	    
	        });
	        
	    }
	    
	    
	    /**
	     * Attaches zoom handling to the given view, limited to between 1x and 3.5x.
	     */
	    public void usingSimpleImage(ImageView imageView) {

		    ImageAttacher mAttacher ;

		    mAttacher = new ImageAttacher(imageView);

		    // These are static fields, so the limits apply to every ImageAttacher in the app.
		    ImageAttacher.MAX_ZOOM = 3.5f; 

		    ImageAttacher.MIN_ZOOM = 1.0f;



		    // Both listeners have empty bodies, so matrix changes and taps on the image trigger
		    // nothing.
		    MatrixChangeListener mMaListener = new MatrixChangeListener();

		    mAttacher.setOnMatrixChangeListener(mMaListener);

		    

		    PhotoTapListener mPhotoTap = new PhotoTapListener();

		    mAttacher.setOnPhotoTapListener(mPhotoTap);

		 }

		 private class PhotoTapListener implements ImageAttacher.OnPhotoTapListener {



			@Override

			public void onPhotoTap(View view, float x, float y) {

				
			}

		 }



		 private class MatrixChangeListener implements ImageAttacher.OnMatrixChangedListener {



			@Override

			public void onMatrixChanged(RectF rect) {

				

			}

		 }
		 
		 
		 /**
		  * Resumes the banner refresh that onPause paused.
		  */
		 @Override 
		 public void onResume() { 
		 super.onResume(); 
		 if (adView != null) { 
		        adView.resume(); 
		    } 
		 } 
		  
		 /**
		  * Pauses the banner before the superclass call, the reverse order of onResume.
		  */
		 @Override 
		 public void onPause() { 
		    if (adView != null) { 
		        adView.pause(); 
		    } 
		    super.onPause(); 
		 } 
		  
		 /** Called before the activity is destroyed. */ 
		 @Override 
		 protected void onDestroy() { 
		    // Releases the banner before the superclass tears the activity down.
		    if (adView != null) { 
		        adView.destroy(); 
		    } 
		    super.onDestroy(); 
		 } 

	    }
