/*
 * Hands control to book with the int extra "chap" set to 1; finishing right after startActivity
 * drops this activity from the back stack, so Back in book never returns here.
 */
package com.library.TotkayForBeauty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: opens book on chapter 1, the only chapter with pages, and closes itself.
 */
public class start extends Activity{

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        Intent intent = new Intent(this, book.class);
	        intent.putExtra("chap", 1);
	        startActivity(intent);
	        finish();
	    }
}
